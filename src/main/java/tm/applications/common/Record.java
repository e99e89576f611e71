/*
 * Records and replays timed string and fret events. While recording, storeEvent appends each
 * event, with the milliseconds since the previous one, to three parallel arrays. play then starts
 * a thread whose run method waits out each delay and passes the event to the single static
 * listener shared by all records. stop ends either mode and sends EVENT_STOP. toString writes a
 * record as a pipe-separated string, init reads it back, and recordsList holds ten fixed slots.
 */
package tm.applications.common;

import tm.applications.resources.Texts;

public class Record implements Runnable {

	public static final int EVENT_STRING_DOWN	= 0;
	public static final int EVENT_STRING_UP		= 1;
	public static final int EVENT_FRET_DOWN		= 2;
	public static final int EVENT_FRET_CHANGE	= 3;
	public static final int EVENT_STOP			= 4;
	
	/**
	 * Ten slots, each able to hold up to 7000 events.
	 */
	public static final Record[] recordsList = new Record[] {
		new Record(7000), new Record(7000), new Record(7000), new Record(7000), new Record(7000),
		new Record(7000), new Record(7000), new Record(7000), new Record(7000), new Record(7000)
	};
	
	private String title;
	private int length;
	private int[] record_time;
	private int[] record_event;
	private int[] record_data;

	private boolean recording;
	/**
	 * Volatile because stop may be called from a thread other than the one running playback, and
	 * the wait loop in run must see the flag cleared.
	 */
	private volatile boolean playing;
	private long	time;
	private int		index;
	private int		maxLength;
	private int		backLength;
	private int		speed;
	private boolean repeat;

	public Record(int maxLength) {
		this.maxLength = maxLength;
		this.title = "";
		this.length = 0;
		this.record_time = new int[maxLength];
		this.record_event = new int[maxLength];
		this.record_data = new int[maxLength];
		this.recording = false;
		this.playing = false;
	}

	// Format: "title|time|event|data|time|event|data|..."
	public void init(String data) {
		// Tokens are split on each pipe: the first is the title, and every three after it form one
		// event, with length counting only complete triples. For "T|10|0|5|" the title is T and
		// one event (10 ms, event 0, data 5) is stored. A token is read only when a pipe follows
		// it, so a string with no pipe leaves the title unchanged and the record empty; a
		// non-numeric token throws NumberFormatException.
		int iData = -1, iRecord = 0, iInit = 0;
		int iEnd = 0;

		while ((iEnd = data.indexOf("|", iInit)) > -1) {
			switch (iData) {
				case -1: title = data.substring(iInit, iEnd); break;
				case 0: record_time[iRecord] = Integer.parseInt(data.substring(iInit, iEnd)); break;
				case 1: record_event[iRecord] = Integer.parseInt(data.substring(iInit, iEnd)); break;
				case 2: record_data[iRecord] = Integer.parseInt(data.substring(iInit, iEnd)); iRecord++; break;
			}
				
			iData++;
			if (iData > 2) iData = 0;
			iInit = iEnd + 1;
		}

		length = iRecord;
	}
	
	public void restore(int record)
	{
		// Slot 0 gets the built-in sample; any other value just clears the record.
		switch (record)
		{
			case 0: init("Sample|279|2|0|0|2|20|0|2|41|0|2|63|0|2|84|0|2|103|0|3|1|400|0|2|283|0|3|266|0|4|251|1|2|63|0|5|188|1|3|239|2|0|0|2|21|0|2|43|0|2|63|0|2|83|1|2|101|0|3|1|61|1|4|241|0|1|60|1|5|232|0|2|299|0|3|171|1|1|130|0|4|171|1|2|154|2|0|0|2|23|0|2|45|0|2|65|0|2|84|0|2|103|0|3|1|147|1|3|206|0|1|95|1|4|189|0|2|257|0|3|259|1|1|40|0|4|213|1|2|184|2|3|0|2|25|0|2|45|0|2|63|0|2|83|0|2|103|0|3|1|67|1|3|233|0|0|68|1|4|196|0|1|286|0|2|223|1|0|112|0|3|139|1|1|150|2|4|0|2|23|0|2|41|0|2|61|0|2|81|0|2|104|0|3|1|151|1|2|254|0|0|98|1|3|194|0|1|247|0|2|261|1|0|37|0|3|214|1|1|234|2|0|0|2|20|0|2|41|0|2|63|0|2|84|0|2|103|0|3|1|17|1|2|257|0|2|45|1|3|240|0|3|297|0|4|215|1|2|38|0|5|213|1|3|159|2|1|0|2|23|0|2|43|0|2|61|0|2|81|0|2|101|0|3|1|142|1|4|227|0|1|24|1|5|259|0|2|266|0|3|229|1|1|74|0|4|227|1|2|250|2|0|0|2|21|0|2|43|0|2|63|0|2|83|0|2|101|0|3|1|1|1|3|301|1|4|2|0|1|300|0|2|267|0|3|233|1|1|71|0|4|230|1|2|252|1|3|90|2|0|0|2|20|0|2|41|0|2|63|0|2|84|0|2|103|0|3|1|211|1|4|64|0|2|34|0|3|50|0|4|34|0|5|570|2|0|0|2|21|0|2|43|0|2|63|0|2|83|0|2|101|0|3|1|101|1|2|50|1|3|0|1|4|50|1|5|126|0|1|86|0|2|50|0|3|79|0|4|3|0|5|561|1|1|40|2|0|1|2|23|0|2|45|0|2|65|0|2|84|0|2|103|0|3|1|59|1|2|50|1|3|50|1|4|0|1|5|103|0|1|104|0|2|33|0|3|35|0|4|50|0|5|379|2|3|0|2|25|0|2|45|0|2|63|0|2|83|0|2|103|0|3|1|200|1|1|87|0|0|13|1|2|0|1|3|36|0|1|14|1|4|21|0|2|29|1|5|20|0|3|33|0|4|33|0|5|442|2|4|0|2|23|0|2|41|0|2|61|0|2|81|0|2|104|0|3|1|124|1|0|51|1|1|31|0|0|19|1|2|50|1|3|0|0|1|50|1|4|0|1|5|17|0|2|46|0|3|24|0|4|47|0|5|519|1|0|35|2|0|0|2|20|0|2|41|0|2|63|0|2|84|0|2|103|0|3|1|65|1|1|51|1|2|50|1|3|0|1|4|50|1|5|196|0|2|17|0|3|33|0|4|34|0|5|473|2|1|0|2|23|0|2|43|0|2|61|0|2|81|0|2|101|0|3|1|203|1|2|50|1|3|0|1|4|50|1|5|186|0|0|21|0|1|50|0|2|17|0|3|50|0|4|33|0|5|596|1|0|51|1|1|30|2|0|0|2|21|0|2|43|0|2|63|0|2|83|0|2|101|0|3|1|20|1|2|0|1|3|50|1|4|50|1|5|221|0|1|49|0|2|16|0|3|85|0|4|2|0|5|547|0|1|33|0|2|35|0|3|32|0|4|50|0|5|638|1|1|0|1|2|50|1|3|50|1|4|50|1|5|"); break;
			default: delete();
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		// A non-empty record ends with a pipe so that init reads back every token; an empty one
		// writes only its title.
		if (length > 0) {
			sb.append(title).append("|");
			for (int i = 0; i < length; i++) {
				sb.append(record_time[i]).append("|");
				sb.append(record_event[i]).append("|");
				sb.append(record_data[i]).append("|");
			}
		} else {
			sb.append(title);
		}
		
		return sb.toString();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription(int language) {
		return	new String(title.length() > 0 ? title : Texts.RECORD_UNTITLED[language]) +
				new String(length > 0 ? " (" + getNotes() + " " + Texts.RECORD_NOTES[language] + ")" : " (" + Texts.RECORD_EMPTY[language] + ")");
	}
	
	/**
	 * Only title and length are reset; the arrays keep their old contents until new events
	 * overwrite them.
	 */
	public void delete() {
		title = "";
		length = 0;
	}
	
	public int length() {
		return length;
	}

	public int getNotes() {
		int notes = 0;

		// Counts string-down events as the notes shown in the description.
		for (int i = 0; i < length; i++)
			if (record_event[i] == EVENT_STRING_DOWN)	notes++;
		
		return notes;
	}

	public boolean playing() {
		return playing;
	}

	public boolean recording() {
		return recording;
	}
	
	public boolean idle() {
		return !playing && !recording;
	}
	
	public void storeEvent(int event, int data) {
		if (index < maxLength) {
			// The stored time is the gap since the previous event, or since record() for the first
			// one.
			record_time[index] = (int) (System.currentTimeMillis() - time);
			record_event[index] = event;
			record_data[index] = data;

			index++;
			length = index;
		} else {
			// A full buffer ends recording through stop, which notifies the listener.
			stop();
		}

		time = System.currentTimeMillis();
	}

	public void record() {
		playing = false;
		recording = true;
		index = 0;
		// The previous length is kept so that stop can bring back the old take when nothing new
		// was stored; new events overwrite the arrays from the start.
		backLength = length;
		length = 0;
		time = System.currentTimeMillis();
	}

	public void play(int speed, boolean repeat) {
		playing = true;
		recording = false;
		index = 0;
		this.speed = speed;
		this.repeat = repeat;

		(new Thread(this)).start();
	}

	public void stop() {
		if (recording && length == 0)	length = backLength;

		// The listener gets EVENT_STOP once both flags are cleared, so nothing it does is stored;
		// its data is 1 when a recording ended.
		int data = recording ? 1 : 0;
		playing = false;
		recording = false;
		onRecordEvent(EVENT_STOP, data);
	}

	public void run() {
		time = System.currentTimeMillis();

		while (index < length && playing) {
			// Busy-wait for the stored delay, scaled by the playback speed
			while (System.currentTimeMillis() - time < record_time[index] * 4 / (speed + 1) && playing);

			if (playing) {
				time = System.currentTimeMillis();
				onRecordEvent(record_event[index], record_data[index]);

				index++;
				// With repeat the index wraps to the start, so playback goes on until stop is
				// called.
				if (index == length && repeat)	index = 0;
			}
		}

		// Only a natural end, including an empty record that skips the loop, still has playing
		// set, so stop fires here once; an outside stop has already sent EVENT_STOP.
		if (playing) stop();
	}

	public static String[] getRecordDescriptions(int language) {
		String[] list = new String[recordsList.length];
		
		for (int i = 0; i < list.length; i++)	list[i] = "#" + String.valueOf(i) + " - " + recordsList[i].getDescription(language);
		
		return list;
	}
	
	public static interface OnRecordEventListener {
		public void onRecordEvent(int event, int data);
	}
	
	/**
	 * One listener for every Record, replaced by each setOnRecordEventListener call.
	 */
	private static OnRecordEventListener listener;
	
	public static OnRecordEventListener getOnRecordEventListener() {
		return listener;
	}

	public static void setOnRecordEventListener(OnRecordEventListener listener) {
		Record.listener = listener;
	}
	
	private static void onRecordEvent(int event, int data) {
		if (listener != null)	listener.onRecordEvent(event, data);
	}
	
}

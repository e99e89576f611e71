/*
 * Draws and runs a touch guitar. The top strip holds volume, status and icon buttons, followed by
 * rows of chord buttons, the nut row, a five-fret window of the neck and an open strumming area.
 * Touches go through getControl, which maps a point to a control name or a GuitarString, and
 * onTouchEvent acts on the result; a sideways move strikes each string it crosses. A thread
 * started by setActive advances string vibration, releases strings, handles long presses and posts
 * redraws about twenty times a second. Sound comes from a SoundPool that createSound fills with
 * one generated MIDI sample per pitch. While recording, string strikes, releases and per-string
 * fret changes are stored in the current Record, and playback feeds them back through the listener
 * set in the constructor.
 */
package tm.applications.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import tm.applications.common.GuitarString;
import tm.applications.common.Instrument;
import tm.applications.common.Point;
import tm.applications.common.Record;
import tm.applications.main.Guitar;
import tm.applications.resources.Images;

/**
 * Implements Runnable so that setActive can run the animation loop in run on its own thread.
 */
public class GuitarView extends View implements Runnable {

	// Toque multiplo (multitouch)
	private static final int MAX_POINTS = 10;

	// Parametros da classe
	private final Guitar guitar;
	private Paint paint;
	/**
	 * Written by setActive and read by the animation thread. It is volatile so that the loop in
	 * run sees a false value and exits.
	 */
	private volatile boolean active;

	// Cordas da guitarra
	private GuitarString[] strings;
	// Letras das casas dos trastes
	private String[] descFrets;

	// Sound pool para tocar as notas
	private SoundPool soundPool;

	// Bitmaps, etc e tal...
	private Bitmap imgBackground,
			imgGuitar,
			imgPoint,
			imgHeadPhones,
			imgCross,
			imgRing,
			imgUp,
			imgDown,
			imgOffset,
			imgExit,
			imgSettings,
			imgZoom,
			imgClear,
			imgSave,
			imgRecord,
			imgStop,
			imgIconShadow,
			imgChord_s,
			imgChord_u,
			imgChord,
			imgChordShadow,
			imgBarre;
	/**
	 * Scratch bitmap the size of one chord button, with a canvas drawing onto it. Each chord
	 * button is composed here and then copied onto the view canvas.
	 */
	private Bitmap bmpChord;
	private Canvas cChord;

	// Opcoes do acorde atualmente tocado
	private int chord;
	/**
	 * Pixel sizes set by resize and resizeGuitar. buttonSize is the height of the scaled top
	 * icons. marginLeft and marginRight centre the six-button row. guitarLeft and guitarRight are
	 * the insets from each view edge to the playable neck. offsetTop and offsetRange bound the
	 * position slider.
	 */
	private int buttonSize,
			nutHeight,
			fretHeight,
			guitarLeft,
			guitarRight,
			chordHeight,
			offsetTop,
			offsetRange,
			marginLeft,
			marginRight;

	// Flags gerais
	private boolean showRec, chordChanged, resizeGuitar;

	// Pontos simultaneos e flag de erro de midi
	private Point[] points;
	/**
	 * Set by createMID when writing or loading a sample throws. It is reset at the start of each
	 * createSound.
	 */
	public boolean errorMIDI;

	// Para a animacao de gravando e parado
	private int times;

	public GuitarView(Context context) {
		super(context);

		// The context is cast to Guitar, so building this view from any other context throws
		// ClassCastException.
		guitar = (Guitar) context;
		paint = new Paint();
		points = new Point[MAX_POINTS];
		for (int i = 0; i < points.length; i++)
			points[i] = new Point();

		// The first argument runs 0 to 5, matching the array position. stringOn records getIndex,
		// and playback indexes strings with the recorded value, so the two must stay in step.
		strings =
				new GuitarString[] {new GuitarString(0, 52),
						new GuitarString(1, 57),
						new GuitarString(2, 62),
						new GuitarString(3, 67),
						new GuitarString(4, 71),
						new GuitarString(5, 76)};
		// Nineteen fret labels shown beside the neck. The length also bounds the window position
		// (down stops at length minus 4, so the first visible fret is at most 15) and the top of
		// the note range in createSound.
		descFrets =
				new String[] {"I",
						"II",
						"III",
						"IV",
						"V",
						"VI",
						"VII",
						"VIII",
						"IX",
						"X",
						"XI",
						"XII",
						"XIII",
						"XIV",
						"XV",
						"XVI",
						"XVII",
						"XVIII",
						"XIX"};
		// A value of -1 means no chord button is selected.
		chord = -1;

		// Record playback calls back here with the stored events. Replay therefore uses the same
		// stringOn, stringOff and setFret paths as live play, though nothing is stored again
		// because the record is not recording.
		Record.setOnRecordEventListener(new Record.OnRecordEventListener() {
			@Override
			public void onRecordEvent(int id, int param) {
				switch (id) {
				case Record.EVENT_STRING_DOWN:
					stringOn(strings[param]);
					break;
				case Record.EVENT_STRING_UP:
					stringOff(strings[param]);
					break;
				case Record.EVENT_FRET_DOWN:
					// Fret events pack string and fret as string*20 + fret + 1, the inverse of
					// setFret. For example, param 43 gives string 2 and fret 2, and a muted string
					// 0 (fret -1) is stored as 0.
					int i = param / 20;
					int f = param % 20;
					setFret(i, f - 1);
					break;
				case Record.EVENT_FRET_CHANGE:
					guitar.setFret(param);
					break;
				case Record.EVENT_STOP: // Limpa o acorde
					// A param of 1 also makes the activity refresh its records list before the
					// chord is cleared.
					if (param == 1)
						guitar.updateRecordsListView();
					chord = -1;
					setFrets();
					break;
				}
			}
		});
	}

	/**
	 * Clears the chord and restarts the blink counter, then hands playback of the selected record
	 * to Guitar.play as a Runnable. Speed and repeat are read when that Runnable runs, not now.
	 */
	public void play() {
		chord = -1;
		setFrets();
		times = 0;
		showRec = true;
		guitar.play(new Runnable() {
			@Override
			public void run() {
				Record.recordsList[guitar.getRecord()].play(guitar.getSpeed(),
						guitar.repeat());
			}
		});
	}

	/**
	 * Does the same reset as play, then starts recording into the selected record on the calling
	 * thread.
	 */
	public void record() {
		chord = -1;
		setFrets();
		times = 0;
		showRec = true;
		Record.recordsList[guitar.getRecord()].record();
	}

	public void resizeGuitar() {
		// Only sets a flag. The guitar bitmaps are rebuilt on the next onDraw, where the current
		// view size is read.
		resizeGuitar = true;
	}

	public void setActive(boolean active) {
		this.active = active;
		// Each true call starts a new thread running run. A false call lets the loop end after its
		// current sleep.
		if (active)
			new Thread(this).start();
	}

	private void setFret(int i, int f) {
		// The event is stored before the string changes, so a recording keeps the change even when
		// the fret equals the current one.
		if (Record.recordsList[guitar.getRecord()].recording())
			Record.recordsList[guitar.getRecord()].storeEvent(Record.EVENT_FRET_DOWN, i * 20 + f + 1);
		strings[i].setFret(f);
	}

	/**
	 * Applies the selected chord's frets, or 0 on every string when no chord is selected. It then
	 * moves the five-fret window so the fretted notes are visible.
	 */
	public void setFrets() {
		int first = 0, last = 0;
		for (int i = 0; i < strings.length; i++) {
			setFret(i, chord > -1 ? guitar.getChords()[chord].getFret(i) : 0);
			if (strings[i].getFret() > 0) {
				// first tracks the lowest fret above zero, with 0 meaning none found yet. Open
				// strings and muted strings (-1) are skipped.
				if (strings[i].getFret() < first || first == 0)
					first = strings[i].getFret();
			}
			if (strings[i].getFret() > last)
				last = strings[i].getFret();
		}
		// With no fretted string the window stays where it is. A span of 5 or more starts the
		// window at the lowest fret. Otherwise the window ends at the highest fret: last 7 gives
		// start 3, while a last of 5 or less gives start 1.
		if (last > 0)
			if ((last - first) >= 5)
				guitar.setFret(first);
			else
				guitar.setFret(last - 5 > 0 ? last - 4 : 1);
	}

	/**
	 * Returns a new array holding each string's current fret, in string order.
	 */
	public int[] getFrets() {
		int[] frets = new int[strings.length];
		for (int i = 0; i < frets.length; i++)
			frets[i] = strings[i].getFret();
		return frets;
	}

	public int getChord() {
		return chord;
	}

	/**
	 * Any fret other than 0 counts, including muted (-1). getControl and onDraw use this result to
	 * enable the clear and save controls.
	 */
	private boolean canClearStrings() {
		for (int i = 0; i < strings.length; i++)
			if (strings[i].getFret() != 0)
				return true;
		return false;
	}

	/**
	 * Loads one sample per semitone, from an octave below the lowest base note to the highest base
	 * note plus the fret count plus an octave. With bases 52 and 76 that is notes 40 to 107, or 68
	 * loads. The value passed as priority runs 1, 2, 3 and so on in load order, which is the same
	 * numbering stringOn plays by. The loop stops early once guitar.paused() is true.
	 */
	public synchronized void createSound() {
		// Frees any earlier pool first, so each call leaves exactly one pool.
		release();
		int maxStreams = 18;
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		errorMIDI = false;
		for (int i = strings[0].getBaseNote() - 12; i <=
				strings[strings.length - 1].getBaseNote() + descFrets.length + 12 &&
				!guitar.paused(); i++)
			createMID(i - strings[0].getBaseNote() + 1, i);
	}

	/**
	 * Synchronized together with createSound, so a release from another thread waits until loading
	 * has finished.
	 */
	public synchronized void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	public void stringOn(GuitarString string) {
		if (Record.recordsList[guitar.getRecord()].recording())
			Record.recordsList[guitar.getRecord()].storeEvent(Record.EVENT_STRING_DOWN, string.getIndex());
		// If the string still sounds and the instrument uses note-off, the old stream is stopped
		// first, so a restrike cuts the previous note.
		if (
				(string.active())
						&&
						(Instrument.instrumentsList[guitar.getInstrument()].noteOff()))
			soundPool.stop(string.getSoundId());
		// Volume levels 0 to 10 map onto SoundPool's 0 to 1 range; for example, 7 gives 0.7.
		float volume = guitar.getVolume() / 10f;
		// The sample number is octave*12 + note - lowest base + 1. With octave 1, note 55 and base
		// 52 that gives 16. The returned stream id is kept on the string so that a later stop can
		// target it.
		string.setSoundId(
				soundPool.play(
						guitar.getOctave() * 12 + string.getNote() - strings[0].getBaseNote() + 1,
						volume, volume, 1, 0, 1f));
		string.active(true);
	}

	public void stringOff(GuitarString string) {
		if (Record.recordsList[guitar.getRecord()].recording())
			Record.recordsList[guitar.getRecord()].storeEvent(Record.EVENT_STRING_UP, string.getIndex());
		// The stream is stopped only for note-off instruments. Otherwise the sample rings out and
		// only the string's active flag is cleared.
		if (Instrument.instrumentsList[guitar.getInstrument()].noteOff())
			soundPool.stop(string.getSoundId());
		string.active(false);
	}

	/**
	 * Releases every sounding string, recording each release while recording, and frees all touch
	 * point slots.
	 */
	public void stringsOff() {
		if (strings != null)
			for (int i = 0; i < strings.length; i++)
				if (strings[i].active())
					stringOff(strings[i]);
		for (int i = 0; i < points.length; i++)
			points[i].off();
	}

	/**
	 * Builds a one-note sample and loads it into soundPool with the given priority. soundPool must
	 * already exist, as createSound ensures.
	 */
	public void createMID(int priority, int note) {
		// The note number and the instrument from the current Instrument entry are written into
		// a fixed 42-byte buffer. The note appears twice. Nothing else in the buffer depends on
		// arguments.
		byte[] midi = new byte[42];
		midi[0] = 77;
		midi[1] = 84;
		midi[2] = 104;
		midi[3] = 100;
		midi[4] = 0;
		midi[5] = 0;
		midi[6] = 0;
		midi[7] = 6;
		midi[8] = 0;
		midi[9] = 0;
		midi[10] = 0;
		midi[11] = 1;
		midi[12] = 0;
		midi[13] = 96;
		midi[14] = 77;
		midi[15] = 84;
		midi[16] = 114;
		midi[17] = 107;
		midi[18] = 0;
		midi[19] = 0;
		midi[20] = 0;
		midi[21] = 20;
		midi[22] = 0;
		midi[23] = -64;
		midi[24] = (byte)
				Instrument.instrumentsList[guitar.getInstrument()].getInstrument();
		midi[25] = 0;
		midi[26] = -80;
		midi[27] = 7;
		midi[28] = 127;
		midi[29] = 0;
		midi[30] = -112;
		midi[31] = (byte) note;
		midi[32] = 127;
		midi[33] = -125;
		midi[34] = 0;
		midi[35] = -128;
		midi[36] = (byte) note;
		midi[37] = 20;
		midi[38] = 0;
		midi[39] = -1;
		midi[40] = 47;
		midi[41] = 0;
		try {
			// SoundPool loads by path, so the bytes go through a temporary file. The file is
			// deleted in finally after load has been called.
			File tmpMidi = File.createTempFile("sound", "mid");
			FileOutputStream os = new FileOutputStream(tmpMidi);
			try {
				os.write(midi);
				os.close();
				soundPool.load(tmpMidi.getPath(), priority);
			}
			finally {
				os.close();
				tmpMidi.delete();
			}
		}
		catch (Exception e) {
			// A failure only sets errorMIDI. createSound still attempts the remaining notes.
			errorMIDI = true;
		}
	}

	/**
	 * Draws from top to bottom: top strip, chord grid, guitar images, nut row with the record
	 * button, fret labels, string lines and their vibration, fret markers, the neck position
	 * arrows and slider, and the barre.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Typeface font = Typeface.create("Helvetica", Typeface.BOLD);
		paint.setTypeface(font);

		// A pending resizeGuitar request is applied here, using the current view size.
		if (resizeGuitar)
			resizeGuitar(getWidth(), getHeight());

		// DENSITY_NONE draws bitmaps at their pixel size, with no density scaling. The layout maths
		// depends on this.
		canvas.setDensity(Bitmap.DENSITY_NONE);

		// Fundo preto da janela
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

		// When idle, the top-left button shows headphones and a volume meter. Otherwise it shows
		// blinking Rec or Play text and the track number.
		if (Record.recordsList[guitar.getRecord()].idle()) {
			// Fones de ouvido
			canvas.drawBitmap(imgHeadPhones, marginLeft, 0, null);

			// Volume
			int ledHeight = (buttonSize * 7 / 80), ledSpaceHeight = (buttonSize * 3 / 40);
			for (int i = 0; i < guitar.getVolume(); i++) {
				// Only even levels change the colour, so each odd level keeps the colour of the
				// level below it.
				switch (i) {
					case 0:
						paint.setColor(Color.rgb(0xff, 0xff, 0x66));
						break;
					case 2:
						paint.setColor(Color.rgb(0xff, 0xff, 0x00));
						break;
					case 4:
						paint.setColor(Color.rgb(0xff, 0xcc, 0x00));
						break;
					case 6:
						paint.setColor(Color.rgb(0xff, 0x66, 0x00));
						break;
					case 8:
						paint.setColor(Color.rgb(0xff, 0x00, 0x00));
						break;
				}
				canvas.drawRect((marginLeft + buttonSize * 13 / 40),
						(buttonSize - i * ledHeight - ledSpaceHeight),
						(marginLeft + buttonSize * 27 / 40),
						(buttonSize - i * ledHeight),
						paint);
			}
		}
		else {
			// Gravando / Tocando (texto)
			paint.setTextSize(buttonSize * 4 / 10);
			// showRec flips in run every fifth tick, which makes the label blink.
			if (showRec) {
				paint.setColor((Record.recordsList[guitar.getRecord()].recording() ?
						Color.RED : Color.GREEN));
				canvas.drawText(
						Record.recordsList[guitar.getRecord()].recording() ? "Rec" : "Play",
						buttonSize / 2,
						(buttonSize / 2 - paint.descent() - paint.ascent()) / 2, paint);
			}

			// Faixa em uso
			paint.setColor(Color.WHITE);
			// The track number sits in the lower half of the button. Subtracting ascent and
			// descent centres the text vertically.
			canvas.drawText("# " + guitar.getRecord(), buttonSize / 2,
					buttonSize / 2 + (buttonSize / 2 - paint.descent() - paint.ascent()) / 2,
					paint);
		}

		// Icones
		canvas.drawBitmap(imgExit, getWidth() - marginRight - buttonSize, 0, null);
		canvas.drawBitmap(imgSettings, getWidth() - marginRight - buttonSize * 2, 0, null);
		canvas.drawBitmap(imgZoom, getWidth() - marginRight - buttonSize * 3, 0, null);
		canvas.drawBitmap(imgClear, getWidth() - marginRight - buttonSize * 4, 0, null);
		// canClearStrings() is true when any string is not open. The clear icon is greyed out when
		// every string is open or a recording is playing.
		if (!(canClearStrings() && !Record.recordsList[guitar.getRecord()].playing()))
			canvas.drawBitmap(imgIconShadow, getWidth() - marginRight - buttonSize * 4, 0,
					null);
		// The shadow test matches the save check in getControl, so the greyed icon and the
		// disabled tap always agree.
		canvas.drawBitmap(imgSave, getWidth() - marginRight - buttonSize * 5, 0, null);
		if (!(
				canClearStrings() &&
						chordChanged &&
						guitar.canSaveChord() &&
						Record.recordsList[guitar.getRecord()].idle()))
			canvas.drawBitmap(imgIconShadow, getWidth() - marginRight - buttonSize * 5, 0,
					null);

		// Acordes
		paint.setTextSize(chordHeight * 36 / 100);
		// The chord grid has getRows() rows of six buttons. The selected chord uses chord_u after
		// it has been edited and chord_s before. While a record is playing, every button gets a
		// shadow.
		for (int j = 0; j < guitar.getRows(); j++)
			for (int i = 0; i < 6; i++) {
				paint.setColor(Color.BLACK);
				cChord.drawRect(0, 0, bmpChord.getWidth(), bmpChord.getHeight(), paint);
				cChord.drawBitmap(
						(chord == (j * 6 + i) ?
								(chordChanged ?
										imgChord_u :
										imgChord_s) :
								imgChord), 0, 0, null);
				paint.setColor(Color.WHITE);
				cChord.drawText(guitar.getChord(j * 6 + i).getName(guitar.getNotation()),
						buttonSize / 2,
						(chordHeight - paint.descent() - paint.ascent()) / 2, paint);
				if (Record.recordsList[guitar.getRecord()].playing())
					cChord.drawBitmap(imgChordShadow, 0, 0, null);
				// A copy of bmpChord is drawn because the scratch bitmap is overwritten for the
				// next button.
				canvas.drawBitmap(Bitmap.createBitmap(bmpChord), marginLeft + buttonSize * i,
						buttonSize + chordHeight * j, null);
			}

		// Fundo da guitarra
		canvas.drawBitmap(imgBackground, 0, buttonSize + chordHeight * guitar.getRows(),
				null);

		// Corpo da guitarra
		canvas.drawBitmap(
				imgGuitar, (getWidth() - imgGuitar.getWidth()) / 2,
				buttonSize + chordHeight * guitar.getRows(), null);

		// Gravar / Parar
		paint.setColor(Color.rgb(0xb4, 0xb4, 0xb4));
		// A grey rectangle followed by a black one one pixel smaller on the right and bottom
		// leaves a 1 px border around the record button area.
		canvas.drawRect(0, buttonSize + chordHeight * guitar.getRows(),
				(marginLeft + imgRecord.getWidth() + 1),
				buttonSize + chordHeight * guitar.getRows() + nutHeight, paint);
		paint.setColor(Color.BLACK);
		canvas.drawRect(0, buttonSize + chordHeight * guitar.getRows(),
				(marginLeft + imgRecord.getWidth()),
				buttonSize + chordHeight * guitar.getRows() + nutHeight - 1, paint);
		// The record icon shows when idle and the stop icon while recording or playing. The stop
		// icon is centred on the record icon's width.
		if (Record.recordsList[guitar.getRecord()].idle())
			canvas.drawBitmap(
					imgRecord,
					marginLeft,
					buttonSize + chordHeight * guitar.getRows() +
							((nutHeight - imgRecord.getHeight()) / 2), null);
		else
			canvas.drawBitmap(
					imgStop,
					marginLeft + (imgRecord.getWidth() - imgStop.getWidth()) / 2,
					buttonSize + chordHeight * guitar.getRows() +
							((nutHeight - imgRecord.getHeight()) / 2), null);

		// indicadores das casas dos trastes
		paint.setColor(Color.WHITE);
		paint.setTextSize(fretHeight * 46 / 100);
		paint.setTextAlign(Paint.Align.RIGHT);
		// Labels the five visible frets starting at descFrets[getFret()-1]. getFret() is therefore
		// 1-based and must stay between 1 and 15, which the up, down and slider handlers keep.
		for (int i = 0; i < 5; i++)
			canvas.drawText(
					descFrets[guitar.getFret() + i - 1], guitarLeft,
					buttonSize + chordHeight * guitar.getRows() + nutHeight + fretHeight * i +
							fretHeight / 10 - paint.descent() - paint.ascent(), paint);

		// ringsOn records whether any string is fretted, which decides whether open strings get a
		// ring. barre becomes the lowest fret when all six strings are fretted; any open or muted
		// string sets it to -1 for good. For example, frets 3,5,5,4,3,3 give a barre of 3.
		boolean ringsOn = false;
		int barre = descFrets.length;
		for (int i = 0; i < strings.length; i++)
			if (strings[i].getFret() > 0) {
				ringsOn = true;
				if ((barre > -1) && (strings[i].getFret() < barre))
					barre = strings[i].getFret();
			}
			else barre = -1;

		for (int i = 0; i < 6; i++) {

			// Linhas das cordas
			if ((i >= 3) && (guitar.getInstrument() <= 1))
				paint.setColor(Color.rgb(0xa0, 0xa0, 0xa0));
			else
				paint.setColor(Color.rgb(0xf0, 0xf0, 0xf0));
			// Strings are 1/360 of the width wide, with a minimum of 1 px. String i is centred
			// (i+0.5)/6 across the playable width. With width 720 and insets 160 and 158, string 0
			// sits at 160+33 = 193.
			int strW = (getWidth() * 1 / 360);
			if (strW == 0) strW = 1;
			canvas.drawRect(
					(guitarLeft +
							(int) (((i + 0.5) * (getWidth() - guitarLeft - guitarRight) / 6))) -
							strW / 2, buttonSize + chordHeight * guitar.getRows(),
					(guitarLeft +
							(int) (((i + 0.5) * (getWidth() - guitarLeft - guitarRight) / 6))) -
							strW / 2 + strW, getHeight(), paint);

			// Pintura do "tremor" da corda
			int s = strings[i].getState();
			// A state above 0 means the string is vibrating. Each step darkens two side strips: at
			// state 5 the light colour drops from 240 to 180. The strips start at the nut when the
			// fret is before the window (open strings included), at mid-fret inside the window,
			// and below the fifth fret past it.
			if (s > 0) {
				if ((i >= 3) && (guitar.getInstrument() <= 1))
					paint.setColor(
							Color.rgb(0xa0 - s * 8, 0xa0 - s * 8, 0xa0 - s * 8));
				else
					paint.setColor(
							Color.rgb(0xf0 - s * 12, 0xf0 - s * 12, 0xf0 - s * 12));
				if (strings[i].getFret() < guitar.getFret()) {
					// Abaixo da guitarra
					canvas.drawRect(
							(guitarLeft +
									(int) (((i + 0.5) * (getWidth() -
											guitarLeft - guitarRight) / 6))) -
									strW / 2 - strW, buttonSize + chordHeight * guitar.getRows() +
									nutHeight,
							(guitarLeft +
									(int) (((i + 0.5) * (getWidth() -
											guitarLeft - guitarRight) / 6))) -
									strW / 2, getHeight(), paint);
					canvas.drawRect(
							(guitarLeft +
									(int) (((i + 0.5) * (getWidth() -
											guitarLeft - guitarRight) / 6))) -
									strW / 2 + strW, buttonSize + chordHeight * guitar.getRows() +
									nutHeight,
							(guitarLeft +
									(int) (((i + 0.5) * (getWidth() -
											guitarLeft - guitarRight) / 6))) -
									strW / 2 + strW * 2, getHeight(), paint);
				}
				else if (strings[i].getFret() < (guitar.getFret() + 5)) {
					// Dentro da guitarra
					canvas.drawRect(
							(guitarLeft +
									(int) (((i + 0.5) * (getWidth() -
											guitarLeft - guitarRight) /
											6))) - strW / 2 - strW,
							(buttonSize + chordHeight * guitar.getRows() + nutHeight +
									(strings[i].getFret() - guitar.getFret()) * fretHeight +
									fretHeight / 2),
							(guitarLeft +
									(int) (((i + 0.5) * (getWidth() -
											guitarLeft - guitarRight) /
											6))) - strW / 2, getHeight(),
							paint);
					canvas.drawRect(
							(guitarLeft +
									(int) (((i + 0.5) * (getWidth() -
											guitarLeft - guitarRight) / 6))) -
									strW / 2 + strW,
							(buttonSize + chordHeight * guitar.getRows() + nutHeight +
									(strings[i].getFret() -
											guitar.getFret()) *
											fretHeight + fretHeight / 2),
							(guitarLeft +
									(int) (((i + 0.5) * (getWidth() -
											guitarLeft - guitarRight) / 6))) -
									strW / 2 + strW * 2, getHeight(), paint);
				}
				else {
					// Acima da guitarra
					canvas.drawRect(
							(guitarLeft +
									(int) (
											((i + 0.5) *
													(getWidth() - guitarLeft - guitarRight) / 6)
									)) - strW / 2 - strW,
							(buttonSize + chordHeight * guitar.getRows() + nutHeight +
									fretHeight * 5),
							(guitarLeft +
									(int) (
											((i + 0.5) *
													(getWidth() - guitarLeft - guitarRight) / 6)))
									- strW / 2, getHeight(),
							paint);
					canvas.drawRect(
							(guitarLeft +
									(int) (
											((i + 0.5) *
													(getWidth() - guitarLeft - guitarRight) / 6)
									)) - strW / 2 + strW,
							(buttonSize + chordHeight * guitar.getRows() + nutHeight +
									fretHeight * 5),
							(guitarLeft +
									(int) (
											((i + 0.5) *
													(getWidth() - guitarLeft - guitarRight) / 6)))
									- strW / 2 + strW * 2, getHeight(),
							paint);
				}
			}

		}

		// A muted string gets a cross on the nut. An open string gets a ring only when some string
		// is fretted. Any other fret gets a dot if it lies inside the window and is not the barre
		// fret.
		for (int i = 0; i < 6; i++)
			switch (strings[i].getFret()) {
				case -1: // Corda muda
					canvas.drawBitmap(
							imgCross, (guitarLeft +
									(int) (((i + 0.5) * (getWidth() -
											guitarLeft - guitarRight) / 6))) -
									imgCross.getWidth() / 2,
							(buttonSize + chordHeight * guitar.getRows() + (nutHeight -
									imgCross.getHeight()) / 2), null);
					break;
				case 0: // (marca no zero)
					if (ringsOn)
						canvas.drawBitmap(
								imgRing, (guitarLeft +
										(int) (((i + 0.5) * (getWidth() -
												guitarLeft - guitarRight) / 6))) -
										imgRing.getWidth() / 2,
								(buttonSize + chordHeight * guitar.getRows() + (nutHeight -
										imgRing.getHeight()) / 2), null);
					break;
				default: // Qualquer outra casa
					if (
							(strings[i].getFret() >= guitar.getFret()) &&
									(strings[i].getFret() < (guitar.getFret() + 5)) &&
									(strings[i].getFret() != barre))
						canvas.drawBitmap(
								imgPoint, (guitarLeft +
										(int) (((i + 0.5) * (getWidth() -
												guitarLeft - guitarRight) / 6))) -
										imgPoint.getWidth() / 2,
								(buttonSize + chordHeight * guitar.getRows() + nutHeight +
										(strings[i].getFret() -
												guitar.getFret()) * fretHeight +
										(fretHeight - imgPoint.getHeight()) / 2), null);
			}

		// Setas e indicador da posicao no braco
		canvas.drawBitmap(imgUp, (getWidth() - guitarLeft) +
				(guitarLeft - imgUp.getWidth()) / 2,
				buttonSize + chordHeight * guitar.getRows() + nutHeight, null);
		canvas.drawBitmap(imgDown, (getWidth() - guitarLeft) +
				(guitarLeft - imgDown.getWidth()) / 2,
				buttonSize + chordHeight * guitar.getRows() + nutHeight +
						fretHeight * 4, null);
		// The slider moves through offsetRange as getFret() goes from 1 to 15: its top is
		// offsetTop + (fret-1)*(offsetRange - slider height)/14. At fret 15 its bottom meets the
		// end of the range.
		canvas.drawBitmap(imgOffset, (getWidth() - guitarLeft) +
				(guitarLeft - imgOffset.getWidth()) / 2,
				offsetTop +
						((guitar.getFret() - 1) *
								(offsetRange -
										imgOffset.getHeight()) / (descFrets.length - 5)), null);

		// Barre
		if ((barre >= guitar.getFret()) &&
				(barre < (guitar.getFret() + 5)))
			canvas.drawBitmap(imgBarre, guitarLeft +
					(getWidth() - guitarLeft * 2 - imgBarre.getWidth()) / 2,
					(buttonSize + chordHeight * guitar.getRows() + nutHeight +
							(barre - guitar.getFret()) * fretHeight +
							(fretHeight - imgBarre.getHeight()) / 2) - 1, null);
	}

	/**
	 * Hit-tests a point against the layout that onDraw uses, band by band from the top: icon
	 * strip, chord grid, nut row, five-fret area, then string area. It returns a control name, a
	 * GuitarString for the lowest band, or null for disabled or empty spots. A disabled icon ends
	 * the chain and falls through to null.
	 */
	private Object getControl(int x, int y) {

		if (
				(x >= 0) && (x <= getWidth()) && (y >= 0) && (y <= getHeight()))

			// Analise das areas e devolve o "tipo" de controle
			if (y < buttonSize) {     // Icones da regiao superior da janela
				// Icon slots are right-aligned, one buttonSize each, in the same order onDraw
				// draws them. The volume slot is the leftmost button and counts only when the
				// record is idle.
				if (x > (getWidth() - marginRight - buttonSize))
					return "exit";
				else if (x > (getWidth() - marginRight - buttonSize * 2))
					return "settings";
				else if (x > (getWidth() - marginRight - buttonSize * 3))
					return "zoom";
				else if (x > (getWidth() - marginRight - buttonSize * 4)) {
					// These enable tests mirror the shadowing in onDraw.
					if (canClearStrings() &&
							!Record.recordsList[guitar.getRecord()].playing())
						return "clear";
				}
				else if (x > (getWidth() - marginRight - buttonSize * 5)) {
					if (
							canClearStrings() &&
									chordChanged &&
									guitar.canSaveChord() &&
									Record.recordsList[guitar.getRecord()].idle())
						return "save";
				}
				else if (
						(x > marginLeft) && (x < (marginLeft + buttonSize)) &&
								Record.recordsList[guitar.getRecord()].idle())
					return "volume";
			}
			else if (y < buttonSize + chordHeight * guitar.getRows()) {
																	// Acordes
				if (!Record.recordsList[guitar.getRecord()].playing())
					return "chords";
			}
			else if (y < buttonSize + chordHeight * guitar.getRows() + nutHeight) {
																		// Pestana e botao de gravar
				if (x < (marginLeft + imgRecord.getWidth())) {
					// The record button area opens the track list when idle and stops the record
					// otherwise.
					if (Record.recordsList[guitar.getRecord()].idle())
						return "track";
					else
						return "stop";
				}
				else if (
						(x > guitarLeft) && (x < (getWidth() - guitarRight)) &&
								!Record.recordsList[guitar.getRecord()].playing())
					return "nut";
			}
			else if (
					y < (buttonSize + chordHeight * guitar.getRows() + nutHeight +
							fretHeight * 5)) {  // Casas
				// Taps inside the neck are frets. The column to its right splits into up, the
				// offset slider and down, and each is checked against the arrow image bounds.
				if ((x > guitarLeft) && (x < (getWidth() - guitarRight))) {
					if (!Record.recordsList[guitar.getRecord()].playing())
						return "frets";
				}
				else if (
						(x > ((getWidth() - guitarLeft) + (guitarLeft - imgUp.getWidth()) / 2)) &&
								(x < (((getWidth() - guitarLeft) +
										(guitarLeft - imgUp.getWidth()) / 2) +
										imgUp.getWidth())) && !Record.recordsList[guitar.getRecord()].playing())
					if (y < (buttonSize + chordHeight * guitar.getRows() +
							nutHeight + imgUp.getHeight()))
						return "up";
					else if (y >= offsetTop) {
						if (y < (offsetTop + offsetRange))
							return "offset";
						else if (
								y >= (buttonSize + chordHeight * guitar.getRows() + nutHeight +
										fretHeight * 4) &&
										y < (buttonSize + chordHeight * guitar.getRows() + nutHeight +
												fretHeight * 4 + imgDown.getHeight()))
							return "down";
					}
			}
			else if ((x > guitarLeft) && (x < (getWidth() - guitarRight)) &&
					!Record.recordsList[guitar.getRecord()].playing())
				// Autocalculo da corda
				return strings[((x - guitarLeft) * 6) / (getWidth() -
						guitarLeft - guitarRight)];

		// Se tiver fora dos limites, devolve nulo, para a ignorancia da funcao
		// de interacao
		return null;
	}

	/**
	 * Down events act on the control under the new pointer. Move events only drag the volume and
	 * slider and strum strings. Up and cancel events free the pointer slot.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning false while paused declines the gesture. Every other path returns true, so the
		// view keeps receiving the rest of the gesture.
		if (guitar.paused())
			return false;

		// The action index picks the pointer that went down or up. For moves, every pointer is
		// walked separately below.
		int id = event.getPointerId(event.getActionIndex());
		int x = (int) event.getX(event.getActionIndex());
		int y = (int) event.getY(event.getActionIndex());
		Object o;

		// Toques (pela ID)
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				if (id < MAX_POINTS) {

					// The down position is stored so that later moves and the long-press checks in
					// run can read it.
					points[id].setPos(x, y);
					o = getControl(x, y);

					if (o instanceof String) {
						if (o.equals("volume")) {
							// The level is how many twelfths of buttonSize the touch lies above
							// the button's bottom, capped at 10. With buttonSize 96 and y 40, that
							// is 56/8 = 7.
							guitar.setVolume((((buttonSize - y) /
									(buttonSize * 1 / 12)) > 10) ?
									10 : (buttonSize - y) /
									(buttonSize * 1 / 12));
							invalidate();
						}
						else if (o.equals("exit"))
							guitar.exitConfirm();
						else if (o.equals("settings"))
							guitar.showSettings();
						else if (o.equals("zoom")) {
							guitar.setZoom(!guitar.getZoom());
							invalidate();
						}
						else if (o.equals("clear")) {
							chord = -1;
							setFrets();
							invalidate();
						}
						else if (o.equals("save"))
							guitar.edit(Guitar.NEW_CHORD);
						else if (o.equals("track"))
							guitar.showRecords();
						else if (o.equals("stop"))
							Record.recordsList[guitar.getRecord()].stop();
						else if (o.equals("chords")) {
							// The row comes from y below the top strip, times six, plus the column
							// from x. With buttonSize 80, chordHeight 50, y 140 and x 400 of 720,
							// that gives 1*6 + 3 = 9.
							chord = (((y - buttonSize) / chordHeight) * 6) +
									((x * 6) / getWidth());
							setFrets();
							// Clearing chordChanged keeps save disabled until the chord is edited.
							chordChanged = false;
							invalidate();
						}
						else if (o.equals("frets")) {
							// The string column comes from x across the playable width, and the
							// fret from whole fret rows below the nut plus the window start.
							// Tapping the fret a string already holds opens the string instead.
							int is = ((x - guitarLeft) * 6) /
									(getWidth() -
											guitarLeft - guitarRight);
							int fs = guitar.getFret() +
									((y - (buttonSize +
											chordHeight * guitar.getRows() + nutHeight)) /
											fretHeight);
							if (strings[is].getFret() != fs)
								setFret(is, fs);
							else
								setFret(is, 0);
							chordChanged = true;
							invalidate();
						}
						else if (o.equals("nut")) {
							int is = ((x - guitarLeft) * 6) /
									(getWidth() -
											guitarLeft - guitarRight);
							// Tapping above a string on the nut toggles it between muted (-1) and
							// open.
							setFret(is, (strings[is].getFret() == -1 ? 0 : -1));
							chordChanged = true;
							invalidate();
						}
						else if (o.equals("up")) {
							if (guitar.getFret() > 1) {
								guitar.setFret(guitar.getFret() - 1);
								invalidate();
							}
						}
						else if (o.equals("offset")) {
							// Maps the touch across offsetRange to window starts 1 to 15. Halfway
							// gives 7 + 1 = 8.
							guitar.setFret(((y - offsetTop) *
									15 / offsetRange) + 1);
							invalidate();
						}
						else if (o.equals("down"))
							if (guitar.getFret() < (descFrets.length - 4)) {
								guitar.setFret(guitar.getFret() + 1);
								invalidate();
							}
					}
					else if (o instanceof GuitarString)
						if ((((GuitarString) o).getFret() > -1) || !guitar.ignoreStrings())
							stringOn((GuitarString) o);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				if (id < MAX_POINTS)
					points[id].off();
				break;
			case MotionEvent.ACTION_MOVE:
				// Each pointer is compared with its last stored position. That position is updated
				// at the end whether or not anything was struck.
				for (int n = 0; n < event.getPointerCount(); n++) {
					id = event.getPointerId(n);
					x = (int) event.getX(n);
					y = (int) event.getY(n);
					if (id < MAX_POINTS) {

						o = getControl(x, y);
						if (o instanceof String) {
							if (o.equals("volume")) {
								guitar.setVolume((((buttonSize - y) /
										(buttonSize * 1 / 12)) > 10) ?
										10 : (buttonSize - y) /
										(buttonSize * 1 / 12));
								invalidate();
							}
							else if (o.equals("offset")) {
								guitar.setFret(((y - offsetTop) *
										15 / offsetRange) + 1);
								invalidate();
							}
						}
						else if (o instanceof GuitarString) {

							// dir is the sign of the horizontal motion: 1, -1 or 0. A purely
							// vertical move strikes nothing. A muted string is struck only when
							// guitar.ignoreStrings() is false.
							int dir = ((x - points[id].getX()) != 0 ?
									(x - points[id].getX()) /
											Math.abs(x - points[id].getX()) : 0);
							if (dir != 0) {

								// c is whatever lay under the previous position. If that was not a
								// string, entering a string strikes only that string.
								Object c = getControl(points[id].getX(), points[id].getY());
								if (c instanceof GuitarString) {
									// Within one string's column, a stroke strikes only when the
									// direction reverses while heading back toward the string's
									// centre line. For example, a finger moving left that turns
									// right while still left of the centre restrikes the string.
									if (c == o) {
										if ((points[id].getDirectionX() * dir) < 0) {
											if (dir > 0 &&
													x <
															(guitarLeft + (int)
																	(((((GuitarString) o).getIndex() + 0.5) *
																			(getWidth() -
																					guitarLeft -
																					guitarRight) / 6))))
												if ((((GuitarString) o).getFret() > -1) ||
														!guitar.ignoreStrings())
													stringOn((GuitarString) o);
											if (dir < 0 &&
													x > guitarLeft + (int)
													(((((GuitarString) o).getIndex() + 0.5) *
															(getWidth() -
																	guitarLeft - guitarRight) / 6)))
												if ((((GuitarString) o).getFret() > -1) ||
														!guitar.ignoreStrings())
													stringOn((GuitarString) o);
										}
									}
									else if (dir > 0) {
										// Moving right from string c to string o strikes every
										// string after c up to and including o. A fast swipe that
										// skips columns in one event still sounds each string it
										// crossed.
										for (int i = ((GuitarString) c).getIndex() + 1;
										     i <= ((GuitarString) o).getIndex();
										     i++)
											if ((strings[i].getFret() > -1) || !guitar.ignoreStrings())
												stringOn(strings[i]);
									}
									else {
										// This is the leftward case, striking from the string
										// before c down to o.
										for (int i = ((GuitarString) c).getIndex() - 1;
										     i >= ((GuitarString) o).getIndex();
										     i--)
											if ((strings[i].getFret() > -1) || !guitar.ignoreStrings())
												stringOn(strings[i]);
									}
								}
								else if ((((GuitarString) o).getFret() > -1) || !guitar.ignoreStrings())
									stringOn((GuitarString) o);
								// Direction is stored only for non-zero moves, so a vertical pause
								// keeps the last direction for the reversal test.
								points[id].setDirectionX(dir);
							}

						}
						points[id].setPos(x, y);
					}
				}
				break;
		}

		return true;

	}

	/**
	 * Loops at about 20 ticks a second until active turns false. View work is sent to the UI
	 * thread with post.
	 */
	@Override
	public void run() {
		while (active) {

			for (int i = 0; i < MAX_POINTS; i++) {
				if (points[i].isActive()) {
					final Object o = getControl(points[i].getX(), points[i].getY());
					// A press held over the chord grid with getTime() above 800 opens the chord
					// list on the UI thread.
					if ("chords".equals(o) && points[i].getTime() > 800) {
						post(new Runnable() {
							@Override
							public void run() {
								guitar.showChords();
							}
						});
						points[i].reset();
					}
					else if ("up".equals(o) && points[i].getTime() > 100) {
						// Held arrows move the window within the same 1 to 15 bounds as taps. The
						// position changes on this thread, and only the redraw is posted.
						if (guitar.getFret() > 1) {
							guitar.setFret(guitar.getFret() - 1);
							post(new Runnable() {
								@Override
								public void run() {
									invalidate();
								}
							});
						}
						points[i].reset();
					}
					else if ("down".equals(o) && points[i].getTime() > 100) {
						if (guitar.getFret() < (descFrets.length - 4)) {
							guitar.setFret(guitar.getFret() + 1);
							post(new Runnable() {
								@Override
								public void run() {
									invalidate();
								}
							});
						}
						points[i].reset();
					}
				}
			}

			// Each tick advances a sounding string's state by one. At 15 the string is released
			// through stringOff, which also records the release while recording.
			for (int i = 0; i < strings.length; i++)
				if (strings[i].active())
					if (strings[i].getState() >= 15)
						stringOff(strings[i]);
					else
						strings[i].setState(strings[i].getState() + 1);

			post(new Runnable() {
				@Override
				public void run() {
					invalidate();
				}
			});

			// showRec flips every fifth tick, about every 250 ms at 50 ms per tick.
			times++;
			if (times > 4) {
				times = 0;
				showRec = !showRec;
			}

			try {
				// Sleeps 50 ms. An interruption is ignored and the loop simply checks active
				// again.
				Thread.sleep(1000 / 20);
			}
			catch (Exception e) {
			}

		}
	}

	// Redimensiona as imagens conforme o tamanho da view
	private void resize(int w, int h) {

		// Top icons and chord buttons are scaled to a sixth of the width. buttonSize and
		// chordHeight come from the scaled heights, and the leftover width is split into
		// marginLeft and marginRight. For example, width 725 with 120 px buttons gives margins of
		// 2 and 3.
		imgHeadPhones = Images.scaleImage(Images.headPhones, (w * 1 / 6), Images.WIDTH);
		imgSave = Images.scaleImage(Images.save, (w * 1 / 6), Images.WIDTH);
		imgClear = Images.scaleImage(Images.clear, (w * 1 / 6), Images.WIDTH);
		imgZoom = Images.scaleImage(Images.zoom, (w * 1 / 6), Images.WIDTH);
		imgSettings = Images.scaleImage(Images.settings, (w * 1 / 6), Images.WIDTH);
		imgExit = Images.scaleImage(Images.exit, (w * 1 / 6), Images.WIDTH);
		imgChord = Images.scaleImage(Images.chord, (w * 1 / 6), Images.WIDTH);
		imgChord_s = Images.scaleImage(Images.chord_s, (w * 1 / 6), Images.WIDTH);
		imgChord_u = Images.scaleImage(Images.chord_u, (w * 1 / 6), Images.WIDTH);
		buttonSize = imgExit.getHeight();
		marginLeft = (w - buttonSize * 6) / 2;
		marginRight = w -
				buttonSize * 6 - marginLeft;
		chordHeight = imgChord.getHeight();
		imgIconShadow = Images.scaleImage(Images.shadow, buttonSize, Images.HEIGHT);
		// The chord shadow is stretched to exactly one chord button, unlike the aspect-scaled icon
		// shadow.
		imgChordShadow = Bitmap.createScaledBitmap(Images.shadow, buttonSize, chordHeight, true);
		bmpChord = Bitmap.createBitmap(buttonSize, chordHeight,
				Bitmap.Config.ARGB_8888);
		cChord = new Canvas(bmpChord);
		cChord.setDensity(Bitmap.DENSITY_NONE);

		imgRecord = Images.scaleImage(Images.record, buttonSize, Images.WIDTH);
		imgStop = Images.scaleImage(Images.stop, imgRecord.getHeight(), Images.HEIGHT);

		// The guitar layout depends on buttonSize and chordHeight, so it is computed last.
		resizeGuitar(w, h);

	}

	private void resizeGuitar(int w, int h) {

		// The image index is instrument/2*2 + skin; instrument 3 with skin 1 gives index 3. Zoom
		// scales the guitar to 1.4 times the height.
		imgBackground = Bitmap.createScaledBitmap(
				Images.backgrounds[(guitar.getInstrument() / 2) * 2 + guitar.getSkin()], w,
				h - buttonSize - chordHeight, true);
		imgGuitar = Images.scaleImage(
				Images.guitars[(guitar.getInstrument() / 2) * 2 + guitar.getSkin()],
				(int) (
						(h - buttonSize - chordHeight) * (guitar.getZoom() ? 1.4 : 1)),
				Images.HEIGHT);
		// Nut height, fret height and the neck insets are fixed fractions of the scaled guitar
		// image. A 534 px tall image gives a nut of 34 and frets of 39.
		nutHeight = (imgGuitar.getHeight() * 34 / 534);
		fretHeight = (imgGuitar.getHeight() * 39 / 534);
		// guitarLeft is the image's left edge plus 80/360 of its width. guitarRight is the
		// distance from the view's right edge to a point 79/360 of the width inside the image's
		// right edge.
		guitarLeft = (getWidth() - imgGuitar.getWidth()) / 2 +
				imgGuitar.getWidth() *
						80 / 360;
		guitarRight = getWidth() -
				(getWidth() + imgGuitar.getWidth()) / 2 + imgGuitar.getWidth() * 79 / 360;
		imgPoint = Images.scaleImage(Images.point, fretHeight * 7 / 10, Images.HEIGHT);
		imgCross = Images.scaleImage(Images.cross, (nutHeight * 1 / 2), Images.HEIGHT);
		imgRing = Images.scaleImage(Images.ring, (nutHeight * 1 / 2), Images.HEIGHT);
		imgBarre = Images.scaleImage(Images.barre, fretHeight * 7 / 10, Images.HEIGHT);
		imgUp = Images.scaleImage(Images.up, (nutHeight * 3 / 4), Images.HEIGHT);
		imgDown = Images.scaleImage(Images.down, (nutHeight * 3 / 4), Images.HEIGHT);
		imgOffset = Images.scaleImage(Images.offset, (imgUp.getWidth() * 86 / 100), Images.WIDTH);
		// offsetTop sits a tenth of an arrow height below the up arrow. offsetRange is what
		// remains of four frets after the arrow and two such gaps, so it ends one gap above the
		// down arrow.
		offsetTop = buttonSize +
				chordHeight * guitar.getRows() + nutHeight +
				imgUp.getHeight() *
						110 / 100;
		offsetRange = (fretHeight * 4 - imgUp.getHeight() - (imgUp.getHeight() * 2 * 10 / 100));
		// Clears the pending flag set by the public resizeGuitar().
		resizeGuitar = false;

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Rebuilds every size-dependent bitmap and measurement, which onDraw then relies on.
		resize(w, h);
		super.onSizeChanged(w, h, oldw, oldh);
	}
}

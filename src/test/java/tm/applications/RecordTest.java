/*
 * Checks Record's pipe-separated stored form, timed playback reported through the static event
 * listener, the track options dialog, and the cases that end or cancel a recording.
 */
package tm.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CopyOnWriteArrayList;
import tm.applications.components.List;
import tm.applications.resources.Texts;
import org.junit.Test;
import tm.applications.common.Record;

public class RecordTest extends GuitarDriver {
	@Test
	public void theStoredFormatReadsBackAndAnIncompleteTripleIsDropped() {
		Record record = new Record(10);
		// After the title come values in threes: two complete triples are kept, and the trailing
		// "7" lacks two values, so it is dropped from the text and the length.
		record.init("Take|10|2|41|5|0|2|7|");
		assertEquals("Take|10|2|41|5|0|2|", record.toString());
		assertEquals(2, record.length());
		assertEquals(1, record.getNotes());
		record.delete();
		record.setTitle("Only a title");
		// With no events left, the text is the title alone, with no trailing pipe.
		assertEquals("Only a title", record.toString());
	}

	@Test
	public void playbackWaitsTheStoredDelaysScaledBySpeedAndRepeats() throws Exception {
		java.util.List<Long> times = new CopyOnWriteArrayList<>();
		Record.setOnRecordEventListener((event, data) -> times.add(System.currentTimeMillis()));
		Record record = new Record(10);
		record.init("T|0|0|0|400|0|1|");
		// Speed 7 halves the stored 400 ms delay, with no repeat, so the playback sends two string
		// events and then a stop.
		record.play(7, false); // 200%: 200 ms
		waitFor(() -> times.size() == 3, 3000); // two strings and the stop
		assertFalse(record.playing());
		long fast = times.get(1) - times.get(0);
		times.clear();
		record.play(3, true); // 100%: 400 ms, again and again
		waitFor(() -> times.size() >= 4, 5000);
		record.stop();
		int events = times.size();
		// 600 ms is longer than one 400 ms delay, so a playback still running would add events
		// during the sleep.
		Thread.sleep(600);
		assertEquals(events, times.size()); // the stop ends the playback
		assertTrue(fast >= 200 && fast < 390);
		assertTrue(times.get(1) - times.get(0) >= 400);
		assertTrue(times.get(3) - times.get(2) >= 400);
	}

	@Test
	public void theTrackOptionsRenameDeleteAndRestore() throws Exception {
		toGuitar();
		tapTrackIcon();
		List tracks = field("recordsListView");
		// The text of track 0 is kept so that Restore can be compared against it.
		String sample = Record.recordsList[0].toString();
		trackOption(tracks, 2, 2); // Rename
		// The stored title has its pipe replaced by a slash and is cut to 50 characters, so a
		// title can't split the stored format.
		String title = "a|b" + "x".repeat(60);
		type(title);
		tap(button(latestDialog(), 0));
		assertEquals(title.replace('|', '/').substring(0, 50), Record.recordsList[2].getTitle());
		trackOption(tracks, 0, 4); // Delete
		assertEquals(0, Record.recordsList[0].length());
		// A deleted track is listed as untitled and empty in the current language.
		assertEquals("#0 - " + Texts.RECORD_UNTITLED[guitar.getLanguage()] + " (" + Texts.RECORD_EMPTY[guitar.getLanguage()] + ")",
				((android.widget.TextView) row(tracks, 0).getChildAt(1)).getText().toString());
		trackOption(tracks, 0, 3); // Restore default track
		assertEquals(sample, Record.recordsList[0].toString());
		trackOption(tracks, 0, 5); // Cancel
		assertEquals(-1, tracks.getPosition());
	}

	@Test
	public void anEmptyTakeKeepsTheTrackItWasRecordedOver() throws Exception {
		toGuitar();
		String sample = Record.recordsList[0].toString();
		// Stopping before any event is stored leaves the earlier content of the track unchanged.
		Record.recordsList[0].record();
		tapTrackIcon(); // Stop at once
		assertFalse(Record.recordsList[0].recording());
		assertEquals(sample, Record.recordsList[0].toString());
	}

	@Test
	public void aFullTrackStopsRecording() throws Exception {
		toGuitar();
		Record track = Record.recordsList[0];
		track.record();
		// After 7000 stored events the next string tap ends the recording, and the length stays
		// 7000.
		for (int i = 0; i < 7000; i++) track.storeEvent(Record.EVENT_STRING_DOWN, 0);
		tapString(1);
		assertFalse(track.recording());
		assertEquals(7000, track.length());
	}
}

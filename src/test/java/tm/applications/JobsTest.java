/*
 * Drives the Guitar activity end to end through the GuitarDriver helpers, one user journey per
 * test. The journeys cover moving between help, guitar and settings; playing and editing chords on
 * the neck; the dictionary and custom chords; recording and replay; settings applied or cancelled;
 * languages; the top bar; and state that must survive a pause or a recreation. Each test starts
 * from the splash screen. Each checks what is shown, together with the activity's fields read by
 * reflection and the sound ids handed to SoundPool.
 */
package tm.applications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import java.util.List;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import tm.applications.common.Chord;
import tm.applications.common.Record;
import tm.applications.resources.Texts;
import tm.applications.views.GuitarView;
import tm.applications.views.HelpView;
import tm.applications.views.SettingsView;

public class JobsTest extends GuitarDriver {
	@Test
	public void helpGoesToTheGuitarFirstAndToSettingsAfterwards() {
		start();
		// The first tap leaves the splash screen for Help.
		tap(content());
		HelpView help = (HelpView) content();
		assertEquals("\n" + Texts.HELP_DESCRIPTION[guitar.getLanguage()] + "\n",
				((android.widget.TextView[]) ReflectionHelpers.getField(help, "textItems"))[0].getText().toString());
		tap(button(help, 0));
		assertTrue(content() instanceof GuitarView);
		tapIcon(2);
		assertTrue(content() instanceof SettingsView);
		// Settings' third button reopens the same HelpView instance, and Back from it returns to
		// Settings.
		tap(button(content(), 2));
		assertSame(help, content());
		back();
		assertTrue(content() instanceof SettingsView);
		tap(button(content(), 2));
		// Once the guitar has been reached, Help's button leads to Settings instead.
		tap(button(help, 0));
		assertTrue(content() instanceof SettingsView);
	}

	@Test
	public void strummingPlaysEachStringsFrettedNoteAtTheSetVolumeAndOctave() throws Exception {
		toGuitar();
		tapChord(3); // D: x x 0 2 3 2
		strum(0, 5);
		// ids 1.. are the notes 40..; string notes 52 57 62+0 67+2 71+3 76+2, octave 0 at volume 4
		assertEquals(List.of(1, 6, 11, 18, 23, 27), playedIds());
		assertEquals(0.4f, played().get(0).leftVolume, 0.001f);
	}

	@Test
	public void aChordInTheBarSetsTheStringsAndShowsItsNameInTheSetNotation() throws Exception {
		GuitarView view = toGuitar();
		tapChord(0);
		assertArrayEquals(new int[] {3, 2, 0, 0, 0, 3}, view.getFrets());
		assertEquals("Sol", guitar.getChord(0).getName(guitar.getNotation()));
		tapIcon(2);
		SettingsView settings = (SettingsView) content();
		pick(settings, 4, 1); // English notation
		pick(settings, 5, 1); // double bar
		tap(button(settings, 0));
		// With a double bar, slot 8 lies in the second row, because chordY places a slot at slot /
		// 6.
		assertEquals(2, guitar.getRows());
		tapChord(8); // second row: Bm
		assertArrayEquals(new int[] {-1, 2, 4, 4, 3, 2}, view.getFrets());
		assertEquals("Bm", guitar.getChord(8).getName(guitar.getNotation()));
	}

	@Test
	public void holdingAChordOpensTheDictionaryAndThePickGoesIntoTheSlot() throws Exception {
		GuitarView view = toGuitar();
		// Only a press, with no release: holding a chord slot long enough opens the dictionary.
		touch(view, MotionEvent.ACTION_DOWN, chordX(4), chordY(4));
		waitFor(() -> content() != view, 2000);
		assertSame(field("chordsView"), content());
		// Row 117 is 9 * 13 + 0, the A major entry; the slot then holds that same dictionary
		// object.
		tapRow(field("chordsListView"), 117);
		assertSame(view, content());
		assertSame(Chord.chordsList[117], guitar.getChord(4));
		assertArrayEquals(new int[] {-1, 0, 2, 2, 2, 0}, view.getFrets());
	}

	@Test
	public void fretsNutClearAndTheFiveFretWindowEditTheChordOnTheNeck() throws Exception {
		GuitarView view = toGuitar();
		// The window starts at fret 1, so row 2 is fret 3. Tapping the nut of string 0 mutes it.
		tapFret(1, 2);
		tapNut(0);
		assertArrayEquals(new int[] {-1, 3, 0, 0, 0, 0}, view.getFrets());
		// Tapping the same fret again opens the string, and tapping the nut again unmutes string
		// 0.
		tapFret(1, 2);
		tapNut(0);
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0}, view.getFrets());
		tapFret(2, 0);
		tapIcon(4); // clear
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0}, view.getFrets());
		int x = arrowX();
		int top = neckTop() + gv("nutHeight");
		// The lower arrow moves the window start from 1 to 2, so row 0 on string 0 becomes fret 2.
		tap(view, x, top + gv("fretHeight") * 4 + 3); // down
		assertEquals(2, guitar.getFret());
		tapFret(0, 0);
		assertEquals(2, view.getFrets()[0]);
		tap(view, x, top + 3); // up
		assertEquals(1, guitar.getFret());
		tap(view, x, gv("offsetTop") + gv("offsetRange") - 1); // slider bottom
		assertEquals(15, guitar.getFret());
		// Held without release, the up arrow keeps stepping down from 15 until the start is below
		// 12.
		touch(view, MotionEvent.ACTION_DOWN, x, top + 3); // holding up repeats
		waitFor(() -> guitar.getFret() < 12, 2000);
		touch(view, MotionEvent.ACTION_UP, x, top + 3);
		assertTrue(guitar.getFret() < 12);
	}

	@Test
	public void customChordsAreSavedSelectedRenamedAndRemoved() throws Exception {
		GuitarView view = toGuitar();
		tapFret(1, 2);
		tapIcon(5); // save
		android.app.Dialog rename = latestDialog();
		// A name made only of spaces is refused, and the dialog stays open.
		type("   ");
		tap(button(rename, 0));
		assertTrue(rename.isShowing());
		type("Mine|123");
		tap(button(rename, 0));
		assertFalse(rename.isShowing());

		touch(view, MotionEvent.ACTION_DOWN, chordX(2), chordY(2));
		waitFor(() -> content() != view, 2000);
		tap(button(content(), 0)); // Custom chords
		tm.applications.components.List custom = field("customChordsListView");
		assertSame(field("customChordsView"), content());
		customOption(custom, 0, 0); // Select
		assertSame(view, content());
		// The typed name Mine|123 is expected back as Mine/12: the bar that separates Chord's
		// stored fields becomes a slash, and seven characters are kept.
		assertEquals("Mine/12", guitar.getChord(2).getName(1));
		assertArrayEquals(new int[] {0, 3, 0, 0, 0, 0}, view.getFrets());

		guitar.showCustomChords();
		customOption(custom, 0, 1); // Rename
		type("Own");
		tap(button(latestDialog(), 0));
		assertEquals("Own", guitar.getChord(2).getName(0));
		tapRow(custom, 0);
		((android.app.Dialog) field("customChordOptionsDialog")).cancel();
		idle();
		assertEquals(-1, custom.getPosition());
		customOption(custom, 0, 2); // Remove
		assertEquals(0, (int) (Integer) field("customChordsLength"));
	}

	@Test
	public void aRecordedTrackIsReplayedWithTheSameEvents() throws Exception {
		GuitarView view = toGuitar();
		tapTrackIcon();
		tm.applications.components.List tracks = field("recordsListView");
		// Row 1 is track #1, and option 1 is Record.
		trackOption(tracks, 1, 1); // Record on the empty track #1
		assertTrue(Record.recordsList[1].recording());
		tapChord(3);
		tapString(2);
		tapString(3);
		tapTrackIcon(); // Stop
		assertFalse(Record.recordsList[1].recording());
		// Only the two string taps count as notes; the chord tap does not.
		assertEquals(2, Record.recordsList[1].getNotes());

		tapTrackIcon();
		trackOption(tracks, 1, 1); // Record again asks first
		assertTrue(((android.app.Dialog) field("recordingDialog")).isShowing());
		// Button 1 declines the overwrite, so no new recording starts.
		tap(button(latestDialog(), 1));
		assertFalse(Record.recordsList[1].recording());

		int before = played().size();
		tapTrackIcon();
		trackOption(tracks, 1, 0); // Play
		waitFor(() -> !Record.recordsList[1].playing(), 5000);
		// Replay sends the same ids as the recorded taps: D's strings 2 and 3, 62 + 0 and 67 + 2,
		// give ids 11 and 18.
		assertEquals(List.of(11, 18), playedIds().subList(before, played().size()));
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0}, view.getFrets());
	}

	@Test
	public void settingsOkAppliesThemAllAndCancelPutsBackTheValuesInForce() throws Exception {
		toGuitar();
		tapIcon(2);
		SettingsView settings = (SettingsView) content();
		volumeUp(settings);
		// Each index is a combo number; combo 0, the language, is left alone.
		int[] picks = {0, 2, 1, 2, 1, 1, 7, 1, 1};
		for (int combo = 1; combo < picks.length; combo++) pick(settings, combo, picks[combo]);
		tap(button(settings, 1)); // Cancel
		assertEquals(4, guitar.getVolume());
		assertEquals(0, guitar.getInstrument());
		// After Cancel, the controls themselves show the values in force again: instrument 0,
		// speed item 3 and volume 4.
		assertEquals(0, settings.getComboSelected(1));
		assertEquals(3, settings.getComboSelected(6));
		assertEquals(4, settings.getSelectorValue(0));

		tapIcon(2);
		volumeUp(settings);
		for (int combo = 1; combo < picks.length; combo++) pick(settings, combo, picks[combo]);
		tap(button(settings, 0)); // OK
		assertEquals(5, guitar.getVolume());
		assertEquals(2, guitar.getInstrument());
		assertEquals(1, guitar.getSkin());
		assertEquals(2, guitar.getOctave());
		assertEquals(1, guitar.getNotation());
		assertEquals(2, guitar.getRows());
		assertEquals(7, guitar.getSpeed());
		assertTrue(guitar.repeat());
		assertTrue(guitar.ignoreStrings());
		waitSounds(); // a new instrument rebuilds the sounds
		tapChord(3); // D: x x 0 2 3 2, muted strings skipped, two octaves up
		strum(0, 5);
		// ignoreStrings skips the two muted strings, and octave 2 adds 24 to each id: 11 + 24 =
		// 35, up to 27 + 24 = 51.
		assertEquals(List.of(35, 42, 47, 51), playedIds());
		assertEquals(0.5f, played().get(0).leftVolume, 0.001f);
	}

	@Test
	public void aNewLanguageChangesEveryScreenAtOnce() throws Exception {
		toGuitar();
		tapIcon(2);
		SettingsView settings = (SettingsView) content();
		for (int language = 0; language < 4; language++) {
			pick(settings, 0, language);
			assertEquals(language, guitar.getLanguage());
			assertEquals(Texts.TITLE_SETTINGS[language], text(settings, "textTitle"));
			// Screens that are not on display, such as help, the exit dialog, the track list and
			// the custom button, are already translated.
			assertEquals(Texts.HELP_EXIT[language] + "\n", ((android.widget.TextView[]) ReflectionHelpers.getField(field("helpView"), "textItems"))[8].getText().toString());
			assertEquals(Texts.MESSAGE_EXIT[language], text(field("exitDialog"), "messageView"));
			assertEquals(Texts.TITLE_RECORDS_LIST[language], text(field("recordsView"), "textTitle"));
			assertEquals(Texts.BUTTON_CUSTOM[language], text(field("customChordsButton"), "text"));
		}
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "ca")
	public void theFirstLanguageFollowsTheDevice() {
		start();
		// A device locale of "ca" yields language index 3.
		assertEquals(3, guitar.getLanguage());
		tap(content());
		assertEquals(Texts.TITLE_HELP[3], text(content(), "textTitle"));
	}

	@Test
	public void theTopBarSetsTheVolumeTogglesZoomAndAsksBeforeLeaving() throws Exception {
		GuitarView view = toGuitar();
		// This point is in the volume column at the left of the top bar; at this height it sets
		// volume 3.
		tap(view, gv("marginLeft") + 5, gv("buttonSize") - 3 * (gv("buttonSize") / 12) - 1);
		assertEquals(3, guitar.getVolume());
		tapIcon(3);
		assertTrue(guitar.getZoom());
		// Exit asks first. No keeps the activity running, and Back opens the same question.
		tapIcon(1);
		android.app.Dialog exit = field("exitDialog");
		assertTrue(exit.isShowing());
		tap(button(exit, 1)); // No
		assertFalse(exit.isShowing());
		assertFalse(guitar.isFinishing());
		back();
		assertTrue(exit.isShowing());
		tap(button(exit, 0)); // Yes
		assertTrue(guitar.isFinishing());
	}

	@Test
	public void everythingStoredOnPauseComesBackAtTheNextStart() throws Exception {
		GuitarView view = toGuitar();
		tapIcon(2);
		SettingsView settings = (SettingsView) content();
		int[] picks = {2, 1, 1, 1, 0, 1, 5, 1, 1};
		for (int combo = 0; combo < picks.length; combo++) pick(settings, combo, picks[combo]);
		tap(button(settings, 0));
		waitSounds();
		tapFret(4, 1);
		tapIcon(5);
		type("Mine");
		tap(button(latestDialog(), 0));
		// Dictionary entry 144 is Bm, 11 * 13 + 1, written straight into slot 5.
		guitar.getChords()[5] = Chord.chordsList[144];
		Record.recordsList[3].setTitle("Song");
		String sample = Record.recordsList[0].toString();

		// Pausing stores everything. The record and the title are then changed in memory, so the
		// checks after start prove they were read back from storage.
		controller.pause().stop().destroy();
		Record.recordsList[0].delete();
		Record.recordsList[3].setTitle("");
		start();
		assertEquals(2, guitar.getLanguage());
		assertEquals(1, guitar.getInstrument());
		assertEquals(1, guitar.getSkin());
		assertEquals(1, guitar.getOctave());
		assertEquals(0, guitar.getNotation());
		assertEquals(2, guitar.getRows());
		assertEquals(5, guitar.getSpeed());
		assertTrue(guitar.repeat() && guitar.ignoreStrings());
		assertEquals("Sim", guitar.getChord(5).getName(0));
		assertEquals("Bm", guitar.getChord(5).getName(1));
		assertEquals(4, guitar.getChord(5).getFret(2));
		assertEquals(1, (int) (Integer) field("customChordsLength"));
		assertEquals("Mine", ((Chord[]) field("customChords"))[0].getName(1));
		// tapFret(4, 1) put fret 2 on string 4: window start 1 plus row 1.
		assertEquals(2, ((Chord[]) field("customChords"))[0].getFret(4));
		assertEquals(sample, Record.recordsList[0].toString());
		assertEquals("Song", Record.recordsList[3].getTitle());
	}

	@Test
	public void theScreenShownSurvivesARecreation() throws Exception {
		toGuitar();
		tapIcon(2);
		// Recreation must keep Settings on screen and keep Help's after-first-use behaviour.
		controller.recreate();
		guitar = controller.get();
		idle();
		assertTrue(content() instanceof SettingsView);
		tap(button(content(), 2));
		tap(button(content(), 0)); // Help's button goes to Settings after the first time
		assertTrue(content() instanceof SettingsView);
	}


	private void customOption(tm.applications.components.List custom, int row, int option) {
		// A negative row taps only the options list and leaves the current selection as it is.
		if (row >= 0) tapRow(custom, row);
		tapRow(field("customChordOptionsListView"), option);
	}

	private static void volumeUp(SettingsView settings) {
		Object volume = ((Object[]) ReflectionHelpers.getField(settings, "selectors"))[0];
		// buttons[1] is the increase button, raising the volume one step, from 4 to 5.
		tap(((android.view.View[]) ReflectionHelpers.getField(volume, "buttons"))[1]); // >>
	}
}

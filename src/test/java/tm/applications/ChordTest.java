/*
 * Checks the chord dictionary against the notes of each chord type: every entry must be named by
 * its position, sound only tones of its type including the root, and fit one hand span. Also
 * checks that a chord written by toString and read back keeps its names and frets.
 */
package tm.applications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import tm.applications.common.Chord;

public class ChordTest {
	/**
	 * Open-string notes from low to high. Taken mod 12, they count semitones from C, on the same
	 * scale as the ROOTS index.
	 */
	private static final int[] BASE = {52, 57, 62, 67, 71, 76};
	private static final String[] ROOTS = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
	private static final String[] TYPES = {"", "m", "7", "m7", "maj7", "6", "m6", "sus2", "sus4", "dim", "aug", "9", "add9"};
	/**
	 * Semitone offsets from the root for each entry of TYPES, in the same order.
	 */
	private static final int[][] TONES = {{0, 4, 7}, {0, 3, 7}, {0, 4, 7, 10}, {0, 3, 7, 10}, {0, 4, 7, 11}, {0, 4, 7, 9},
			{0, 3, 7, 9}, {0, 2, 7}, {0, 5, 7}, {0, 3, 6}, {0, 4, 8}, {0, 4, 7, 10, 2}, {0, 4, 7, 2}};

	@Test
	public void everyDictionaryEntrySoundsOnlyTheNotesOfItsNameAndIsPlayable() {
		assertEquals(156, Chord.chordsList.length);
		for (int i = 0; i < Chord.chordsList.length; i++) {
			Chord chord = Chord.chordsList[i];
			// Entries run 13 per root, so for entry 117 the root is 117 / 13 = 9 (A) and the type
			// is 117 % 13 = 0 (major).
			int root = i / 13;
			assertEquals(ROOTS[root] + TYPES[i % 13], chord.getName(1));
			assertEquals(Chord.getChordNames(0)[i], chord.getName(0));
			Set<Integer> tones = new HashSet<>();
			for (int tone : TONES[i % 13]) tones.add((root + tone) % 12);
			Set<Integer> sounded = new HashSet<>();
			int low = 99, high = 0;
			for (int string = 0; string < 6; string++) {
				int fret = chord.getFret(string);
				if (fret < 0) continue;
				assertTrue(chord.getName(1) + " string " + string, tones.contains((BASE[string] + fret) % 12));
				sounded.add((BASE[string] + fret) % 12);
				if (fret > 0) { low = Math.min(low, fret); high = Math.max(high, fret); }
			}
			assertTrue(chord.getName(1), sounded.contains(root));
			// Pressed frets may reach 15 and may lie at most three frets apart from lowest to
			// highest; open and muted strings do not count toward this span.
			assertTrue(chord.getName(1), high <= 15 && (high == 0 || high - low <= 3));
		}
	}

	@Test
	public void aStoredChordComesBackWithBothNamesAndAllFrets() {
		Chord chord = new Chord(new Chord(new String[] {"Mi/x", "E/x"}, new int[] {-1, 0, 2, 12, 3, 1}).toString());
		assertEquals("Mi/x", chord.getName(0));
		assertEquals("E/x", chord.getName(1));
		int[] frets = new int[6];
		for (int i = 0; i < 6; i++) frets[i] = chord.getFret(i);
		assertArrayEquals(new int[] {-1, 0, 2, 12, 3, 1}, frets);
	}
}

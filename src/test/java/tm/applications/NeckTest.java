package tm.applications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import tm.applications.common.Chord;
import tm.applications.views.GuitarView;

/** The five-fret window: where a chord moves it, and its limits. */
public class NeckTest extends GuitarDriver {
	@Test
	public void aChordMovesTheWindowSoThatItsHighestFretShows() throws Exception {
		GuitarView view = toGuitar();
		guitar.getChords()[0] = new Chord(new String[] {"a", "a"}, new int[] {-1, 7, 9, 9, 8, 7});
		guitar.getChords()[1] = new Chord(new String[] {"b", "b"}, new int[] {-1, 0, 2, 2, 1, 0});
		tapChord(0);
		assertEquals(5, guitar.getFret());
		tapFret(0, 4); // the window's last row is fret 9
		assertEquals(9, view.getFrets()[0]);
		tapIcon(4); // clear leaves the window where it is
		assertEquals(5, guitar.getFret());
		tapChord(1);
		assertEquals(1, guitar.getFret());
		assertArrayEquals(new int[] {-1, 0, 2, 2, 1, 0}, view.getFrets());
	}

	@Test
	public void theArrowsStopAtTheFirstAndTheLastWindow() throws Exception {
		GuitarView view = toGuitar();
		int x = arrowX();
		int top = neckTop() + gv("nutHeight");
		tap(view, x, top + 3);
		assertEquals(1, guitar.getFret());
		guitar.setFret(15);
		tap(view, x, top + gv("fretHeight") * 4 + 3);
		assertEquals(15, guitar.getFret());
		tap(view, x, gv("offsetTop") + 1); // slider top
		assertEquals(1, guitar.getFret());
	}
}

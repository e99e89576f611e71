/*
 * Sends touch events to the guitar view and checks which sound ids are played when the strings are
 * swiped, and that a struck string stops being active by itself.
 */
package tm.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import java.util.List;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import tm.applications.common.GuitarString;
import tm.applications.views.GuitarView;

/** How touches on the strings turn into notes. */
public class PlayTest extends GuitarDriver {
	@Test
	public void aSwipeBackPlaysTheCrossedStringsAndAStringSoundsAgainOnlyAfterTheSwipeTurns() throws Exception {
		GuitarView view = toGuitar();
		int y = stringsY();
		// Starting 4 px right of string 3 and moving left to string 1 crosses strings 3, 2 and 1,
		// so their open notes play in that order.
		touch(view, MotionEvent.ACTION_DOWN, stringX(3) + 4, y);
		touch(view, MotionEvent.ACTION_MOVE, stringX(1), y);
		assertEquals(List.of(16, 11, 6), playedIds()); // strings 3, 2, 1 open
		touch(view, MotionEvent.ACTION_MOVE, stringX(1) - 6, y); // on along string 1
		touch(view, MotionEvent.ACTION_MOVE, stringX(1) - 8, y);
		assertEquals(3, playedIds().size());
		// Moving further left along string 1 adds nothing; only after the direction turns right
		// and crosses the string again does id 6 play a second time.
		touch(view, MotionEvent.ACTION_MOVE, stringX(1) - 3, y); // turned back towards its middle
		touch(view, MotionEvent.ACTION_MOVE, stringX(1) + 3, y);
		assertEquals(List.of(16, 11, 6, 6), playedIds());
	}

	@Test
	public void aStruckStringFadesAndStops() throws Exception {
		toGuitar();
		tapString(4);
		GuitarString string = ((GuitarString[]) ReflectionHelpers.getField(guitarView(), "strings"))[4];
		assertTrue(string.active());
		// The string gets up to 3000 ms to fade out.
		waitFor(() -> !string.active(), 3000);
		assertFalse(string.active());
	}
}

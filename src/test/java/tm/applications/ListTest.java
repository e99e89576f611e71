/*
 * Drives a Guitar activity and checks how a List keeps the touched row (getPosition, -1 for none)
 * apart from the selected row (getSelected), and how a settings combo shows a picked value and
 * reverts it on Cancel.
 */
package tm.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import tm.applications.components.List;
import tm.applications.resources.Images;
import tm.applications.resources.Texts;
import tm.applications.views.SettingsView;

/** How List and Combo pick a row. */
public class ListTest extends GuitarDriver {
	@Test
	public void theTouchedTrackStaysMarkedUntilItsOptionsAreCancelled() throws Exception {
		toGuitar();
		tapTrackIcon();
		List tracks = field("recordsListView");
		// Row 2 is marked as touched while the selection stays on row 0, and the mark is cleared
		// only when the options dialog is cancelled, which leaves the current record at 0.
		tapRow(tracks, 2);
		assertEquals(2, tracks.getPosition());
		assertEquals(0, tracks.getSelected());
		Dialog options = field("recordOptionsDialog");
		options.cancel();
		idle();
		assertEquals(-1, tracks.getPosition());
		assertEquals(0, guitar.getRecord());
	}

	@Test
	public void aPressThatLeavesItsRowPicksNothing() throws Exception {
		toGuitar();
		guitar.showChords();
		idle();
		List chords = field("chordsListView");
		View row = row(chords, 0);
		// The press at mid-height of row 0 marks row 0; the pointer then moves to two and a half
		// row heights down, inside row 2, and is released there, which clears the mark.
		touch(chords, MotionEvent.ACTION_DOWN, 10, row.getHeight() / 2);
		assertEquals(0, chords.getPosition());
		touch(chords, MotionEvent.ACTION_MOVE, 10, row.getHeight() * 5 / 2);
		touch(chords, MotionEvent.ACTION_UP, 10, row.getHeight() * 5 / 2);
		assertEquals(-1, chords.getPosition());
		// The content is still the chords view, so no chord was applied.
		assertSame(field("chordsView"), content());
	}

	@Test
	public void aComboShowsTheItemPickedAndTheOnePutBack() throws Exception {
		toGuitar();
		tapIcon(2);
		SettingsView settings = (SettingsView) content();
		// The fourth combo of the settings view; picking its item 2 shows "+2", and Cancel puts
		// back "0".
		Object combo = ((Object[]) ReflectionHelpers.getField(settings, "combos"))[3];
		pick(settings, 3, 2);
		assertEquals("+2", text(combo, "textItem"));
		tap(button(settings, 1)); // Cancel
		assertEquals("0", text(combo, "textItem"));
		assertEquals(Texts.TITLE_OCTAVE[guitar.getLanguage()], ((android.widget.TextView) ReflectionHelpers.getField(combo, "title")).getText().toString().trim());
	}

	@Test
	public void aListWithIconsMarksItsSelectedRow() throws Exception {
		toGuitar();
		Bitmap[] icons = {Images.ok, Images.ok, Images.ok};
		// Two texts and three icons, with row 1 selected; the selected row is drawn on an orange
		// background, and setSelected reaches index 2 because the third icon still gets a row.
		List list = new List(guitar, new String[] {"a", "b"}, icons, 1);
		View row = row(list, 1);
		assertEquals(Color.rgb(255, 127, 0), ((ColorDrawable) row.getBackground()).getColor());
		list.setSelected(2); // the row with an icon and no text
		assertEquals(2, list.getSelected());
	}
}

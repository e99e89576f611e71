/*
 * Shows a vertical, scrollable column of rows, each made of an optional icon and an optional text
 * with a divider under it, and reports which row the user taps. setTexts and setIcons size the
 * rows, and create rebuilds them when a length changes. update paints every row from two indices:
 * the row being pressed and the stored selection. onTouchEvent maps each touch to a row through
 * getPosition, tracks the press through move, up and cancel, and calls the listener on release.
 */
package tm.applications.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tm.applications.resources.Images;

public class List extends ScrollView {

	/**
	 * Listener per quan es seleccioni un element
	 */
	public interface OnItemSelectedListener {
		/**
		 * Element seleccionat
		 */
		public void onItemSelected(int position);
	}

	/**
	 * Receives the index of the row released on, whether or not the list is selectable; null means
	 * no one is told.
	 */
	private OnItemSelectedListener onItemSelectedListener;
	/**
	 * Row under the current press, or -1; set on ACTION_DOWN and reset when the finger leaves the
	 * row, the list scrolls, the touch is cancelled, or a selectable press ends.
	 */
	private int position = -1;
	/**
	 * Stored selection, painted only while no row is pressed; -1 paints nothing.
	 */
	private int selected = -1;
	private boolean selectable = true;
	/**
	 * Scroll offset at ACTION_DOWN, compared during ACTION_MOVE so that scrolling cancels the
	 * press.
	 */
	private int scrollY;
	private int size;
	
	/**
	 * Holds each row followed by its divider, as the single child a ScrollView allows.
	 */
	private LinearLayout mainLayout = new LinearLayout(getContext());
	private LinearLayout layoutItems[];
	private Division divisionItem[];
	protected TextView textItems[];
	protected Image iconItems[];

	public List(Context context) {
		super(context);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		layoutItems = new LinearLayout[0];
		textItems = new TextView[0];
		iconItems = new Image[0];
		addView(mainLayout);
	}

	public List(Context context, int selected) {
		this(context);
		this.selected = selected;
	}

	/**
	 * A null array leaves that column empty; when both arrays are given, texts are set first and
	 * icons may then rebuild the rows again.
	 */
	public List(Context context, String[] texts, Bitmap[] icons, int selected) {
		this(context, selected);
		if (texts != null)
			setTexts(texts);
		if (icons != null)
			setIcons(icons);
	}

	public List(Context context, String[] texts, Bitmap[] icons) {
		this(context, texts, icons, -1);
	}
	
	/**
	 * Old rows are emptied first because surviving icon or text views are re-added to the new
	 * rows, and Android refuses a child that still has a parent.
	 */
	private void create() {
		int i;
		for (i = 0; i < layoutItems.length; i++)
			layoutItems[i].removeAllViews();
		mainLayout.removeAllViews();

		// Tamany graella
		size = Images.getScreenWidth() * 6 / 100;
		
		// Tamany llista
		int items = textItems.length > iconItems.length ? textItems.length : iconItems.length;
		
		// Crear rows
		layoutItems = new LinearLayout[items];
		divisionItem = new Division[items];
		for (i = 0; i < items; i++) {
			layoutItems[i] = new LinearLayout(getContext());
			layoutItems[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			if (i < iconItems.length) {
				TextView space = new TextView(getContext());
				space.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				space.setText("  ");
				layoutItems[i].addView(space);
				// Only empty slots get new views, so an existing view is kept only when the other
				// array caused the rebuild.
				if (iconItems[i] == null) {
					iconItems[i] = new Image(getContext());
					iconItems[i].setPadding(size * 10 / 100, size * 10 / 100, size * 10 / 100, size * 10 / 100);
				}
				layoutItems[i].addView(iconItems[i]);
			}
			if (i < textItems.length) {
				TextView space = new TextView(getContext());
				space.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				space.setText("  ");
				layoutItems[i].addView(space);
				if (textItems[i] == null) {
					textItems[i] = new TextView(getContext());
					textItems[i].setPadding(0, size * 10 / 100, 0, size * 10 / 100);
					textItems[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				}
				layoutItems[i].addView(textItems[i]);
			}
			// Afegir fila
			mainLayout.addView(layoutItems[i]);
			
			// Separador
			divisionItem[i] = new Division(getContext());
			mainLayout.addView(divisionItem[i]);
		}

	}

	/**
	 * A length change rebuilds the rows before writing, because the new array holds nulls until
	 * create fills it; an equal length only replaces the strings.
	 */
	public void setTexts(String[] texts) {
		if (textItems.length != texts.length) {
			textItems = new TextView[texts.length];
			create();
			update();
		}
		for (int i = 0; i < texts.length; i++) {
			textItems[i].setText(texts[i]);
		}
	}

	/**
	 * Works like setTexts: a new length rebuilds the rows, an equal one only swaps the bitmaps.
	 */
	public void setIcons(Bitmap icons[]) {
		if (iconItems.length != icons.length) {
			iconItems = new Image[icons.length];
			create();
			update();
		}
		for (int i = 0; i < icons.length; i++) {
			iconItems[i].setImageBitmap(icons[i]);
		}
	}
	
	public int getSelected() {
		return selected;
	}

	/**
	 * Clears any press so the new selection shows at once.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
		position = -1;
		update();
	}

	public boolean hasIcons() {
		return false;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * A pressed row, or the selected row while nothing is pressed, gets an orange background with
	 * black text; every other row is transparent with orange text.
	 */
	private void update() {
		for (int i = 0; i < layoutItems.length; i++) {
			layoutItems[i].setBackgroundColor(i == position ? Color.rgb(255, 127, 0) : i == selected && position < 0
					? Color.rgb(255, 127, 0)
					: Color.TRANSPARENT);
			if (i < textItems.length)
				textItems[i].setTextColor(i == position ? Color.BLACK : i == selected && position < 0 ? Color.BLACK : Color
						.rgb(255, 127, 0));
		}
	}

	/**
	 * Starts at -scrollY, the content top in view coordinates, and walks down the rows; e.g.
	 * scroll 0, rows 50 px, dividers 2 px: y=60 misses (0,50), then y0=52 and (52,102) gives row
	 * 1.
	 */
	private int getPosition(int y) {
		int position = -1;
		int y0 = -getScrollY();
		for (int i = 0; i < layoutItems.length; i++) {
			int h = layoutItems[i].getHeight();
			// Strict bounds mean a touch on a row edge or on a divider returns -1.
			if (y > y0 && y < (y0 + h)) {
				position = i;
				break;
			}
			// Every gap uses the height of the first divider.
			y0 += h + divisionItem[0].getHeight();
		}
		return position;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/**
	 * Drops the press highlight and keeps the selection; after a release on a non-selectable list
	 * this is what removes the highlight.
	 */
	public void clear() {
		position = -1;
		update();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// Returns true so the rest of the gesture arrives here, after super has seen the down
			// event so scrolling still works.
			case MotionEvent.ACTION_DOWN: {
				// Assignar valors
				scrollY = getScrollY();
				position = getPosition((int) event.getY());

				// Actualitzar
				update();

				// Retornar
				super.onTouchEvent(event);
				return true;
			}
			// A selectable list stores the row and drops the press so the selection colors show; a
			// non-selectable one keeps the row highlighted as pressed.
			case MotionEvent.ACTION_UP: {
				if (position > -1) {
					if (selectable && position != selected)
						this.selected = position;
					if (onItemSelectedListener != null)
						onItemSelectedListener.onItemSelected(position);
					if (selectable)
						position = -1;

					// Actualitzar
					update();
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Leaving the pressed row or any scroll since the down event cancels the press, so
				// release will not fire the listener.
				if (position != this.getPosition((int) event.getY()) || scrollY != getScrollY()) {
					// Actualitzar
					position = -1;
					update();
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				// Actualitzar
				position = -1;
				update();
				break;
			}
		}
		// Every action except ACTION_DOWN also reaches ScrollView here.
		return super.onTouchEvent(event);
	}

	public OnItemSelectedListener getOnItemSelectedListener() {
		return onItemSelectedListener;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
		this.onItemSelectedListener = onItemSelectedListener;
	}
}

/*
 * Shows the selected choice of a list as a tappable row of icon, text and a down arrow, and
 * tapping the row opens a cancelable dialog holding a List. Picking an item in that list copies
 * its text and icon to the row, passes the index to this combo's listener and closes the dialog.
 * create rebuilds the row whenever the text or icon view is first made. update reads the current
 * item back out of the List's item arrays.
 */
package tm.applications.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import tm.applications.resources.Images;
import tm.applications.views.DialogView;

public class Combo extends Component {

	/**
	 * Shared by every combo and scaled only once, to 5% of the screen width.
	 */
	private static Bitmap imgArrowIcon = Images.scaleImage(Images.down, Images.getScreenWidth() * 5 / 100, Images.WIDTH);

	private TextView textItem;
	private Image iconItem;

	private OnItemSelectedListener listener;

	private DialogView dialogView;
	private List list;

	public Combo(Context context) {
		super(context);

		dialogView = new DialogView(context);
		dialogView.setCancelable(true);

		list = new List(context);
		list.setOnItemSelectedListener(new List.OnItemSelectedListener() {
												   public void onItemSelected(int selected) {
													   update();
													   if (listener != null)	listener.onItemSelected(selected);
													   dialogView.dismiss();
												   }	   
		});
		dialogView.setContentView(list);
	}

	/**
	 * The selection is set before any texts or icons, so the first update after setTexts or
	 * setIcons already shows it.
	 */
	public Combo(Context context, int selected) {
		this(context);
		list.setSelected(selected);
	}
	
	public Combo(Context context, String[] texts, Bitmap[] icons, int selected) {
		this(context, selected);
		
		if (texts != null)	setTexts(texts);
		if (icons != null)	setIcons(icons);
	}
	
	/**
	 * With -1 nothing is selected, and update leaves the row blank until a choice is made.
	 */
	public Combo(Context context, String[] texts, Bitmap[] icons) {
		this(context, texts, icons, -1);
	}
	
	private void create() {
		// Builds the row from scratch as spacer, icon, spacer, text, spacer, arrow, spacer,
		// leaving out any part not yet created; each spacer is two spaces at the row's text size
		// of 6% of the screen width.
		layout.removeAllViews();
		int size = Images.getScreenWidth() * 6 / 100;

		if (iconItem != null) {
			TextView space = new TextView(getContext());
			space.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			space.setText("  ");
			layout.addView(space);

			iconItem.setPadding(0, (size * 10 / 100), 0, (size * 10 / 100));
			layout.addView(iconItem);
		}

		if (textItem != null) {
			TextView space = new TextView(getContext());
			space.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			space.setText("  ");
			layout.addView(space);

			textItem.setTextColor(Color.rgb(255, 127, 0));
			textItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			textItem.setPadding(0, (size * 10 / 100), 0, (size * 10 / 100));
			layout.addView(textItem);
		}
		
		if (iconItem != null || textItem != null) {
			TextView space = new TextView(getContext());
			space.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			space.setText("  ");
			layout.addView(space);
			
			Image arrowIcon = new Image(getContext());
			arrowIcon.setImageBitmap(imgArrowIcon);
			layout.addView(arrowIcon);
		}
		
		TextView space = new TextView(getContext());
		space.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		space.setText("  ");
		layout.addView(space);
	}

	public void setTexts(String[] texts) {
		list.setTexts(texts);
		
		if (textItem == null) {
			textItem = new TextView(getContext());
			create();
		}
		
		update();
	}

	public void setIcons(Bitmap[] icons) {
		list.setIcons(icons);
		
		if (iconItem == null) {
			iconItem = new Image(getContext());
			create();
		}
		
		update();
	}

	public int getSelected() {
		return list.getSelected();
	}

	public void setSelected(int selected) {
		// Setting the current value again does nothing, and the listener is not told about changes
		// made here.
		if (list.getSelected() != selected) {
			list.setSelected(selected);
			update();
		}
	}

	private void update() {
		if (getSelected() > -1) {
			// Each part is copied only if the selected index lies within that List array, so texts
			// and icons may differ in length.
			if (getSelected() < list.textItems.length)	textItem.setText(list.textItems[getSelected()].getText());
			if (getSelected() < list.iconItems.length)	iconItem.setImageBitmap(list.iconItems[getSelected()].getImageBitmap());
		}
	}

	public static interface OnItemSelectedListener {
		public void onItemSelected(int selected);
	}

	public OnItemSelectedListener getOnItemSelectedListener() {
		return listener;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * on and off recolour textItem, so setTexts must have run before the combo is touched.
	 */
	public void on() {
		layout.setBackgroundColor(Color.rgb(255, 127, 0));
		textItem.setTextColor(Color.BLACK);
	}
	
	public void off() {
		layout.setBackgroundColor(Color.TRANSPARENT);
		textItem.setTextColor(Color.rgb(255, 127, 0));
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				on();
				super.onTouchEvent(event);
				return true;
			case MotionEvent.ACTION_UP:
				off();
				// Unlike Button, a release opens the dialog even if the finger moved outside.
				dialogView.show();
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight())	off();
				break;
			case MotionEvent.ACTION_CANCEL:
				off();
				break;
		}
		return super.onTouchEvent(event);
	}

}

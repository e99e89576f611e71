/*
 * Builds a black vertical panel whose children keep a fixed order: a title row (icon and grey
 * text) with a divider under it, then one content view, then a row of buttons. setTitle,
 * setContentView and setButtons each add or remove their part after checking the current child
 * positions. This keeps title at 0, divider at 1, content next and buttons last, whichever of
 * these is called first. Clicks come through onButtonClick, which turns the button into its index
 * for OnButtonClickListener, and onMeasure splits the width equally among the buttons.
 */
package tm.applications.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tm.applications.components.Button;
import tm.applications.components.Division;
import tm.applications.components.Image;
import tm.applications.resources.Images;

public class WindowView extends LinearLayout {
	public interface OnButtonClickListener {
	     void onButtonClick(int index);
	}
	//Listeners
	private OnButtonClickListener listener;
	//Components
	private Button[] buttons;
	//Views
	private LinearLayout titleLayout;
	private Image iconTitle;
	private TextView textTitle;
	private Division division;
	private LinearLayout buttonsLayout;
	
	public WindowView(Context context) {
		super(context);
		// Padding is 7% of the screen width and is also used as the title text size; at 720 px
		// that is 50 px, with 7 px (padding/7) around the icon and the text.
		int padding = Images.getScreenWidth() * 7/100;
		
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.BLACK);
		
		titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		iconTitle = new Image(context);
		iconTitle.setPadding(padding/7, padding/7, padding/7, padding/7);
		// The default title icon is scaled from 15% of the screen width.
		iconTitle.setImageBitmap(Images.scaleImage(Images.icon, Images.getScreenWidth() * 15/100, Images.WIDTH));
		titleLayout.addView(iconTitle);
		
		textTitle = new TextView(context);
		textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
		textTitle.setTextColor(Color.GRAY);
		textTitle.setPadding(padding/7, padding/7, padding/7, padding/7);
		titleLayout.addView(textTitle);
		
		division = new Division(context);
		
		buttonsLayout = new LinearLayout(context);
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonsLayout.setGravity(Gravity.CENTER);
	}
	
	public void setTitle(String title) {
		textTitle.setText(title);
		
		// title must not be null because trim is called on it; a blank or whitespace-only title
		// hides the row. The position check means the row is removed only while it is actually
		// shown.
		if (title.trim().equals("") && getChildCount() > 0 && getChildAt(0) == titleLayout) {
			removeView(titleLayout);
			removeView(division);
		}
		else if (!title.trim().equals("") && (getChildCount() == 0 ||
				getChildCount() > 0 && getChildAt(0) != titleLayout)) {
			// The row is added only when it is missing, because adding a view that already has a
			// parent would throw. The divider goes to slot 1, which pushes the content to slot 2.
			addView(titleLayout, 0);
			addView(division, 1);
		}
	}
	
	public void setIcon(Bitmap icon) {
		iconTitle.setImageBitmap(icon);
	}
	
	public void setButtons(Button[] buttons) {
		// The array is kept for onButtonClick and onMeasure; it must not be null, and an empty
		// array removes the button row.
		this.buttons = buttons;
		buttonsLayout.removeAllViews();
		
		for (int i=0; i<buttons.length; i++) {
			buttonsLayout.addView(buttons[i]);
		}
		
		// The row is appended only if it is not already last, so repeated calls neither add it
		// twice nor move it.
		if (buttons.length == 0 && getChildCount() > 0 && getChildAt(getChildCount() - 1) == buttonsLayout)
			removeView(buttonsLayout);
		else if (buttons.length > 0 && (getChildCount() == 0 || getChildCount() > 0 && getChildAt(getChildCount() - 1) != buttonsLayout))
			addView(buttonsLayout);
	}
	
	public void setContentView(View view) {
		// This finds the current content view and removes it: at slot 0 when there is no title and
		// slot 0 is not the button row, or at slot 2 when a title exists and slot 2 is not the
		// button row.
		if ((getChildCount() > 0 && getChildAt(0) != titleLayout && getChildAt(0) != buttonsLayout)
				|| (getChildCount() > 2 && getChildAt(2) != buttonsLayout))
			removeViewAt(getChildAt(0) == titleLayout? 2 : 0);
		
		// A weight of 1 makes the content take the remaining height, which keeps the button row at
		// the bottom.
		LinearLayout.LayoutParams LLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
				
		addView(view, getChildCount() > 0 && getChildAt(0) == titleLayout? 2 : 0, LLP);
	}
	
	/**
	 * Buttons are matched by identity; clicks from a button not in the array, or made while no
	 * listener is set, are ignored.
	 */
	protected void onButtonClick(Button button) {
		if (listener != null)
			for (int i=0; i<buttons.length; i++) {
				if (buttons[i] == button) {
					listener.onButtonClick(i);
					break;
				}
			}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Widths are set before super.onMeasure so the children are measured with them; for
		// example, 720 px and three buttons give 240 px each, and any remainder pixels are
		// dropped.
		if (buttons != null) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			
			for (int i=0; i<buttons.length; i++) {
				buttons[i].setWidth(width/buttons.length);
			}
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public OnButtonClickListener getOnButtonClickListener() {
		return listener;
	}
	
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
	}
}

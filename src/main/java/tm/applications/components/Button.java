/*
 * Draws a touchable button as a bordered row holding an image and a single line of bold text,
 * sized from the screen width. Touches switch it between a highlighted and a plain look through
 * on, off and update. A release while it is still highlighted posts the click to the listener.
 */
package tm.applications.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import tm.applications.resources.Images;

public class Button extends LinearLayout {

	private LinearLayout layout, mainLayout;

	private Image		image;
	private TextView	text;
	private boolean		on;

	private OnClickListener listener;

	public Button(Context context) {
		super(context);
		
		setPadding(1, 1, 1, 1);
		
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Sizes follow 4% of the screen width: a 1000 px wide screen gives 40 px text, 6 px border
		// padding and 20 px on either side of the image.
		int size = Images.getScreenWidth() * 4 / 100;
		layout.setPadding(size / 6, size / 6, size / 6, size / 6);
	
		mainLayout = new LinearLayout(context);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mainLayout.setGravity(Gravity.LEFT | Gravity.CENTER);
		layout.addView(mainLayout);
	
		image = new Image(context);
		image.setPadding(size / 2, 0, size / 2, 0);
		mainLayout.addView(image);
	
		text = new TextView(context);
		text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		text.setTypeface(null, Typeface.BOLD);
		text.setPadding(0, size / 2, 0, size / 2);
		text.setSingleLine();
		text.setGravity(Gravity.CENTER);
		mainLayout.addView(text);
	
		on = false;
		update();
		addView(layout);
		
	}
	
	public void setText(String text) {
		this.text.setText(text);
	}
	
	public void setImage(Bitmap bitmap) {
		image.setImageBitmap(bitmap);
	}
	
	/**
	 * These change the existing layout params, so the button must already have them, as it does
	 * once it is added to a parent.
	 */
	public void setHeight(int height) {
		getLayoutParams().height = height;
	}

	public void setWidth(int width) {
		getLayoutParams().width = width;
	}

	public void on() {
		on = true;
		update();
	}
	
	public void off() {
		on = false;
		update();
	}
	
	public void update() {
		layout.setBackgroundColor(on ? Color.YELLOW : Color.LTGRAY);
		mainLayout.setBackgroundColor(on ? Color.rgb(255, 127, 0) : Color.DKGRAY);
		text.setTextColor(Color.WHITE);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				on();
				super.onTouchEvent(event);
				return true;
			case MotionEvent.ACTION_UP:
				// A release counts as a click only if the finger stayed inside, because moving
				// outside or a cancel turns the highlight off first. The callback is posted so it
				// runs after this touch handling finishes.
				if (on) {
					off();
					if (listener != null)	post(new Runnable() {public void run() {listener.onClick();}});
				}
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
	
	public static interface OnClickListener {
		public void onClick();
	}

	public OnClickListener getOnClickListener() {
		return listener;
	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}
	
}

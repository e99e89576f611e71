/*
 * Base for labelled controls: a vertical layout whose optional grey title sits above a horizontal
 * row, which subclasses fill through the protected layout field.
 */
package tm.applications.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import tm.applications.resources.Images;

public class Component extends LinearLayout {

	private TextView title;
	protected LinearLayout layout;

	public Component(Context context) {
		super(context);
		
		// Title text is 4% of the screen width.
		int size = Images.getScreenWidth() * 4 / 100;
		
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(VERTICAL);
		
		title = new TextView(context);
		title.setTextColor(Color.GRAY);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		
		layout = new LinearLayout(context);
		layout.setOrientation(HORIZONTAL);
		layout.setGravity(Gravity.LEFT | Gravity.CENTER);
		addView(layout);
	}
	
	// The title view is shown only while the title is not blank
	public void setTitle(String title) {
		// The stored text gets a leading space, and the check on child 0 keeps the title from
		// being added twice or removed when it is absent.
		this.title.setText(" " + title);
		if (title.trim().equals("") && getChildAt(0) == this.title)	removeView(this.title);
		else if (!title.trim().equals("") && getChildAt(0) != this.title)	addView(this.title, 0);
	}
	
}

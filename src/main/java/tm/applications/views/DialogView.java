/*
 * Wraps a platform dialog around a WindowView, so the title, icon, buttons and body go into that
 * window's layout instead of the dialog's own frame. The constructor builds a white, padded
 * message TextView as the default body. The setters forward to the WindowView or to the message
 * view, and show centres the window before it is displayed.
 */
package tm.applications.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import tm.applications.components.Button;
import tm.applications.resources.Images;

public class DialogView extends Dialog {
	//Views
	private TextView messageView;
	private WindowView windowView;
	
	public DialogView(Context context) {
		super(context);
		// Text size is 6% of the screen width in pixels, and the padding is half of that; for
		// example, 720 px gives 43 px text and 21 px padding.
		int textSize = Images.getScreenWidth() * 6/100;

		setCancelable(false);
		// The window feature must be requested before any content is set, which is why this comes
		// before the content call at the end.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		messageView = new TextView(context);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		messageView.setTextColor(Color.WHITE);
		messageView.setPadding(textSize/2, textSize/2, textSize/2, textSize/2);
		
		windowView = new WindowView(context);
		windowView.setContentView(messageView);
		// This goes to super directly, because the overridden setContentView would put windowView
		// inside itself.
		super.setContentView(windowView);
	}
	
	public DialogView(Context context, String title) {
		this(context);
		setTitle(title);
	}
	
	public DialogView(Context context, String title, String message) {
		this(context);
		setTitle(title);
		setMessage(message);
	}
	
	public void setTitle(String title) {
		windowView.setTitle(title);
	}
	
	public void setIcon(Bitmap icon) {
		windowView.setIcon(icon);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
	
	public void setButtons(Button[] buttons) {
		windowView.setButtons(buttons);
	}

	/**
	 * Only the body inside the window is replaced; the title row and the button row stay in place.
	 */
	@Override
	public void setContentView(View view) {
		windowView.setContentView(view);
	}
	
	@Override
	public void show() {
		WindowManager.LayoutParams WMLP = getWindow().getAttributes();
		
		// The gravity is written back to the window attributes before super.show, so the dialog
		// opens centred.
		WMLP.gravity = Gravity.CENTER;
		
		getWindow().setAttributes(WMLP);
		super.show();
	}
}

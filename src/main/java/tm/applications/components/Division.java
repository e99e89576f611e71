/*
 * Draws a thin horizontal divider filled with a grey gradient.
 */
package tm.applications.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import tm.applications.resources.Images;

public class Division extends View {

	private Paint paint = new Paint();
	
	public Division(Context context) {
		super(context);
		
		// Height is 0.5% of the screen width but at least 1 px, so a 1000 px screen gives 5 px.
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (Images.getScreenWidth() * 5 / 1000) > 0 ? (Images.getScreenWidth() * 5 / 1000) : 1));
	}

	// Draws a grey gradient, darkest at the edges and brightest in the middle
	public void onDraw(Canvas canvas) {
		int red, green, blue;
		
		// Each of the 255 rectangles is inset one more step from both sides and drawn brighter
		// over the one before, so at width 510 rectangle i spans i to 510-i in grey level i.
		float step = getWidth() / 510f;

		for (int i = 0; i < 255; i++) {
			red = green = blue = i;

			paint.setColor(Color.rgb(red, green, blue));
			canvas.drawRect(i * step, 0, getWidth() - (i * step), getHeight(), paint);
		}
	}

}

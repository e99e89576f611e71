/*
 * Draws a bitmap at its pixel size inside its padding and sizes itself to fit.
 */
package tm.applications.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

public class Image extends View {

	Bitmap bitmap;
	
	public Image(Context context) {
		super(context);

		setLayoutParams(new LinearLayout.LayoutParams(0, 0));
	}
	
	public Bitmap getImageBitmap() {
		return bitmap;
	}
	
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// The size includes the current padding, so padding must be set before the bitmap for it
		// to count.
		setLayoutParams(new LinearLayout.LayoutParams(bitmap.getWidth() + getPaddingLeft() + getPaddingRight(), bitmap.getHeight() + getPaddingTop() + getPaddingBottom()));
	}

	public void onDraw(Canvas canvas) {
		if (bitmap != null) {
			// DENSITY_NONE stops the canvas from scaling the bitmap for screen density.
			canvas.setDensity(Bitmap.DENSITY_NONE);
			canvas.drawBitmap(bitmap, getPaddingLeft(), getPaddingTop(), null);
		}
	}
	
}

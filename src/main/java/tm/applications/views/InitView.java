/*
 * Draws a start screen: a white background, black bars over the left and right 14% of the width, a
 * version image at the bottom inside the right bar's edge, a credits image at the bottom left, and
 * a logo centred horizontally. The images are rescaled in onSizeChanged, and onDraw uses them, so
 * the size must be known before drawing.
 */
package tm.applications.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import tm.applications.resources.Images;

public class InitView extends View {
	private Paint paint = new Paint();
	//Resources
	private Bitmap imgLogo, imgVersion, imgCredits;
	
	public InitView(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		//Fix pixel density
		canvas.setDensity(Bitmap.DENSITY_NONE);
		//Draw
		paint.setColor(Color.BLACK);
		canvas.drawRect(0, 0, getWidth() * 14/100, getHeight(), paint);
		// For example, at width 1000 the right bar covers 860 to 1000, and the version image's
		// right edge sits at 860.
		canvas.drawRect(getWidth() - getWidth() * 14/100, 0, getWidth(), getHeight(), paint);
		canvas.drawBitmap(imgVersion, getWidth() - getWidth() * 14/100 -
				imgVersion.getWidth(), getHeight() - imgVersion.getHeight(), null);
		canvas.drawBitmap(imgCredits, getWidth() * 4/100, getHeight() -
				imgCredits.getHeight(), null);
		// The logo is placed a quarter of the way down the spare height; for example, with height
		// 1600 and a 400 px logo, y is 300.
		canvas.drawBitmap(imgLogo, (getWidth() - imgLogo.getWidth())/2,
				(getHeight()- imgLogo.getHeight())/4, null);
	}
	
	@Override
	protected void onSizeChanged (int xNew, int yNew, int xOld, int yOld) {
		// The version and credits images are scaled from 10% of the new width, and the logo from
		// five sixths of it.
		imgVersion = Images.scaleImage(Images.version, xNew * 10/100, Images.WIDTH);
		imgLogo = Images.scaleImage(Images.logo, xNew * 5/6, Images.WIDTH);
		imgCredits = Images.scaleImage(Images.credits, xNew * 10/100, Images.WIDTH);
		super.onSizeChanged(xNew, yNew, xOld, yOld);
	}
}

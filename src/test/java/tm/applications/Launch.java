/*
 * Builds the Guitar activity through its full lifecycle under Robolectric with native graphics,
 * draws its window's decor view into a bitmap, and saves that as a PNG.
 */
package tm.applications;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import tm.applications.main.Guitar;

/** Starts the app in its host, Robolectric, and writes what its screen shows to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		Guitar guitar = Robolectric.buildActivity(Guitar.class).setup().get();
		View screen = guitar.getWindow().getDecorView();
		// The bitmap takes the decor view's size, which is set only once setup() has laid the
		// window out; createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target directory doesn't exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

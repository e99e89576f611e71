/*
 * Holds the app's bitmaps and screen size in static fields shared by the whole program.
 * setScreenSize, or the two setters, record the screen in pixels; List and Selector read the width
 * to size their text, and load reads the height. load decodes every drawable once from the given
 * Context and scales the ok and cancel images to a share of the screen height, so the screen size
 * has to be set before load runs. scaleImage resizes a bitmap to a target width or height and
 * keeps its aspect ratio.
 */
package tm.applications.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import tm.applications.guitar.R;

public class Images {

	// Tamany de la pantalla
	private static int screenWidth;
	/**
	 * Both stay 0 until set, and sizes computed from them are then 0 as well.
	 */
	private static int screenHeight;
	
	// Imatges
	public static Bitmap icon;
	public static Bitmap logo;
	public static Bitmap version;
	public static Bitmap credits;
	public static Bitmap alert;
	public static Bitmap error;
	public static Bitmap settings;
	public static Bitmap save;
	public static Bitmap clear;
	public static Bitmap zoom;
	public static Bitmap ok;
	public static Bitmap exit;
	public static Bitmap cancel;
	public static Bitmap bar;
	public static Bitmap offset;
	public static Bitmap up;
	public static Bitmap down;
	public static Bitmap record;
	public static Bitmap recording;
	public static Bitmap stop;
	public static Bitmap volume;
	public static Bitmap headPhones;
	public static Bitmap es;
	public static Bitmap en;
	public static Bitmap ca;
	public static Bitmap fr;
	public static Bitmap guitars[];
	public static Bitmap backgrounds[];
	public static Bitmap chord;
	public static Bitmap chord_s;
	public static Bitmap chord_u;
	public static Bitmap point;
	public static Bitmap cross;
	public static Bitmap ring;
	public static Bitmap barre;
	public static Bitmap shadow;

	// Alçada/amplada
	public static int WIDTH = 0;
	/**
	 * Values for the type argument of scaleImage: WIDTH fixes the width, any other value the
	 * height.
	 */
	public static int HEIGHT = 1;

	/**
	 * Expects the screen size to be set already, because ok and cancel are scaled from
	 * screenHeight.
	 */
	public static void load(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Turns off density scaling, so each bitmap keeps the pixel size of its resource file.
		options.inScaled = false;
		
		// Imatges
		icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon, options);
		version = BitmapFactory.decodeResource(context.getResources(), R.drawable.version, options);
		logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo, options);
		credits = BitmapFactory.decodeResource(context.getResources(), R.drawable.credits, options);
		alert = BitmapFactory.decodeResource(context.getResources(), R.drawable.alert, options);
		error = BitmapFactory.decodeResource(context.getResources(), R.drawable.error, options);
		es = BitmapFactory.decodeResource(context.getResources(), R.drawable.es, options);
		en = BitmapFactory.decodeResource(context.getResources(), R.drawable.en, options);
		fr = BitmapFactory.decodeResource(context.getResources(), R.drawable.fr, options);
		ca = BitmapFactory.decodeResource(context.getResources(), R.drawable.ca, options);
		volume = BitmapFactory.decodeResource(context.getResources(), R.drawable.volume, options);
		headPhones = BitmapFactory.decodeResource(context.getResources(), R.drawable.headphones, options);
		save = BitmapFactory.decodeResource(context.getResources(), R.drawable.save, options);
		clear = BitmapFactory.decodeResource(context.getResources(), R.drawable.clear, options);
		zoom = BitmapFactory.decodeResource(context.getResources(), R.drawable.zoom, options);
		settings = BitmapFactory.decodeResource(context.getResources(), R.drawable.settings, options);
		bar = BitmapFactory.decodeResource(context.getResources(), R.drawable.bar, options);
		exit = BitmapFactory.decodeResource(context.getResources(), R.drawable.exit, options);
		offset = BitmapFactory.decodeResource(context.getResources(), R.drawable.offset, options);
		up = BitmapFactory.decodeResource(context.getResources(), R.drawable.up, options);
		down = BitmapFactory.decodeResource(context.getResources(), R.drawable.down, options);
		recording = BitmapFactory.decodeResource(context.getResources(), R.drawable.recording, options);
		record = BitmapFactory.decodeResource(context.getResources(), R.drawable.record, options);
		stop = BitmapFactory.decodeResource(context.getResources(), R.drawable.stop, options);
		// Background variants, indexed 0 to 3.
		backgrounds = new Bitmap[] {
				BitmapFactory.decodeResource(context.getResources(), R.drawable.bg1, options),
				BitmapFactory.decodeResource(context.getResources(), R.drawable.bg2, options),
				BitmapFactory.decodeResource(context.getResources(), R.drawable.bg3, options),
				BitmapFactory.decodeResource(context.getResources(), R.drawable.bg4, options),
		};
		// Four guitar bitmaps in a fixed order, indexed 0 to 3.
		guitars = new Bitmap[] {
				BitmapFactory.decodeResource(context.getResources(), R.drawable.guitar1, options),
				BitmapFactory.decodeResource(context.getResources(), R.drawable.guitar2, options),
				BitmapFactory.decodeResource(context.getResources(), R.drawable.guitar3, options),
				BitmapFactory.decodeResource(context.getResources(), R.drawable.guitar3, options),
		};
		chord = BitmapFactory.decodeResource(context.getResources(), R.drawable.chord, options);
		chord_s = BitmapFactory.decodeResource(context.getResources(), R.drawable.chord_s, options);
		chord_u = BitmapFactory.decodeResource(context.getResources(), R.drawable.chord_u, options);
		point = BitmapFactory.decodeResource(context.getResources(), R.drawable.point, options);
		cross = BitmapFactory.decodeResource(context.getResources(), R.drawable.cross, options);
		ring = BitmapFactory.decodeResource(context.getResources(), R.drawable.ring, options);
		barre = BitmapFactory.decodeResource(context.getResources(), R.drawable.barre, options);
		shadow = BitmapFactory.decodeResource(context.getResources(), R.drawable.shadow, options);
		
		// Redimensionar imatges
		ok = Images.scaleImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.ok, options), screenHeight * 3 / 100, Images.WIDTH);
		cancel = Images.scaleImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.cancel, options), screenHeight * 3 / 100, Images.WIDTH);
		
	}

	/**
	 * Divides the other side by the same ratio, e.g. a 200x100 bitmap with screenSize 50 and WIDTH
	 * gives ratio 4, so 50x25.
	 */
	public static Bitmap scaleImage(Bitmap bitmap, int screenSize, int type) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (type == WIDTH) {
			width = screenSize;
			float ratio = (float) bitmap.getWidth() / width;
			height = (int) (bitmap.getHeight() / ratio);
		} else {
			height = screenSize;
			float ratio = (float) bitmap.getHeight() / height;
			width = (int) (bitmap.getWidth() / ratio);
		}
		// Passing true applies filtering while resizing, which gives smoother results than
		// nearest-pixel sampling.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int screenWidth) {
		Images.screenWidth = screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(int screenHeight) {
		Images.screenHeight = screenHeight;
	}

	/**
	 * Sets both sides in one call, the usual way to store the screen size before load and before
	 * building any List or Selector.
	 */
	public static void setScreenSize(int screenWidth, int screenHeight) {
		Images.screenWidth = screenWidth;
		Images.screenHeight = screenHeight;
	}
}

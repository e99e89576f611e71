/*
 * Starts the app under Robolectric and checks the splash screen, how it leads to help, and the
 * error dialogs shown when sounds can't be loaded or the device has no touchscreen; in both cases
 * the dialog's first button finishes the activity.
 */
package tm.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import tm.applications.resources.Texts;
import tm.applications.views.HelpView;
import tm.applications.views.InitView;

public class StartTest extends GuitarDriver {
	@Test
	public void startsOnTheSplashAndATouchOpensHelp() {
		start();
		assertTrue(content() instanceof InitView);
		tap(content());
		assertTrue(content() instanceof HelpView);
	}

	/** A SoundPool that can't load the notes. */
	@Implements(SoundPool.class)
	public static class BrokenSoundPool extends ShadowSoundPool {
		/**
		 * Only load(String, int) is replaced; every other SoundPool call keeps the ShadowSoundPool
		 * behaviour.
		 */
		@Implementation
		protected int load(String path, int priority) {
			throw new IllegalStateException("no sound");
		}
	}

	@Test
	@Config(shadows = BrokenSoundPool.class)
	public void soundsThatCantBeBuiltShowTheErrorInTheCurrentLanguage() throws Exception {
		start();
		tap(content());
		tap(button(content(), 0));
		// The dialog is read only after waitSounds returns, so the failing load has already run.
		waitSounds();
		Dialog error = latestDialog();
		// The message joins the language's sound error and its closing note with a newline.
		assertEquals(Texts.ERROR_MIDI[guitar.getLanguage()] + "\n" + Texts.ERROR_CLOSE[guitar.getLanguage()], text(error, "messageView"));
		tap(button(error, 0));
		assertTrue(guitar.isFinishing());
	}

	@Test
	public void withoutATouchscreenTheErrorDialogClosesTheApp() {
		// The feature flag is cleared before start(), so the check made at startup already sees no
		// touchscreen.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.touchscreen", false);
		start();
		Dialog error = latestDialog();
		assertTrue(error.isShowing());
		assertEquals(Texts.ERROR_TOUCHSCREEN[guitar.getLanguage()] + "\n" + Texts.ERROR_CLOSE[guitar.getLanguage()], text(error, "messageView"));
		tap(button(error, 0));
		assertTrue(guitar.isFinishing());
	}
}

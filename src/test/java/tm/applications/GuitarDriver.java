package tm.applications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;
import tm.applications.common.Record;
import tm.applications.main.Guitar;
import tm.applications.views.GuitarView;

/** Drives the Guitar activity the way a user does: touches on its views, dialogs and keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GuitarDriver {
	protected ActivityController<Guitar> controller;
	protected Guitar guitar;

	@Before
	public void resetStatics() {
		for (int i = 0; i < Record.recordsList.length; i++) Record.recordsList[i].restore(i);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			for (Record r : Record.recordsList) if (r.playing() || r.recording()) r.stop();
			if (!guitar.isDestroyed()) controller.pause().stop().destroy();
		}
	}

	protected Guitar start() {
		controller = Robolectric.buildActivity(Guitar.class).setup();
		guitar = controller.get();
		idle();
		return guitar;
	}

	/** Pauses and ends this activity, then starts a new one as the next launch does. */
	protected Guitar restart() {
		controller.pause().stop().destroy();
		return start();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected View content() {
		return ((ViewGroup) guitar.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected <T> T field(String name) {
		return ReflectionHelpers.getField(guitar, name);
	}

	protected GuitarView guitarView() {
		return field("guitarView");
	}

	/** A press and release at (x, y) of the view. */
	protected static void tap(View view, int x, int y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	protected static void tap(View view) {
		tap(view, view.getWidth() / 2, view.getHeight() / 2);
	}

	protected static void touch(View view, int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	/** Taps the row of a List (in a view or a dialog) that shows the given text. */
	protected static void tapRow(tm.applications.components.List list, int row) {
		View item = ((ViewGroup) list.getChildAt(0)).getChildAt(row * 2);
		tap(list, item.getWidth() / 2, item.getTop() + item.getHeight() / 2 - list.getScrollY());
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for the worker that builds the sounds to dismiss the "Loading sounds" dialog. */
	protected void waitSounds() throws InterruptedException {
		ProgressDialog loading = field("loadingView");
		for (int i = 0; i < 400 && loading.isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
		idle();
	}

	/** Waits until the condition holds, running the main looper meanwhile. */
	protected static void waitFor(java.util.function.BooleanSupplier condition, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(5);
			idle();
		}
	}

	/** The sound ids that SoundPool was asked to play, in order. */
	protected List<ShadowSoundPool.Playback> played() {
		Object pool = ReflectionHelpers.getField(guitarView(), "soundPool");
		List<ShadowSoundPool.Playback> list = ReflectionHelpers.getField(shadowOf((android.media.SoundPool) pool), "playedSounds");
		return new ArrayList<>(list);
	}
}

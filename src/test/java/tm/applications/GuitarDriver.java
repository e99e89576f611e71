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

	/** A row of a List; rows and dividers alternate. */
	protected static ViewGroup row(tm.applications.components.List list, int row) {
		return (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(row * 2);
	}

	/** Taps a row of a List, in a view or a dialog. */
	protected static void tapRow(tm.applications.components.List list, int row) {
		View item = row(list, row);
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

	/** From the splash through Help to the guitar, with its sounds built. */
	protected GuitarView toGuitar() throws InterruptedException {
		start();
		tap(content());
		tap((View) ReflectionHelpers.getField(content(), "button"));
		waitSounds();
		return guitarView();
	}

	protected int gv(String name) {
		return (Integer) ReflectionHelpers.getField(guitarView(), name);
	}

	protected int neckTop() {
		return gv("buttonSize") + gv("chordHeight") * guitar.getRows();
	}

	protected int stringX(int string) {
		int left = gv("guitarLeft");
		return left + (int) ((string + 0.5) * (guitarView().getWidth() - left - gv("guitarRight")) / 6);
	}

	/** A height on the strings, below the frets. */
	protected int stringsY() {
		return neckTop() + gv("nutHeight") + gv("fretHeight") * 5 + 20;
	}

	protected void tapString(int string) {
		tap(guitarView(), stringX(string), stringsY());
	}

	/** Across from the neck, where the arrows and the slider are. */
	protected int arrowX() {
		return stringX(5) + (guitarView().getWidth() - stringX(5)) / 2 + 2;
	}

	/** Taps the given row (0 to 4) of the visible five-fret window on a string. */
	protected void tapFret(int string, int row) {
		tap(guitarView(), stringX(string), neckTop() + gv("nutHeight") + gv("fretHeight") * row + gv("fretHeight") / 2);
	}

	protected void tapNut(int string) {
		tap(guitarView(), stringX(string), neckTop() + gv("nutHeight") / 2);
	}

	protected void tapTrackIcon() {
		tap(guitarView(), gv("marginLeft") + 5, neckTop() + gv("nutHeight") / 2);
	}

	protected void tapChord(int slot) {
		tap(guitarView(), chordX(slot), chordY(slot));
	}

	protected int chordX(int slot) {
		return gv("marginLeft") + gv("buttonSize") * (slot % 6) + gv("buttonSize") / 2;
	}

	protected int chordY(int slot) {
		return gv("buttonSize") + gv("chordHeight") * (slot / 6) + gv("chordHeight") / 2;
	}

	/** Top bar icons from the right: 1 exit, 2 settings, 3 zoom, 4 clear, 5 save. */
	protected void tapIcon(int k) {
		int size = gv("buttonSize");
		tap(guitarView(), guitarView().getWidth() - gv("marginRight") - size * k + size / 2, size / 2);
	}

	/** The index-th button of a WindowView or a DialogView. */
	protected static tm.applications.components.Button button(Object window, int index) {
		Object view = window instanceof Dialog ? ReflectionHelpers.getField(window, "windowView") : window;
		return ((tm.applications.components.Button[]) ReflectionHelpers.getField(view, "buttons"))[index];
	}

	protected static String text(Object holder, String field) {
		return ((android.widget.TextView) ReflectionHelpers.getField(holder, field)).getText().toString();
	}

	protected void back() {
		guitar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		guitar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Opens a settings combo and picks an item from its list. */
	protected static void pick(tm.applications.views.SettingsView settings, int combo, int item) {
		Object c = ((Object[]) ReflectionHelpers.getField(settings, "combos"))[combo];
		tap((View) c);
		tapRow(ReflectionHelpers.getField(c, "list"), item);
	}

	protected void trackOption(tm.applications.components.List tracks, int row, int option) {
		tapRow(tracks, row);
		tapRow(field("recordOptionsListView"), option);
	}

	/** Types into the rename dialog's field. */
	protected void type(String text) {
		((android.widget.EditText) ReflectionHelpers.getField(field("editText"), "editText")).setText(text);
	}

	/** The sound ids that SoundPool was asked to play, in order. */
	protected List<Integer> playedIds() {
		List<Integer> ids = new ArrayList<>();
		for (ShadowSoundPool.Playback p : played()) ids.add(p.soundId);
		return ids;
	}

	/** A finger put on one string and moved across to another. */
	protected void strum(int from, int to) {
		int y = stringsY();
		touch(guitarView(), MotionEvent.ACTION_DOWN, stringX(from), y);
		touch(guitarView(), MotionEvent.ACTION_MOVE, stringX(to), y);
		touch(guitarView(), MotionEvent.ACTION_UP, stringX(to), y);
	}

	protected List<ShadowSoundPool.Playback> played() {
		Object pool = ReflectionHelpers.getField(guitarView(), "soundPool");
		List<ShadowSoundPool.Playback> list = ReflectionHelpers.getField(shadowOf((android.media.SoundPool) pool), "playedSounds");
		return new ArrayList<>(list);
	}
}

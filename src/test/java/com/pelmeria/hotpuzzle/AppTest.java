/*
 * Base of the app's Robolectric tests. Each test starts from cleared statics, launches activities
 * as the launcher would, follows the intents they start and plays through clicks, back presses and
 * drags. After each click the main looper is run, so posted work has happened before anything is
 * checked.
 */
package com.pelmeria.hotpuzzle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app as a player would, from the launcher's MainActivity on.
 */
@RunWith(MidpTestRunner.class)
public abstract class AppTest {

	/** A new process: the app's statics would otherwise outlive each test's application. */
	@Before
	public void newProcess() {
		// Only statics are cleared and saved preferences stay, so a test may call this partway
		// through to relaunch with its progress intact.
		Assets.p = null;
		ReflectionHelpers.setStaticField(PreferenceUtils.class, "sPrefer", null);
		Game.PLAY_LEVEL = -1;
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static void saveProgress(int unlocked, int completed) {
		// commit writes synchronously, so the values are saved before the next activity reads
		// them.
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putInt("maxFinshLevel", unlocked)
				.putInt("maxCompletedLevel", completed).commit();
	}

	/** Starts what the launcher starts: the MAIN/LAUNCHER activity of the manifest. */
	static MainActivity launch() throws ClassNotFoundException {
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		Class<?> cls = Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, postCreate, resume and visible. The cast fails if the
		// manifest's launcher is not MainActivity.
		return (MainActivity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
	}

	/** Starts the activity that from asked for, which must be of class cls. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent it returns, so each started activity can be
		// followed only once. If nothing was started it returns null and this throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Launches the app and takes the main menu's button to the activity of class cls. */
	static <T extends Activity> T fromMenu(int button, Class<T> cls) throws ClassNotFoundException {
		MainActivity main = launch();
		click(main, button);
		return follow(main, cls);
	}

	static GameActivity start() throws ClassNotFoundException {
		return fromMenu(R.id.btn_main_start, GameActivity.class);
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The title of item id in the options menu that the activity creates. */
	static String menuTitle(Activity activity, int id) {
		// A fresh menu is filled by the activity's own onCreateOptionsMenu. An id that is not in
		// it makes findItem return null, and the test throws.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return menu.findItem(id).getTitle().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Game game(GameActivity activity) {
		return ReflectionHelpers.getField(activity, "_game");
	}

	static int[][] grid(GameActivity activity) {
		PuzzleGrid grid = ReflectionHelpers.getField(game(activity), "pGrid");
		// Returns the array object PuzzleGrid holds now, not a copy, so a caller sees later drags
		// in it.
		return grid.gridData;
	}

	/** Drags the tile at (fromRow, fromCol) on the game view and lets it go over (toRow, toCol). */
	static void drag(GameActivity activity, int fromRow, int fromCol, int toRow, int toCol) {
		View view = activity.findViewById(R.id.gameview_area);
		Level level = game(activity).level;
		// The cells are taken to tile the view from its origin. With a 480-wide screen and 3
		// columns, w is 160 and the centre of column 2 is 2 * 160 + 80 = 400.
		int w = Assets.SCREEN_W / level.getCol();
		int h = Assets.SCREEN_H / level.getRow();
		touch(view, MotionEvent.ACTION_DOWN, fromCol * w + w / 2, fromRow * h + h / 2);
		touch(view, MotionEvent.ACTION_MOVE, toCol * w + w / 2, toRow * h + h / 2);
		touch(view, MotionEvent.ACTION_UP, toCol * w + w / 2, toRow * h + h / 2);
	}

	static void touch(View view, int action, int x, int y) {
		// The event is recycled only after dispatch returns, which is safe because the view
		// handles it synchronously.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Puts every tile in its place by dragging it there. */
	static void solve(GameActivity activity) {
		int[][] data = grid(activity);
		int col = data[0].length;
		// Fills the places in row-major order, where place p must end up holding tile p + 1. Each
		// drag swaps two tiles, so the tile displaced from p lands where tile p + 1 was, and
		// places already filled are never touched again. On a 3 x 3 grid with tile 1 at index 4,
		// the drag goes from (1, 1) to (0, 0). This needs data to be the live array.
		for (int place = 0; place < data.length * col; place++) {
			for (int i = 0; i < data.length * col; i++) {
				if (data[i / col][i % col] == place + 1 && i != place) {
					drag(activity, i / col, i % col, place / col, place % col);
				}
			}
		}
		idle();
	}
}

/*
 * Plays GameActivity through its UI and checks the level it picks, the drawn grid, tile swaps,
 * winning and the progress it saves, the Next button, the options menu and the exit dialog.
 * Progress is seeded through saveProgress or Game.PLAY_LEVEL before start and is read back through
 * pref.
 */
package com.pelmeria.hotpuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GameActivityTest extends AppTest {

	static int pref(String key) {
		// A missing key reads as 1, so an unset value and a saved 1 look the same here.
		return PreferenceManager.getDefaultSharedPreferences(context()).getInt(key, 1);
	}

	@Test
	public void startOpensHighestUnlockedLevel() throws Exception {
		saveProgress(3, 2);
		// With 3 unlocked, start opens level 3, whose table row is {4, 4}. That gives the range
		// text and four grid rows.
		GameActivity game = start();

		assertEquals("Level 3 / 12", text(game, R.id.level_text));
		assertEquals("Range 4 x 4", text(game, R.id.range_text));
		assertEquals(4, grid(game).length);
		assertEquals(View.GONE, game.findViewById(R.id.control_area).getVisibility());
	}

	/**
	 * Native graphics mode is needed so the bitmap holds really painted pixels.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void viewDrawsTheGridAndTheLiftedTile() throws Exception {
		GameActivity game = start();
		View view = game.findViewById(R.id.gameview_area);
		int w = Assets.SCREEN_W / 3;
		int h = Assets.SCREEN_H / 3;
		int photo = Assets.puzzlePhoto.getPixel(240, 400);

		assertEquals(photo, drawn(view).getPixel(w / 2, h / 2));
		touch(view, MotionEvent.ACTION_DOWN, w / 2, h / 2);
		// half a tile to the right: the tile's cell is left black where the lifted tile no longer covers it
		touch(view, MotionEvent.ACTION_MOVE, w, h / 2);
		Bitmap lifted = drawn(view);
		// Moving from w / 2 to w shifts the tile by w / 2, so it now spans w / 2 to 3w / 2. x = w
		// / 4 is uncovered and black, and x = 3w / 4 still shows the photo.
		assertEquals(Color.BLACK, lifted.getPixel(w / 4, h / 2));
		assertEquals(photo, lifted.getPixel(w * 3 / 4, h / 2));
	}

	private static Bitmap drawn(View view) {
		// The bitmap is screen-sized so that every cell of the view fits in it.
		Bitmap bitmap = Bitmap.createBitmap(Assets.SCREEN_W, Assets.SCREEN_H, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void dragSwapsTilesAndReleaseOnSameTilePutsItBack() throws Exception {
		GameActivity game = start();
		int[][] data = grid(game);
		int a = data[0][0];
		int b = data[1][2];

		drag(game, 0, 0, 1, 2);
		assertEquals(b, data[0][0]);
		assertEquals(a, data[1][2]);
		assertEquals(1, game(game).moves);

		// The rows are cloned because data is the live grid. Dropping a tile on its own cell must
		// leave both the grid and the move count unchanged.
		int[][] before = { data[0].clone(), data[1].clone(), data[2].clone() };
		drag(game, 2, 1, 2, 1);
		assertArrayEquals(before, data);
		assertEquals(1, game(game).moves);
	}

	@Test
	public void solvingShowsPhotoSavesProgressAndShowsControls() throws Exception {
		GameActivity game = start();
		solve(game);

		// On a fresh start level 1 is played, and winning it unlocks level 2 and marks level 1
		// completed.
		assertEquals(Game.STATUS_WIN, Game.state);
		assertEquals("Finished!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, pref("maxFinshLevel"));
		assertEquals(1, pref("maxCompletedLevel"));
		assertEquals(View.VISIBLE, game.findViewById(R.id.control_area).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.ad_area).getVisibility());
	}

	@Test
	public void finishingNeverLowersProgressAndTheLastLevelStaysLast() throws Exception {
		saveProgress(5, 4);
		// Setting PLAY_LEVEL before start overrides the highest unlocked level, so an earlier
		// level can be replayed. Finishing it must not lower the saved 5 and 4.
		Game.PLAY_LEVEL = 2;
		GameActivity game = start();
		assertEquals("Level 2 / 12", text(game, R.id.level_text));
		solve(game);
		assertEquals(5, pref("maxFinshLevel"));
		assertEquals(4, pref("maxCompletedLevel"));

		saveProgress(12, 11);
		game = start();
		assertEquals("Level 12 / 12", text(game, R.id.level_text));
		solve(game);
		// There is no level 13, so unlocked stays at 12 while completed rises to 12.
		assertEquals(12, pref("maxFinshLevel"));
		assertEquals(12, pref("maxCompletedLevel"));
		click(game, R.id.btn_next);
		assertEquals("This is the last level", ShadowToast.getTextOfLatestToast());
		assertEquals("Level 12 / 12", text(game, R.id.level_text));
	}

	@Test
	public void progressLastsIntoANewLaunch() throws Exception {
		solve(start());
		// Clears the statics but keeps the preferences, as a relaunch would. The photo button now
		// opens the gallery because level 1 is done.
		newProcess();

		assertEquals("Level 2 / 12", text(start(), R.id.level_text));
		fromMenu(R.id.btn_main_photo, PhotoActivity.class);
	}

	@Test
	public void nextGoesToTheUnlockedLevelOnly() throws Exception {
		GameActivity game = start();
		solve(game);

		click(game, R.id.btn_next);
		assertEquals("Level 2 / 12", text(game, R.id.level_text));
		assertEquals("Range 4 x 3", text(game, R.id.range_text));
		assertEquals(Game.STATUS_RUNING, Game.state);
		assertEquals(View.GONE, game.findViewById(R.id.control_area).getVisibility());

		// Level 2 is not won yet, so Next is refused with the same toast as on the last level.
		click(game, R.id.btn_next);
		assertEquals("This is the last level", ShadowToast.getTextOfLatestToast());
		assertEquals("Level 2 / 12", text(game, R.id.level_text));
	}

	@Test
	public void menuShowsOriginalPictureAndExitDialog() throws Exception {
		GameActivity game = start();
		assertEquals("Original picture", menuTitle(game, R.id.menu_game_origPic));

		shadowOf(game).clickMenuItem(R.id.menu_game_origPic);
		AlertDialog pic = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(pic.isShowing());
		ImageView view = pic.findViewById(R.id.orig_pic);
		// The dialog must show the very bitmap that Assets loaded, not a copy.
		assertSame(Assets.puzzlePhoto, ((BitmapDrawable) view.getDrawable()).getBitmap());

		shadowOf(game).clickMenuItem(R.id.menu_game_exit);
		assertEquals("Leave the game and return to the menu?",
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
	}

	@Test
	public void backOpensExitDialog() throws Exception {
		GameActivity game = start();

		back(game);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Negative dismisses the dialog and keeps the game running. Positive finishes the game and
		// starts MainActivity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());

		back(game);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
		follow(game, MainActivity.class);
	}
}

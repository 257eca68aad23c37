/*
 * Covers the photo gallery: it stays locked until level 1 is won, paging is limited by completed
 * levels, it can be entered from a won game and left again, and its options menu has wallpaper,
 * play-this-page and back items.
 */
package com.pelmeria.hotpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PhotoActivityTest extends AppTest {

	@Test
	public void photosAreLockedUntilTheFirstLevelIsFinished() throws Exception {
		MainActivity main = launch();
		click(main, R.id.btn_main_photo);

		assertEquals("Finish the first level to unlock the photos", ShadowToast.getTextOfLatestToast());
		// No intent was started at all, so the gallery was not opened.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void galleryPagesUpToTheHighestCompletedLevel() throws Exception {
		// A completed count of 2 makes pages 1 and 2 viewable, and page 3 is refused.
		saveProgress(3, 2);
		PhotoActivity photos = fromMenu(R.id.btn_main_photo, PhotoActivity.class);
		assertEquals("1/12", text(photos, R.id.page_title));
		assertEquals(View.GONE, photos.findViewById(R.id.btn_prev).getVisibility());

		click(photos, R.id.btn_next);
		assertEquals("2/12", text(photos, R.id.page_title));
		assertEquals(View.VISIBLE, photos.findViewById(R.id.btn_prev).getVisibility());

		click(photos, R.id.btn_next);
		assertEquals("This level is not finished yet", ShadowToast.getTextOfLatestToast());
		assertEquals("2/12", text(photos, R.id.page_title));

		click(photos, R.id.btn_prev);
		assertEquals("1/12", text(photos, R.id.page_title));

		// Back finishes the gallery and starts MainActivity.
		back(photos);
		assertTrue(photos.isFinishing());
		follow(photos, MainActivity.class);
	}

	@Test
	public void photoAfterAWinOpensThatLevelAndBackReturnsToTheWonGame() throws Exception {
		GameActivity game = start();
		solve(game);
		click(game, R.id.btn_photo);
		PhotoActivity photos = follow(game, PhotoActivity.class);
		// From a won game, the gallery opens on that level's page, which is 1 here.
		assertEquals("1/12", text(photos, R.id.page_title));

		back(photos);
		// Back starts a new GameActivity that still shows the win, with its controls visible.
		GameActivity again = follow(photos, GameActivity.class);
		assertEquals("Level 1 / 12", text(again, R.id.level_text));
		assertEquals(Game.STATUS_WIN, Game.state);
		assertEquals(View.VISIBLE, again.findViewById(R.id.control_area).getVisibility());
	}

	@Test
	public void menuSetsWallpaperPlaysThePageAndGoesBack() throws Exception {
		saveProgress(3, 2);
		PhotoActivity photos = fromMenu(R.id.btn_main_photo, PhotoActivity.class);
		assertEquals("Set wallpaper", menuTitle(photos, R.id.menu_setWallpaper));

		shadowOf(photos).clickMenuItem(R.id.menu_setWallpaper);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Waits up to 500 x 10 ms for the toast. Each round it sleeps and then runs the main
		// looper, so work posted in the meantime gets handled.
		for (int i = 0; i < 500 && !"Wallpaper set".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
		assertFalse(progress.isShowing());
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(photos)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The stored wallpaper has the screen's size.
		assertEquals(Assets.SCREEN_W, wallpaper.getWidth());
		assertEquals(Assets.SCREEN_H, wallpaper.getHeight());

		click(photos, R.id.btn_next);
		// After paging to 2, the puzzle item opens level 2 as a fresh, running game.
		shadowOf(photos).clickMenuItem(R.id.menu_puzzle);
		GameActivity game = follow(photos, GameActivity.class);
		assertEquals("Level 2 / 12", text(game, R.id.level_text));
		assertEquals(Game.STATUS_RUNING, Game.state);
		assertEquals(View.GONE, game.findViewById(R.id.control_area).getVisibility());

		photos = fromMenu(R.id.btn_main_photo, PhotoActivity.class);
		shadowOf(photos).clickMenuItem(R.id.menu_setWallpaper);
		progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The progress dialog belongs to this new gallery, not the earlier one. Waiting until the
		// dialog hides before leaving lets the wallpaper work finish first.
		assertSame(photos, ((ContextWrapper) progress.getContext()).getBaseContext());
		for (int i = 0; i < 500 && progress.isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
		shadowOf(photos).clickMenuItem(R.id.menu_back);
		assertTrue(photos.isFinishing());
		follow(photos, MainActivity.class);
	}
}

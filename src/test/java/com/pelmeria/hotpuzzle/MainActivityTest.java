/*
 * Checks the main menu: its button labels and banner on launch, and what each of the exit dialog's
 * three buttons does.
 */
package com.pelmeria.hotpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import adnetwork.AdView;

public class MainActivityTest extends AppTest {

	@Test
	public void launchShowsMenuAndAd() throws Exception {
		MainActivity main = launch();

		assertEquals("Start", text(main, R.id.btn_main_start));
		assertEquals("Photos", text(main, R.id.btn_main_photo));
		assertEquals("Exit", text(main, R.id.btn_main_exit));
		assertTrue(((ViewGroup) main.findViewById(R.id.ad_area)).getChildAt(0) instanceof AdView);
		// Launching must leave a positive screen size in Assets, since the game's cell sizes are
		// divided from it.
		assertTrue(Assets.SCREEN_W > 0 && Assets.SCREEN_H > 0);
	}

	@Test
	public void exitDialogCancelsRatesAndExits() throws Exception {
		MainActivity main = launch();

		click(main, R.id.btn_main_exit);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Negative only closes the dialog, and the activity stays.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		click(main, R.id.btn_main_exit);
		// Neutral starts a view intent for this package's store page.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.pelmeria.hotpuzzle", store.getDataString());

		click(main, R.id.btn_main_exit);
		// Positive kills the process. Robolectric's shadow only records the kill, so the test JVM
		// survives.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}

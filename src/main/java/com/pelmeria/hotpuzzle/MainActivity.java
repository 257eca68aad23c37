/*
 * Shows the start menu. onCreate loads the shared Assets and records the screen size, then wires
 * three buttons to the game screen, the photo page and an exit dialog. onResume reads the highest
 * unlocked level through PreferenceUtils, and that value decides whether the photo page opens.
 * Each forward starts the next activity and finishes this one.
 */
package com.pelmeria.hotpuzzle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;

import fenrorio.AndUtils;

public class MainActivity extends AdActivity {
	private TextView btnMainStart;
	private TextView btnMainPhoto;
	private TextView btnMainExit;

	private AlertDialog exitDialog;

	private int maxUnlockedLevel = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before any game screen uses Assets; repeat calls return early.
		Assets.load(this);

		// GameActivity.initGame sizes the game view from these values, so they must be set before
		// it starts.
		Assets.SCREEN_W = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		Assets.SCREEN_H = this.getWindowManager().getDefaultDisplay()
				.getHeight();

		setContentView(R.layout.main);

		btnMainStart = (TextView) findViewById(R.id.btn_main_start);
		btnMainStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardGameActivity();
			}

		});

		btnMainPhoto = (TextView) findViewById(R.id.btn_main_photo);
		btnMainPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardPhotoActivity();
			}

		});

		btnMainExit = (TextView) findViewById(R.id.btn_main_exit);
		btnMainExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showExitDialog();
			}

		});

		loadAd(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			result = false;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rereads progress on every resume so levels finished in the game take effect on return.
		PreferenceUtils.loadPreference(this);
		maxUnlockedLevel = PreferenceUtils.getMaxUnlockedLevel();

		// Paired with the MobclickAgent.onPause call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 前往游戏界面
	 */
	private void forwardGameActivity() {
		Intent intent = new Intent(this, GameActivity.class);
		Bundle bl = new Bundle();

		bl.putInt("level", 1);
		// Type 4 is not 3, so GameActivity opens the highest unlocked level rather than oldLevel.
		bl.putInt("type", 4);

		intent.putExtras(bl);
		this.startActivity(intent);
		this.finish();
	}

	/**
	 * 前往拼图页
	 */
	private void forwardPhotoActivity() {
		// The photo page stays locked until maxUnlockedLevel rises above 1, meaning at least the
		// first level is finished.
		if (maxUnlockedLevel == 1) {
			Toast.makeText(this,
					getString(R.string.toast_label_unlockphoto_message),
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, PhotoActivity.class);
			Bundle bl = new Bundle();

			bl.putInt("level", 1);
			bl.putInt("type", PhotoActivity.FORWARD_FOR_MAIN);

			intent.putExtras(bl);
			this.startActivity(intent);
			this.finish();
		}
	}

	protected void showExitDialog() {
		// Built once and reused on later calls.
		if (exitDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(getResources().getString(
					R.string.main_label_exitdialog_message));
			builder.setTitle(getResources().getString(R.string.app_name)
					+ AndUtils.getVersion(this));
			builder.setPositiveButton(getResources().getString(
					R.string.dialog_label_exit),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Exit ends the whole process instead of only finishing this activity.
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
			builder.setNegativeButton(getResources().getString(
					R.string.dialog_label_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			// The neutral button hands rating to AndUtils.rateApp and leaves the dialog's exit
			// choice aside.
			builder.setNeutralButton(getResources().getString(
					R.string.main_label_btn_rate),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							AndUtils.rateApp(MainActivity.this);
						}

					});

			exitDialog = builder.create();
		}
		exitDialog.show();
	}
}

/*
 * Hosts the puzzle screen: it sizes the game view to the screen, creates a Game bound to it, and
 * reacts to the Game listener by saving progress and showing the control and ad areas. Progress is
 * two integers in the default SharedPreferences, the highest unlocked and the highest completed
 * level; loadPreference reads them and onFinsh writes them. The launch extras pick the first
 * level: type 3 reopens oldLevel in the won state, and any other type opens the highest unlocked
 * level. onResume also loads a level requested through Game.PLAY_LEVEL, and Back or the exit menu
 * asks before returning to MainActivity.
 */
package com.pelmeria.hotpuzzle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenrorio.AndUtils;
import fenrorio.view.BaseGameView;

public class GameActivity extends AdActivity {

	/**
	 * Launch mode from the intent extras; 0 when absent.
	 */
	private int type = 0;
	private Intent intent;
	private Bundle bl;
	private RelativeLayout topArea;
	private RelativeLayout controlArea;
	private LinearLayout adArea;
	private LinearLayout adAreaLayout;

	private TextView levelText;
	private TextView rangeText;
	private TextView btnPhoto;
	private TextView btnNext;
	/**
	 * Level to reopen when type is 3.
	 */
	private int oldLevel = 0;

	private Game _game;

	private RelativeLayout gameviewLayout;
	private BaseGameView _gameView = null;
	public static int puzzleViewRealTop;
	public static int puzzleViewRealBottom;

	private AlertDialog origPicDialog;

	private AlertDialog exitDialog;
	private SharedPreferences sPrefer;

	// 已经解锁的最大关卡
	private int maxUnlockedLevel = 1;
	/**
	 * Both progress values start at 1 and are replaced from preferences in onCreate.
	 */
	private int maxCompletedLevel = 1;

	/**
	 * These key strings locate saved progress; changing them makes earlier progress unreadable.
	 */
	private final String maxUnlockedLevelString = "maxFinshLevel";
	private final String maxCompletedLevelString = "maxCompletedLevel";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen awake while this activity is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game);

		intent = getIntent();
		if (intent != null) {
			bl = intent.getExtras();
			if (bl != null) {
				type = bl.getInt("type", 0);
				oldLevel = bl.getInt("oldLevel", 0);
			}
		}

		// -----------------------寻找页面控制控件区------------------
		topArea = (RelativeLayout) findViewById(R.id.top_area);
		controlArea = (RelativeLayout) findViewById(R.id.control_area);
		adArea = (LinearLayout) findViewById(R.id.ad_area);

		// The control area stays hidden during play and appears only after a finish.
		controlArea.setVisibility(View.GONE);

		levelText = (TextView) findViewById(R.id.level_text);
		rangeText = (TextView) findViewById(R.id.range_text);

		btnPhoto = (TextView) findViewById(R.id.btn_photo);
		btnPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the photo page for the current level; that method also finishes this
				// activity.
				forwardPhotoActivity(_game.getLevelIndex());
			}

		});
		btnNext = (TextView) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// At the last level only a toast is shown; otherwise nextLevel also checks the
				// unlocked limit.
				if (_game.getLevelIndex() != Level.maxLevel) {
					controlArea.setVisibility(View.GONE);
					adArea.setVisibility(View.GONE);
					nextLevel();
				} else {
					Toast.makeText(
							GameActivity.this,
							getString(R.string.toast_label_islastlevel_message),
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		// -------------------初始化游戏逻辑控制-----------------
		initGame();

		// -------------------加载首选项---------------
		loadPreference();

		// ----------- 初始状态下加载已解锁的最大关卡-----------------
		if (type == 3) {
			// This relies on initGame having created _game and on loadPreference having read
			// maxUnlockedLevel, so the calls above must keep their order.
			loadLevel(oldLevel);
			// 很无知地判定成功
			Game.state = Game.STATUS_WIN;

			// Shows the same controls that a real finish reveals.
			controlArea.setVisibility(View.VISIBLE);
			adArea.setVisibility(View.VISIBLE);

		} else {
			loadLevel(maxUnlockedLevel);
		}

		// Refreshes the labels after the level is set, since they read the level from _game.
		updateGameInfo();

		// -------------------加载广告------------------
		loadAd(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A request is consumed once: it loads the level, hides the finish controls and clears the
		// field.
		if (Game.PLAY_LEVEL != -1) {
			loadLevel(Game.PLAY_LEVEL);
			updateGameInfo();
			controlArea.setVisibility(View.GONE);
			adArea.setVisibility(View.GONE);
			Game.PLAY_LEVEL = -1;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void loadPreference() {
		sPrefer = PreferenceManager.getDefaultSharedPreferences(this);
		maxUnlockedLevel = sPrefer.getInt(maxUnlockedLevelString, 1);
		maxCompletedLevel = sPrefer.getInt(maxCompletedLevelString, 1);

		// Caps stored values at the last level so a later load cannot ask for one beyond it.
		if (maxUnlockedLevel > Level.maxLevel) {
			maxUnlockedLevel = Level.maxLevel;
		}

		if (maxCompletedLevel > Level.maxLevel) {
			maxCompletedLevel = Level.maxLevel;
		}
	}

	/*
	 * 更新界面上的游戏总信息
	 */
	private void updateGameInfo() {
		// title
		levelText.setText("Level " + _game.getLevelIndex() + " / "
				+ Level.maxLevel);
		// For a level with 3 rows and 4 columns this shows "Range 3 x 4".
		rangeText.setText("Range " + _game.level.getRow() + " x "
				+ _game.level.getCol());
	}

	private void loadLevel(int level) {
		_game.loadLevel(level);
	}

	private void nextLevel() {
		// Three cases: below the unlocked limit it advances; at the limit it shows the last-level
		// toast; above it shows the not-finished toast. For example, with unlocked 5 and current
		// 5, it only shows a toast.
		if (_game.level.getIndex() < this.maxUnlockedLevel) {
			_game.nextLevel();
			updateGameInfo();
		} else if (_game.level.getIndex() == this.maxUnlockedLevel) {
			Toast.makeText(this,
					getString(R.string.toast_label_islastlevel_message),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this,
					getString(R.string.toast_label_levelnotfinish_message),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Called on each swap but does nothing.
	 */
	private void onChangeBlock(int moves) {

	}

	private void onFinsh(int moves, int times) {
		int completedLevel;
		int maxLevel;

		// Example with maxLevel 10: finishing level 4 with stored unlocked 7 and completed 6 gives
		// completedLevel 4 and maxLevel 5. The checks below raise these to 7 and 6, so stored
		// progress never decreases.
		if (_game.level.getIndex() < Level.maxLevel) {
			completedLevel = _game.level.getIndex();
			maxLevel = _game.level.getIndex() + 1;
		} else {
			// 已经是最后一关
			maxLevel = Level.maxLevel;
			completedLevel = Level.maxLevel;
		}

		// 不低于已记录的关卡
		if (maxLevel < maxUnlockedLevel) {
			maxLevel = maxUnlockedLevel;
		}

		if (completedLevel < maxCompletedLevel) {
			completedLevel = maxCompletedLevel;
		}

		// 首选项写入
		sPrefer.edit().putInt(maxUnlockedLevelString, maxLevel).commit();
		sPrefer.edit().putInt(maxCompletedLevelString, completedLevel)
				.commit();

		Toast toast = Toast.makeText(this,
				getString(R.string.toast_label_finsh_message),
				Toast.LENGTH_LONG);

		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
		// Reads back the values just written so the fields match storage.
		maxUnlockedLevel = sPrefer.getInt(maxUnlockedLevelString, 1);
		maxCompletedLevel = sPrefer.getInt(maxCompletedLevelString, 1);
	}

	/**
	 * 初始化游戏和工具按钮等基本控制
	 */
	private void initGame() {
		_gameView = (BaseGameView) this.findViewById(R.id.gameview_area);
		ViewGroup.LayoutParams linearParams = _gameView.getLayoutParams();

		adAreaLayout = (LinearLayout) findViewById(R.id.ad_area);
		int adH = 0;
		// adH is 0, so the view takes the full screen height; Assets.SCREEN_W and SCREEN_H must
		// already be set by MainActivity.
		int linerW = Assets.SCREEN_W;
		int linerH = Assets.SCREEN_H - adH;

		linearParams.height = linerH;
		linearParams.width = linerW;

		_gameView.setLayoutParams(linearParams);

		// The Game is given the same size as the view.
		_game = new Game(this, linerW, linerH);
		_game.setPuzzleListener(new Game.PuzzleListener() {
			@Override
			public void onChangeBlock(int moves) {
				GameActivity.this.onChangeBlock(moves);
			}

			@Override
			public void onFinsh(int moves, int times) {
				// Saves progress first, then reveals the controls for the next step.
				GameActivity.this.onFinsh(moves, times);

				controlArea.setVisibility(View.VISIBLE);
				adArea.setVisibility(View.VISIBLE);
			}

		});
		_gameView.bindCalcDrawable(_game);

		gameviewLayout = (RelativeLayout) findViewById(R.id.gameview_layout);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			// Back shows the exit dialog instead of going to super.onKeyDown, so the dialog
			// decides whether to leave.
			result = false;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void showOrigPic() {
		// A new dialog is built on each call and shows whatever Assets.puzzlePhoto currently
		// holds.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setNegativeButton(getString(R.string.dialog_label_close),
				null);

		origPicDialog = builder.create();
		View view = LayoutInflater.from(this)
				.inflate(R.layout.viewpic, null);
		origPicDialog.setView(view);
		ImageView origPicIv = (ImageView) view.findViewById(R.id.orig_pic);
		origPicIv.setImageBitmap(Assets.puzzlePhoto);

		origPicDialog.show();

	}

	protected void showExitDialog() {
		// The exit dialog is built once and reused on later calls.
		if (exitDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(getResources().getString(
					R.string.game_exitdialog_message));
			builder.setTitle(getResources().getString(R.string.app_name)
					+ AndUtils.getVersion(this));
			builder.setPositiveButton(getResources().getString(
					R.string.dialog_label_exit),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Exit goes back to MainActivity and finishes this activity.
							Intent intent = new Intent(GameActivity.this,
									MainActivity.class);
							startActivity(intent);
							finish();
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

			exitDialog = builder.create();
		}
		exitDialog.show();
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.game_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_game_origPic:
			showOrigPic();
			return true;
		case R.id.menu_game_exit:
			showExitDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 前往拼图页
	 */
	private void forwardPhotoActivity(int level) {
		Intent intent = new Intent(this, PhotoActivity.class);
		Bundle bl = new Bundle();

		bl.putInt("level", level);
		// FORWARD_FOR_GAME marks the photo page as opened from the game; this activity finishes.
		bl.putInt("type", PhotoActivity.FORWARD_FOR_GAME);

		intent.putExtras(bl);
		this.startActivity(intent);
		this.finish();
	}

}

/*
 * Runs one puzzle session: it holds the current Level, a PuzzleGrid of cells and a running-or-won
 * state, draws by that state and turns touch drags into cell swaps. On touch-down it records the
 * start cell and marks it selected. Each move passes the drag offset to the grid. On touch-up it
 * either restores the block (same cell) or swaps the two cells and counts a move, then checks for
 * completion. Level changes rebuild the same grid through createGird and reset moves and state;
 * the state is static, so GameActivity reads and sets it directly.
 */
package com.pelmeria.hotpuzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Random;

import fenrorio.view.GrapComponet;

public class Game implements GrapComponet {

	public static final int STATUS_RUNING = 2;
	public static final int STATUS_WIN = 3;

	private Context mContext;

	/** 当前游戏状态 **/
	public static int state = STATUS_RUNING;

	/**
	 * A pending level request, where -1 means none; GameActivity.onResume loads it once and sets
	 * it back to -1.
	 */
	public static int PLAY_LEVEL = -1;

	private Random rand = new Random();
	private PuzzleGrid pGrid;
	private int maxRow;
	private int maxCol;

	private int startSelectedRow = -1;
	private int startSelectedCol = -1;
	public int moves = 0;

	private PuzzleListener listener;

	public int gvWidth;
	public int gvHieht;

	public Rect srcRect;

	public Rect dstRect;

	public void setPuzzleListener(PuzzleListener listener) {
		this.listener = listener;
	}

	public interface PuzzleListener {
		public void onChangeBlock(int moves);

		public void onFinsh(int moves, int times);
	}

	/** 当前关卡 **/
	public Level level;

	private int endSelectedRow = -1;
	private int endSelectedCol = -1;

	public Game(Context context, int gvW, int gvH) {
		mContext = context;
		gvWidth = gvW;
		gvHieht = gvH;
		// On a win, the 480 x 800 region at the photo's top-left is stretched over the whole
		// screen.
		srcRect = new Rect(0, 0, 480, 800);
		dstRect = new Rect(0, 0, Assets.SCREEN_W, Assets.SCREEN_H);

		// 构造函数中，每次随机产生新的“随机数”,而不是每次都得到同一个
		rand = new Random();

		// 初始化关卡
		level = Level.getLevel(1);
		// 绑定这个行数和列数
		maxRow = level.getRow();
		maxCol = level.getCol();

		// 初始化拼图方格
		pGrid = new PuzzleGrid(maxRow, maxCol, level, gvW, gvH);

		// Because state is static, a new Game clears a won state left by an earlier one.
		state = STATUS_RUNING;

	}

	public void present(Canvas canvas) {
		switch (state) {
		case STATUS_RUNING:
			presentRunning(canvas);
			break;
		case STATUS_WIN:
			presentWin(canvas);
			break;
		}
	}

	public void presentRunning(Canvas canvas) {
		// 画正在游戏，平常时候的界面数据
		// -----------------画背景------------------
		if (canvas != null) {
			// 绘制背景
			canvas.drawColor(Color.BLACK);
			pGrid.paint(canvas, 0, 0);

		}
	}

	public void presentWin(Canvas canvas) {
		// 胜利
		// -----------------绘制背景-----------------
		if (canvas == null) {
			return;
		}
		canvas.drawBitmap(Assets.puzzlePhoto, srcRect, dstRect, null);
	}

	@Override
	public void draw(Canvas canvas) {
		present(canvas);
	}

	public void retry() {
		moves = 0;
		// Fetches the Level again by its own index so the grid is rebuilt from the level's data.
		level = Level.getLevel(level.getIndex());
		pGrid.createGird(level, gvWidth, gvHieht);
		state = STATUS_RUNING;
	}

	public void loadLevel(int index) {
		// An index outside the level range is ignored, so the current level, moves and state stay
		// as they were.
		if (index < Level.minLevel || index > Level.maxLevel) {
			return;
		}

		moves = 0;
		level = Level.getLevel(index);
		pGrid.createGird(level, gvWidth, gvHieht);
		state = STATUS_RUNING;
	}

	public void nextLevel() {
		// At the last level this does nothing; previousLevel likewise stops at the first.
		if (level.getIndex() < Level.maxLevel) {
			moves = 0;
			level = Level.getLevel(level.getIndex() + 1);
			pGrid.createGird(level, gvWidth, gvHieht);
			state = STATUS_RUNING;
		}
	}

	public void previousLevel() {
		if (level.getIndex() > Level.minLevel) {
			moves = 0;
			level = Level.getLevel(level.getIndex() - 1);
			pGrid.createGird(level, gvWidth, gvHieht);
			state = STATUS_RUNING;
		}
	}

	/**
	 * Touch coordinates are static and shared by every Game instance.
	 */
	public static int mTouchCurrX;
	public static int mTouchCurrY;
	public static int mTouchStartX;
	public static int mTouchStartY;

	@Override
	public boolean onTouch(MotionEvent event) {
		int tempX = (int) event.getX();
		int tempY = (int) event.getY();

		switch (state) {
		case STATUS_RUNING:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTouchCurrX = tempX;
				mTouchStartX = tempX;

				mTouchCurrY = tempY;
				mTouchStartY = tempY;

				// 拖动的起始点
				int[] rc = pGrid.getRowCol(tempX, tempY);
				// getRowCol returns {row, col} for the touch point.
				startSelectedRow = rc[0];
				startSelectedCol = rc[1];
				pGrid.showSelectBlock(startSelectedRow, startSelectedCol);
				return true;

			case MotionEvent.ACTION_MOVE:
				mTouchCurrX = tempX;
				mTouchCurrY = tempY;

				// The offset is measured from the touch-down point, not from the last move: down
				// at (100,200) and now at (130,190) passes (30,-10).
				pGrid.moveBlock(mTouchCurrX - mTouchStartX, mTouchCurrY
						- mTouchStartY);
				return true;

			case MotionEvent.ACTION_UP:
				mTouchCurrX = tempX;
				mTouchCurrY = tempY;

				// 拖动的终点
				rc = pGrid.getRowCol(tempX, tempY);
				endSelectedRow = rc[0];
				endSelectedCol = rc[1];
				// The start content comes from the dragged block and the end content from the cell
				// under the release point.
				int startId = pGrid.getMoveBlockCell();
				int endId = pGrid.getCell(endSelectedRow, endSelectedCol);

				if (startSelectedRow == endSelectedRow
						&& startSelectedCol == endSelectedCol) {
					// 这里所作的是直接还原，尽量保证当前块在背景后面
					pGrid.resetSelectBlock();
					pGrid.hiddenSelectBlock();
				} else {
					// 直接交换内容
					pGrid.changeCell(endSelectedCol, endSelectedRow, startId);
					pGrid.changeCell(startSelectedCol, startSelectedRow, endId);
					pGrid.hiddenSelectBlock();
					moves++;

					if (listener != null) {
						listener.onChangeBlock(moves);
					}
				}
				// Clearing the selection lets the next gesture start fresh.
				startSelectedRow = -1;
				startSelectedCol = -1;
				endSelectedRow = -1;
				endSelectedCol = -1;

				// Completion is checked after every release, including one that swapped nothing.
				if (pGrid.isFinish()) {
					state = STATUS_WIN;

					if (listener != null) {
						// The times argument is always 0 here.
						listener.onFinsh(moves, 0);
					}
				}
				return true;
			}
			// Other actions fall through to return true, so every touch event is consumed.
			break;
		case STATUS_WIN:
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	public int getLevelIndex() {
		return level.getIndex();
	}
}

/*
 * Base for the screens that BaseGame drives: each frame the game calls update and then present,
 * and pause, resume and dispose follow the game's lifecycle. Subclasses also receive key and touch
 * input.
 */
package fenrorio;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class BaseScreen {
	protected BaseGame game;
	/**
	 * Fixed frame step of 1/60 second; BaseGame and GameObject copy it as their standard delta
	 * time.
	 */
	public static float delatTime = 0.016666668f;

	public BaseScreen(BaseGame game) {
		this.game = game;
	}

	public abstract void update();

	public void present(Canvas canvas) {
	}

	public abstract void pause();

	public abstract void resume();

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	public abstract boolean onKeyUp(int keyCode, KeyEvent event);

	public abstract boolean onTouch(MotionEvent event);

	public abstract void dispose();
}

/*
 * The game side of BaseGameView: a per-frame draw plus input handlers that return whether they
 * consumed the event.
 */
package fenrorio.view;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * What BaseGameView draws each frame and hands its input to.
 */
public interface GrapComponet {
	void draw(Canvas canvas);

	boolean onTouch(MotionEvent event);

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);
}

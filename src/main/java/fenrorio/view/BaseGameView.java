/*
 * Runs a redraw loop for one bound GrapComponet. Once bindCalcDrawable sets it, every frame draws
 * it and every touch goes to it, and the view keeps no other state.
 */
package fenrorio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the bound component on every frame and hands it the view's touches.
 */
public class BaseGameView extends View {
	private GrapComponet component;

	public BaseGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindCalcDrawable(GrapComponet component) {
		this.component = component;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (component != null) {
			component.draw(canvas);
		}
		// ask for the next frame, so changes made outside a touch are drawn too
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no component this returns false, and a false on ACTION_DOWN means Android sends
		// this view none of that gesture's later events.
		return component != null && component.onTouch(event);
	}
}

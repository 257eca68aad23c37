/*
 * Runs a game as one current BaseScreen at a time, with a black overlay that fades between
 * screens. Each render call updates and presents the screen, then, while a fade is running, steps
 * a shared alpha by 20 and paints the whole canvas black at that alpha. create must be called
 * before render, setScreen, pause, resume or dispose, because those use the screen it sets. The
 * alpha and paint are static, so every BaseGame instance shares them.
 */
package fenrorio;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class BaseGame {
	protected BaseScreen screen;
	protected BaseScreen newScreen;
	// game status
	public float accum = 0;
	private int fadeType;
	private static int alphaInt;
	private int screenState;
	private static Paint paint;
	public float standardDeltaTime = BaseScreen.delatTime;
	private static int alphaStep = 20;
	ScreenCallBack cb;

	private static final int FADE_NULL = 0;
	private static final int FADE_IN = 1;
	private static final int FADE_OUT = 2;
	private static final int ALPHA_MIN = 0;
	private static final int ALPHA_MAX = 255;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_FADE = 1;
	static {
		alphaInt = ALPHA_MIN;
		paint = new Paint();
		paint.setColor(Color.BLACK);
	}

	public abstract BaseScreen getStartScreen();

	public BaseGame() {
		fadeType = FADE_NULL;
		screenState = STATE_NORMAL;
	}

	public void setScreen(BaseScreen newScreen) {
		this.newScreen = newScreen;
		// The old screen is paused and then disposed before the new one takes its place, so it
		// gets no further update or present calls.
		screen.pause();
		changeScreen();
	}

	private void changeScreen() {
		screen.dispose();
		screen = newScreen;
	}

	public void create() {
		screen = getStartScreen();
		fadeIn();
	}

	public void resize(int width, int height) {
	}

	public void resume() {
		screen.resume();
	}

	/**
	 * During a fade in that starts at 255, alpha goes 235, 215 and so on, and the thirteenth step
	 * reaches -5, which is clamped to 0. That ends the fade and fires the callback.
	 */
	private void update() {
		switch (fadeType) {
		case FADE_IN:
			alphaInt -= alphaStep;
			break;
		case FADE_OUT:
			alphaInt += alphaStep;
			break;
		}
		if (alphaInt <= ALPHA_MIN) {
			alphaInt = ALPHA_MIN;
		} else if (alphaInt >= ALPHA_MAX) {
			alphaInt = ALPHA_MAX;
		}
		switch (fadeType) {
		case FADE_IN:
			if (alphaInt == ALPHA_MIN) {
				screenState = STATE_NORMAL;
				onFadeFinsh();
			}
			break;
		case FADE_OUT:
			if (alphaInt == ALPHA_MAX) {
				screenState = STATE_NORMAL;
				onFadeFinsh();
			}
			break;
		}
	}

	public void render(Canvas canvas) {
		screen.update();
		screen.present(canvas);
		if (STATE_FADE == screenState) {
			update();
			paint.setAlpha(alphaInt);
			canvas.drawPaint(paint);
		}
	}

	public void pause() {
		screen.pause();
	}

	public void dispose() {
		screen.dispose();
	}

	private void fadeIn() {
		alphaInt = ALPHA_MAX;
		fadeType = FADE_IN;
		screenState = STATE_FADE;
	}

	private void fadeOut() {
		alphaInt = ALPHA_MIN;
		fadeType = FADE_OUT;
		screenState = STATE_FADE;
	}

	/**
	 * The callback is cleared after it runs, so each one is notified once at most.
	 */
	private void onFadeFinsh() {
		if (cb != null) {
			cb.onFinshFade();
			cb = null;
		}
	}

	private void setFadeCallBack(ScreenCallBack cb) {
		this.cb = cb;
	}
}

package javax.midp.game;

import android.graphics.Canvas;

/**
 * Replacement for the MIDP game API on Android's Bitmap and Canvas (no registry serves one): the
 * base of every layer, with its position, size and visibility.
 */
public abstract class Layer {
	int x;
	int y;
	int width;
	int height;
	boolean visible = true;

	/**
	 * No check for negative sizes, unlike MIDP, which throws IllegalArgumentException.
	 */
	Layer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public abstract void paint(Canvas canvas);
}

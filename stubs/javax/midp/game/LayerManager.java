package javax.midp.game;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the MIDP game API's LayerManager: paints its visible layers through a view window,
 * the layer appended first on top.
 */
public class LayerManager {
	private List<Layer> layers = new ArrayList<Layer>();
	private int viewX;
	private int viewY;
	private int viewWidth;
	private int viewHeight;
	private boolean windowSet;

	/**
	 * A layer already added is added again, unlike MIDP, which removes it first.
	 */
	public void append(Layer layer) {
		layers.add(layer);
	}

	public void setViewWindow(int x, int y, int width, int height) {
		viewX = x;
		viewY = y;
		viewWidth = width;
		viewHeight = height;
		windowSet = true;
	}

	/**
	 * Draws the view window's part of the layers (all of them while no window is set) with its top
	 * left corner at (x, y).
	 */
	public void paint(Canvas canvas, int x, int y) {
		canvas.save();
		if (windowSet) {
			canvas.clipRect(x, y, x + viewWidth, y + viewHeight);
		}
		canvas.translate(x - viewX, y - viewY);
		for (int i = layers.size() - 1; i >= 0; i--) {
			if (layers.get(i).visible) {
				layers.get(i).paint(canvas);
			}
		}
		canvas.restore();
	}
}

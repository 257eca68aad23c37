/*
 * Draws a tile map through a LayerManager and keeps the tile numbers in gridData as [row][col].
 * paint records the drawing position, and setViewWindow records the size, and getBounds combines
 * the two into the area last painted. A subclass must set tiledLayer and gridData before
 * changeCell is used.
 */
package fenrorio;

import android.graphics.Canvas;
import android.graphics.Rect;

import javax.midp.game.LayerManager;
import javax.midp.game.TiledLayer;

public abstract class TiledGrid {
	protected LayerManager layerManager = null;
	protected TiledLayer tiledLayer; // painter object
	public int[][] gridData; // map multi-dimensional array data
	protected int gridX;
	protected int gridY;
	protected int gridWidth;
	protected int gridHeight;
	protected Rect bounds;

	public TiledGrid() {
		bounds = new Rect();
		layerManager = new LayerManager();
	}

	/**
	 * The same Rect is returned each time, so callers share it and see later updates.
	 */
	public Rect getBounds() {
		bounds.left = gridX;
		bounds.top = gridY;
		bounds.right = bounds.left + gridWidth;
		bounds.bottom = bounds.top + gridHeight;
		return bounds;
	}

	public int[][] getGridData() {
		return gridData;
	}

	public void setViewWindow(int x, int y, int width, int height) {
		this.gridWidth = width;
		this.gridHeight = height;
		layerManager.setViewWindow(x, y, width, height);
	}

	public void paint(Canvas g, int x, int y) {
		this.gridX = x;
		this.gridY = y;
		if (layerManager != null) {
			layerManager.paint(g, x, y);
		}
	}

	public void changeCell(int col, int row, int newTile) {
		// setCell takes column then row, while gridData is indexed row then column, and both are
		// updated so they stay in step.
		tiledLayer.setCell(col, row, newTile);
		this.gridData[row][col] = newTile;
	}
}

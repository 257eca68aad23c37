package javax.midp.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Replacement for the MIDP game API's TiledLayer: a grid of cells, each holding a tile of the image
 * (tile 1 is the image's first frame, 0 an empty cell), drawn scaled to the display size.
 */
public class TiledLayer extends Layer {
	private Bitmap image;
	private int tileWidth;
	private int tileHeight;
	private int displayWidth;
	private int displayHeight;
	private int[][] cells;

	public TiledLayer(int columns, int rows, Bitmap image, int tileWidth, int tileHeight, int displayWidth,
			int displayHeight) {
		super(columns * displayWidth, rows * displayHeight);
		this.image = image;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.cells = new int[rows][columns];
	}

	/**
	 * Tile indices beyond the image are not checked, unlike MIDP, which throws.
	 */
	public void setCell(int col, int row, int tileIndex) {
		cells[row][col] = tileIndex;
	}

	@Override
	public void paint(Canvas canvas) {
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				// Negative values, which are animated tiles in MIDP, are left empty here.
				if (cells[row][col] > 0) {
					int left = x + col * displayWidth;
					int top = y + row * displayHeight;
					Sprite.drawFrame(canvas, image, cells[row][col] - 1, tileWidth, tileHeight,
							new Rect(left, top, left + displayWidth, top + displayHeight));
				}
			}
		}
	}
}

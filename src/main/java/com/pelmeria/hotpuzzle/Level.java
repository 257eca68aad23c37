package com.pelmeria.hotpuzzle;

/**
 * One puzzle level: its index and the grid's rows and columns. Level 1 is 3 x 3, and each level
 * adds a row or a column in turn, up to 7 columns; every size cuts the 480 x 800 photo into exactly
 * row x col tiles.
 */
public class Level {
	public static final int minLevel = 1;
	/** One level for each photo in assets, 101.jpg to 112.jpg **/
	public static final int maxLevel = 12;

	private static final int maxCol = 7;

	private int index;
	private int row;
	private int col;

	private Level(int index, int row, int col) {
		this.index = index;
		this.row = row;
		this.col = col;
	}

	public static Level getLevel(int index) {
		return new Level(index, 3 + index / 2, Math.min(maxCol, 3 + (index - 1) / 2));
	}

	public int getIndex() {
		return index;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}
}

/*
 * Maps a level index to its grid size by looking it up in a fixed table. getLevel is the only way
 * to build a Level, and a Level never changes once built.
 */
package com.pelmeria.hotpuzzle;

/**
 * One puzzle level: its index and the grid's rows and columns. Level 1 is 3 x 3, and each level
 * adds a row or a column, never more than 7 columns; every size cuts the 480 x 800 photo into
 * exactly row x col tiles.
 */
public class Level {
	/** rows and columns of levels 1 to maxLevel **/
	private static final int[][] sizes = { { 3, 3 }, { 4, 3 }, { 4, 4 }, { 5, 4 }, { 5, 5 }, { 6, 5 },
			{ 6, 6 }, { 7, 6 }, { 7, 7 }, { 8, 7 }, { 9, 7 }, { 10, 7 } };

	public static final int minLevel = 1;
	/** One level for each photo in assets, 101.jpg to 112.jpg **/
	public static final int maxLevel = sizes.length;

	private int index;
	private int row;
	private int col;

	private Level(int index, int row, int col) {
		this.index = index;
		this.row = row;
		this.col = col;
	}

	public static Level getLevel(int index) {
		// The index must lie between minLevel and maxLevel. Level 3 reads sizes[2], giving 4 rows
		// and 4 columns, while 0 or 13 throws ArrayIndexOutOfBoundsException.
		return new Level(index, sizes[index - 1][0], sizes[index - 1][1]);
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

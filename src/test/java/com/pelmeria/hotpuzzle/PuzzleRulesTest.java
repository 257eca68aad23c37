/*
 * Checks the level table, the shuffled grid and the mapping from touch coordinates to cells,
 * without running any activity.
 */
package com.pelmeria.hotpuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PuzzleRulesTest extends AppTest {

	@Test
	public void levelsGrowFromThreeByThreeAndCutThePhotoExactly() {
		assertEquals(3, Level.getLevel(Level.minLevel).getRow());
		assertEquals(3, Level.getLevel(Level.minLevel).getCol());
		assertTrue(Level.maxLevel >= 12);
		for (int i = Level.minLevel; i <= Level.maxLevel; i++) {
			Level level = Level.getLevel(i);
			assertEquals(i, level.getIndex());
			assertTrue(level.getCol() <= 7);
			// Integer division must give back the count: 7 columns make tiles 480 / 7 = 68 wide,
			// and 480 / 68 = 7.
			assertEquals(level.getCol(), 480 / (480 / level.getCol()));
			assertEquals(level.getRow(), 800 / (800 / level.getRow()));
			if (i > Level.minLevel) {
				Level before = Level.getLevel(i - 1);
				// Tile counts grow strictly; for example, level 10 has 8 x 7 = 56 tiles against
				// level 9's 49.
				assertTrue(level.getRow() * level.getCol() > before.getRow() * before.getCol());
			}
		}
	}

	@Test
	public void shuffleHandsOutEveryTileOnceAndNeverASolvedGrid() {
		Assets.load(context());
		for (int index : new int[] { Level.minLevel, Level.maxLevel }) {
			Level level = Level.getLevel(index);
			int n = level.getRow() * level.getCol();
			int[] tiles = new int[n];
			for (int i = 0; i < n; i++) {
				tiles[i] = i + 1;
			}
			for (int round = 0; round < 50; round++) {
				PuzzleGrid grid = new PuzzleGrid(level.getRow(), level.getCol(), level, 480, 800);
				assertFalse(grid.isFinish());
				// Once sorted, the cells must read 1 to n, so each tile appears exactly once.
				int[] seen = Arrays.stream(grid.gridData).flatMapToInt(Arrays::stream).sorted().toArray();
				assertArrayEquals(tiles, seen);
			}
		}
	}

	@Test
	public void getRowColClampsIntoTheGrid() {
		Assets.load(context());
		PuzzleGrid grid = new PuzzleGrid(3, 3, Level.getLevel(1), 300, 300);

		// Cells here are 100 px, x picks the column and y picks the row. (150, 250) is row 2,
		// column 1, and out-of-range values clamp to 0 or 2.
		assertArrayEquals(new int[] { 2, 1 }, grid.getRowCol(150, 250));
		assertArrayEquals(new int[] { 0, 2 }, grid.getRowCol(999, -150));
		assertArrayEquals(new int[] { 2, 0 }, grid.getRowCol(-5, 301));
	}
}

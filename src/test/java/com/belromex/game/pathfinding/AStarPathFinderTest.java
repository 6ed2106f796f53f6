/*
 * Runs AStarPathFinder on a grid walled at column 5 from row 0 to row 7, so rows 8 and 9 are the
 * only way across. From {2,2} to {2,9} the path must start and end there, stay on walkable cells,
 * move at most one cell per axis each step and cross column 5 below the wall.
 */
package com.belromex.game.pathfinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import org.junit.Test;

/**
 * The hero's path finder on the scene's walkable grid (1 walkable, 0 blocked, [y][x]; positions
 * {y, x}), as RoleActor.moveWithPath runs it.
 */
public class AStarPathFinderTest {

	/** 12 x 10 cells, all walkable but a wall in column 5 from row 0 to row 7. */
	private static byte[][] walledGrid() {
		// Indexed [y][x]: 10 rows of 12 columns.
		byte[][] grid = new byte[10][12];
		for (byte[] row : grid) {
			java.util.Arrays.fill(row, (byte) 1);
		}
		for (int y = 0; y <= 7; y++) {
			grid[y][5] = 0;
		}
		return grid;
	}

	@Test
	public void pathGoesRoundTheWallInSingleSteps() {
		byte[][] grid = walledGrid();
		AStarPathFinder finder = new AStarPathFinder();
		finder.setGrid(grid);
		LinkedList path = finder.findPath(new short[] { 2, 2 }, new short[] { 2, 9 });
		short[] first = (short[]) path.getFirst();
		short[] last = (short[]) path.getLast();
		assertEquals(2, first[0]);
		assertEquals(2, first[1]);
		assertEquals(2, last[0]);
		assertEquals(9, last[1]);
		boolean belowWall = false;
		short[] prev = null;
		for (Object o : path) {
			short[] p = (short[]) o;
			assertEquals("no step onto the wall at " + p[0] + "," + p[1], 1, grid[p[0]][p[1]]);
			if (prev != null) {
				assertTrue(Math.abs(p[0] - prev[0]) <= 1 && Math.abs(p[1] - prev[1]) <= 1);
			}
			// Column 5 can only be crossed at row 8 or 9.
			belowWall |= p[1] == 5 && p[0] >= 8;
			prev = p;
		}
		assertTrue("the path passes the wall's end", belowWall);
	}

	@Test
	public void noPathToABlockedCellOrAcrossAClosedWall() {
		byte[][] grid = walledGrid();
		AStarPathFinder finder = new AStarPathFinder();
		finder.setGrid(grid);
		// {3, 5} lies on the wall itself.
		assertNull(finder.findPath(new short[] { 2, 2 }, new short[] { 3, 5 }));
		// Closing both rows below the wall splits the grid in two, so no path exists.
		grid[8][5] = 0;
		grid[9][5] = 0;
		assertNull(finder.findPath(new short[] { 2, 2 }, new short[] { 2, 9 }));
	}
}

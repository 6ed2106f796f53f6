/*
 * Wraps a row-major byte grid read as cells[y][x], with no bounds checks.
 */
package com.belromex.game.pathfinding;

public class WalkableGrid {
	private int width = 0;
	private int height = 0;
	private byte[][] cells = null;
	

	public WalkableGrid() {
	}

	public void setCells(byte[][] cells) {
		this.cells = cells;
		// Keeps the caller's array itself. Width comes from the first row, so rows are taken to be
		// of equal length, and an empty grid throws.
		this.width = cells[0].length;
		this.height = cells.length;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public byte getCell(int x, int y) {
		return this.cells[y][x];
	}

	public boolean isWalkable(int x, int y) {
		return this.getCell(x, y) != 1;
	}

	public boolean isBlocked(int x, int y) {
		return this.getCell(x, y) == 1;
	}
}

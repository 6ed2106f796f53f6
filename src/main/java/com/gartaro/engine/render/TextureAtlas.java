/*
 * Fixed grid of equal cells over one GL texture, recording which cells hold images. The
 * constructor creates an empty texture of the full size with linear filtering and derives rows and
 * columns by integer division. Cells are claimed through setCell and found with findFreeCell,
 * which scans row by row.
 */
package com.gartaro.engine.render;

import android.graphics.Bitmap;
import android.graphics.Point;

import javax.microedition.khronos.opengles.GL10;

public class TextureAtlas {
	private int width;
	private int height;
	private int cellWidth;
	private int cellHeight;
	private int rows;
	private int columns;
	private GLImage texture;
	/**
	 * occupied[row][column]: 0 means free, and any other value means taken.
	 */
	private int[][] occupied;

	public TextureAtlas(int isw, int ish, int icw, int ich) {
		width = 0;
		height = 0;
		cellWidth = 0;
		cellHeight = 0;
		rows = 0;
		columns = 0;
		texture = null;
		occupied = null;
		Bitmap emptyBmp = Bitmap.createBitmap(isw, ish,
				Bitmap.Config.ARGB_8888);

		// Linear filtering is set only while this texture is created, then switched to nearest for
		// textures created afterwards.
		GLHelper.setMinFilter(GL10.GL_LINEAR);
		GLHelper.setMagFilter(GL10.GL_LINEAR);
		texture = new GLImage(emptyBmp);
		GLHelper.setMinFilter(GL10.GL_NEAREST);
		GLHelper.setMagFilter(GL10.GL_NEAREST);
		width = isw;
		height = ish;
		cellWidth = icw;
		cellHeight = ich;
		// Integer division drops partial cells: 1024x512 with 100x100 cells gives 5 rows and 10
		// columns.
		rows = height / cellHeight;
		columns = width / cellWidth;
		occupied = new int[rows][columns];
		this.clear();
	}

	public void setCell(int row, int column, int state) {
		occupied[row][column] = state;
	}

	public GLImage getTexture() {
		return texture;
	}

	public Point findFreeCell() {

		// Returns (column, row) of the first free cell in row-major order, or (-1, -1) when every
		// cell is taken.
		Point result = new Point(-1, -1);
		for (int i = 0; i < rows; ++i)
			for (int j = 0; j < columns; ++j) {
				if (occupied[i][j] == 0) {
					result.set(j, i);
					return result;
				}
			}

		return result;

	}

	public int getCellWidth() {
		return cellWidth;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	/**
	 * Marks every cell free without touching the texture's pixels.
	 */
	public void clear() {
		for (int i = 0; i < rows; ++i)
			for (int j = 0; j < columns; ++j) {
				occupied[i][j] = 0;
			}
	}
}

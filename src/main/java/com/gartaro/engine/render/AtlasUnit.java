/*
 * One occupied cell of a TextureAtlas that holds an image. createUnit claims the first free cell,
 * scales the source bitmap to the cell size, uploads it into that part of the atlas texture and
 * records the cell's pixel bounds; release marks the cell free again. Both use the atlas texture
 * through GL, so they need a thread with the GL context current.
 */
package com.gartaro.engine.render;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLUtils;

import com.gartaro.engine.log.Logger;

import javax.microedition.khronos.opengles.GL10;

public class AtlasUnit {
	private TextureAtlas atlas;
	private int row;
	private int column;
	private int sourceWidth;
	private int sourceHeight;
	private Rect bounds;
	private Rect region;

	public AtlasUnit() {
		atlas = null;
		row = 0;
		column = 0;
		sourceWidth = 0;
		sourceHeight = 0;
		bounds = null;
		region = null;
	}

	public void release() {
		this.bounds = null;
		this.region = null;
		// Frees the grid cell; a second release throws NullPointerException because atlas has
		// already been cleared.
		atlas.setCell(row, column, 0);
		atlas = null;
	}

	public static AtlasUnit createUnit(TextureAtlas atlas, Bitmap src) {
		AtlasUnit unit = null;

		if (atlas == null) {
			Logger.warn("createImagetlasUnit", "ImageAtlas is null!");
			return unit;
		}

		// The cell is marked used only after every check passes, so a rejected call leaves the
		// grid unchanged.
		Point coord = atlas.findFreeCell();

		// (-1, -1) is what findFreeCell returns when every cell is taken.
		if (coord.equals(-1, -1)) {
			Logger.warn("createImagetlasUnit",
					"there is no enough atlas room!");
			return unit;
		}

		if (src == null) {
			Logger.warn("createImagetlasUnit", "src bitmap is null!");
			return unit;
		}

		unit = new AtlasUnit();
		// Point.x is the column and Point.y the row, matching findFreeCell.
		unit.row = coord.y;
		unit.column = coord.x;
		unit.atlas = atlas;
		unit.atlas.setCell(coord.y, coord.x, 1);

		int cellWidth = unit.atlas.getCellWidth();
		int cellHeight = unit.atlas.getCellHeight();
		unit.sourceWidth = src.getWidth();
		unit.sourceHeight = src.getHeight();

		// Stretches to exactly one cell, without bilinear filtering; the aspect ratio is not kept,
		// so the original size is stored separately.
		Bitmap scaled = Bitmap.createScaledBitmap(src, cellWidth, cellHeight,
				false);

		// E.g. 64x32 cells and a free cell at column 3, row 2 give a top-left pixel of (192, 64).
		int left = coord.x * cellWidth;
		int top = coord.y * cellHeight;

		GLHelper.bindTexture(unit.atlas.getTexture().getTextureId());
		// Writes mip level 0 only, replacing the pixels of this cell's region.
		GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, left, top, scaled);
		// createScaledBitmap may hand back the source itself
		if (scaled != src)
			scaled.recycle();

		unit.bounds = new Rect();
		// The cell's pixel rectangle in the atlas texture, e.g. (192, 64, 256, 96) for the example
		// above.
		unit.bounds.set(left, top, left + cellWidth, top + cellHeight);
		unit.region = new Rect();
		return unit;
	}
}

package com.gartaro.engine.render;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * class GlyphCell
 * 
 */
class GlyphCell {

	// atlas of this glyph cell
	final CharacterAtlas		atlas;

	// row in the atlas
	public short				row;

	// column in the atlas
	public short				column;

	// store int character
	public int					charCode;

	// int key used to store in hashtable
	public Integer				charKey;	

	// 4 texcoords (0-1 range)
	public float[]				uvCoords;

	// The offset of a rendered glyph
	// use to compute the glyphs' starting pos
	public byte					baseline;

	/**
	 * Renders the glyph at once, so the atlas canvas, bitmap and texture must already exist, and
	 * the call must run on the GL thread because it uploads with texSubImage2D.
	 */
	public GlyphCell(CharacterAtlas _atlas, int _row, int _col, char ch) {
		atlas = _atlas;
		row = (-1);
		column = (-1);
		this.charCode = 0;
		this.charKey = null;
		this.uvCoords = null;
		this.baseline = 0;
		this.uvCoords = new float[8];
		renderGlyph(_row, _col, ch);
	}

	public void renderGlyph(int _row, int _col, char ch) {

		this.charCode = ch;
		charKey = new Integer(charCode);

		row = (short) _row;
		column = (short) _col;

		// store how big the rendered character is
		// then we need to consider the character width in 
		// the startPos
		baseline = (byte) (atlas.fontHelper.charWidth(ch));

		// cells are 16 wide and 24 high
		int x00 = column * 16;

		// include baseline is top-left
		int y00 = row * 24 + atlas.baseline;
		// The right edge is the cell's left edge plus the glyph width from getCharOffset, e.g.
		// width 9 in column 2 gives x 32 to 41.
		int x01 = column * 16 + baseline;

		// include baseline are top-right
		int y01 = row * 24 + atlas.baseline;
		int x11 = column * 16 + baseline;

		// always at bottom
		int y11 = row * 24;
		int x10 = column * 16;

		// bottom
		int y10 = row * 24;

		// 0-1: texture coordinates, the atlas is 1024 x 1024:
		if (atlas.data.orientation == 0) {
			uvCoords[0] = Texture2D.toU(x00, 1024);
			uvCoords[1] = Texture2D.toV(y00, 1024);

			uvCoords[2] = Texture2D.toU(x01, 1024);
			uvCoords[3] = Texture2D.toV(y01, 1024);

			uvCoords[4] = Texture2D.toU(x11, 1024);
			uvCoords[5] = Texture2D.toV(y11, 1024);

			uvCoords[6] = Texture2D.toU(x10, 1024);
			uvCoords[7] = Texture2D.toV(y10, 1024);
		} else if (atlas.data.orientation == 1) {
			// Orientation 1 uses the same four corners in a different order; any other orientation
			// leaves uvCoords as they were.
			uvCoords[0] = Texture2D.toU(x11, 1024);
			uvCoords[1] = Texture2D.toV(y11, 1024);

			uvCoords[2] = Texture2D.toU(x01, 1024);
			uvCoords[3] = Texture2D.toV(y01, 1024);

			uvCoords[4] = Texture2D.toU(x10, 1024);
			uvCoords[5] = Texture2D.toV(y10, 1024);

			uvCoords[6] = Texture2D.toU(x00, 1024);
			uvCoords[7] = Texture2D.toV(y00, 1024);
		}

		atlas.paint.setTextAlign(Paint.Align.LEFT);
		
		// render the glyph to our bitmap
		atlas.chars[0] = ch;
		atlas.canvas.save();
		// Clears the scratch bitmap so the previous glyph does not show through in this cell.
		atlas.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		for (int i = 0; i < 2; i++) {
			atlas.canvas.drawText(atlas.chars, 0, 1, 0, atlas.fontHelper.getBaseline(), atlas.paint);
		}
		atlas.canvas.restore();// store snapshot, will rollback the canvas operation

		// send to texture
		GLHelper.bindTexture(atlas.texture.getTextureId());
		// The whole atlas bitmap is copied to the cell's pixel origin, e.g. row 3, column 2 goes
		// to (32, 72).
		GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, column * 16, row * 24, atlas.bitmap);

	}// renderGlyph()

}// GlyphCell

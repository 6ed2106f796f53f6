package com.gartaro.engine.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.HashMap;

/**
 * Glyph cache for GL text: each character is drawn once, white, at TEXT_SIZE into a 16x24 cell of a
 * 1024x1024 texture (a GlyphCell), and text is drawn as one quad per character, tinted by the
 * current colour and scaled to the text size. When every cell is taken the cache starts over.
 * Glyphs are rendered on the GL thread.
 */
class CharacterAtlas {

	static final int			TEXT_SIZE	= 16;

	// measures and sizes the glyphs
	final Font					fontHelper;

	// height of a glyph in its cell, in pixels
	final int					baseline;

	// the texture's layout
	final Texture2D				data;

	final Paint					paint;

	// the character being rendered
	final char[]				chars		= new char[1];

	// one cell: a glyph is drawn here, then copied into the texture
	final Bitmap				bitmap;
	final Canvas				canvas;

	final GLImage				texture;

	private final TextureAtlas	cells;
	private final HashMap		glyphs		= new HashMap();

	CharacterAtlas() {
		fontHelper = new Font();
		fontHelper.setTextSize(TEXT_SIZE);
		paint = fontHelper.getPaint();
		paint.setColor(0xFFFFFFFF);
		baseline = Math.min(24, fontHelper.getHeight());
		data = new Texture2D();
		bitmap = Bitmap.createBitmap(16, 24, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		cells = new TextureAtlas(1024, 1024, 16, 24);
		texture = cells.getTexture();
	}

	GlyphCell getGlyph(char ch) {
		GlyphCell cell = (GlyphCell) glyphs.get(Integer.valueOf(ch));
		if (cell == null) {
			Point free = cells.findFreeCell();
			if (free.x < 0) {
				glyphs.clear();
				cells.clear();
				free = cells.findFreeCell();
			}
			cells.setCell(free.y, free.x, 1);
			cell = new GlyphCell(this, free.y, free.x, ch);
			glyphs.put(cell.charKey, cell);
		}
		return cell;
	}
}

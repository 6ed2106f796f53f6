/*
 * A fixed 140×45 text cell drawn through the UiComponent calls. drawLabel centres plain text until
 * load has parsed it into rich lines, and centres those lines afterwards. An optional overlay
 * sprite is drawn beneath the text. Touches are never taken, and compareOrder reports every other
 * component as equal.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;

import java.util.ArrayList;

public class TextLabel implements UiComponent {
	
	
	public ArrayList items= null;
	
	public boolean highlighted = false;
	
	@Override
	public int compareTo(Object arg0) {
		return compareOrder((UiComponent)arg0);
	}
	
	private SpritePlayer overlay;
	
	protected String text;
	
	protected int fontSize = 16, textColor = 0xffffffff;
	
	private TextLine[] textImage = null;
	
	short[] position;
	
	protected short width, height;
	
	private boolean active;
	
	public TextLabel(short[] pos, String text, ArrayList commands) {
		this.position = pos;
	
		items = commands;
		
		this.text = text;
		
		width = 140;
		height = 45;
	}

	
	@Override
	public void drawBase(Graphics g, int x, int y, AffineTransform xform){}

	
	@Override
	public void drawLabel(Graphics g, int x, int y, AffineTransform xform) {
		// Skipped when y lies outside 0..screen height, so a label reaching above the top edge is
		// not drawn at all.
		if (y < 0 || y > AppConfig.getScreenHeight()) return;
		
			if (overlay != null) {
				overlay.draw(g, x, y, xform);
			}
			
			int tx = x + (width>>1);
			int ty = y + (height >>1);
	
			if (textImage == null) {
				g.setTextSize(fontSize);
				g.setColor(textColor);
				
				g.drawText(text, tx, ty, 3);
			} else {
				
				ty = ty - (textImage[0].height >> 1);
		
				RichTextParser.drawRichAligned(g, textImage, tx, ty, 3);
			}
	}

	@Override
	public void load() {
		// Parsing happens once; the cached lines are reused on every later draw.
		if (textImage == null) {
			textImage = RichTextParser.parseRich(text, width, height, fontSize);
		}
	}

	
	/**
	 * The sprite must not be null, since it is started playing at once.
	 */
	public final void setOverlay(SpritePlayer sprite) {
		this.overlay = sprite;
		this.overlay.play();
	}
	
	@Override
	public void setActive(boolean active) {
		this.active = active;	
	}
	@Override
	public void release() {
		// Only the command list is dropped; the parsed lines and the overlay stay.
		if (items != null) items = null;
	}

	@Override
	public boolean isActive() {
		return active;
	}
	@Override
	public boolean onTouch(short x, short y, int type) {
		return false;
	}
	public int compareOrder(UiComponent arg0){
		return 0;
	}

}

/*
 * List item that draws rich text lines, already parsed, at the position the list passes; it draws
 * no base, ignores touches, reports itself inactive and compares equal to every item.
 * SuccessDialog creates one per message.
 */
package com.belromex.game.widgets.ui.extend;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.UiComponent;

/**
 * 富文本行，作为 AList 的一项显示
 */
public class ItemRow implements UiComponent{

	/**
	 * Stored as given and drawn unchanged on every drawLabel call.
	 */
	TextLine[] entries;
	

	public ItemRow(TextLine[] text) {
		ItemRow ti = this;
		ti.entries = text;
	}
	@Override
	public int compareTo(Object other) {
		   return compareItem((UiComponent)other);
	}
	@Override
	public void drawBase( Graphics g, int x, int y, AffineTransform transform ) {
		
	}

	
	@Override
	public void drawLabel(Graphics g, int x, int y, AffineTransform transform) {
		RichTextParser.drawRich(g, entries, x, y);
	}

	@Override
	public void load() {
	}

	@Override
	public boolean onTouch(short x, short y, int action) {
		return false;
	}
	
	public int compareItem(UiComponent other){
    	return 0;
    }
	@Override
	public boolean isActive() {
		return false;
	}
	@Override
	public void setActive(boolean active) {
		
	}
	@Override
	public void release() {
		
	}
}

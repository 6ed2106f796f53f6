/*
 * Draws a header for a seven-column table with fixed widths: a line across the full width, then
 * each label centered in its column. The constructor sums the widths once into totalWidth, and
 * ColoredHeaderBar reuses the same widths with a different label style. Height is fixed at 46 and
 * touches are never handled.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.widgets.ui.base.UiComponent;

/** 列名,亦即这个列表的名称 */
public class HeaderBar implements UiComponent {

	/** 各列标题 */
	public String[] labels = new String[7];
	
	/** 各列的宽度 */
	protected final static short[] columnWidths = { 149, 70, 82, 70, 70, 70, 105 };
	
	/**
	 * Sum of columnWidths: 149 + 70 + 82 + 70 + 70 + 70 + 105 = 616.
	 */
	private short totalWidth;
	
	private short barHeight;
	
	public HeaderBar() {
		
		totalWidth = 0;
		for(short width : columnWidths){
			totalWidth += width;  
		}
		
		barHeight = 46;
		
	}
	
	@Override
	public void drawBase(Graphics g, int startX, int startY, AffineTransform af) {
	}

	@Override
	public void drawLabel(Graphics g, int startX, int startY, AffineTransform af) {
		
		if(AppConfig.getScreenHeight() < 0){
			return;
		}
		
		g.setColor(0xffc3b087);
		g.drawRect(startX, startY + 2, startX + totalWidth , startY + 2);
		
		g.setColor(0xffffffff);
		
		// labels and columnWidths are indexed together, so labels must not exceed seven entries;
		// the first label centers at startX + 74.
		for(int i = 0 ; i < labels.length ; i++){
			int centerX = (columnWidths[i] >> 1) + startX;
			g.drawText(labels[i], centerX, startY + 23, 3);
			startX += columnWidths[i];
		}
		
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void load() {
		
	}

	@Override
	public void release() {

	}

	@Override
	public void setActive(boolean context) {

	}

	@Override
	public int compareTo(Object another) {
		return compareOrder((UiComponent)another);
	}


	public int compareOrder(UiComponent object) {
		return 0;
	}

	
	

	public short getBarHeight() {
		return barHeight;
	}
	
	public short getTotalWidth() {
		return totalWidth;
	}

	@Override
	public boolean onTouch(short x, short y, int action) {
		return false;
	}
}

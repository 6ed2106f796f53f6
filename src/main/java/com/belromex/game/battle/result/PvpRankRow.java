/*
 * One row of the week ranking list, drawn as a separator line over four text cells, each centred
 * in its column. The four column widths add up to 350, the width the ranking panel gives its week
 * list.
 */
package com.belromex.game.battle.result;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.widgets.ui.base.UiComponent;

public class PvpRankRow implements UiComponent {
	public String[] cells = null;
	
	private short totalWidth;
	private short rowHeight;
	private int textColor;

	/**
	 * Column widths for rank, name, profession and score, in pixels.
	 */
	protected static final short[] columnWidths = new short[] { 30, 160, 80, 80};

	/**
	 * 排行榜列表项
	 */
	public PvpRankRow(int color) {
		cells = new String[4];

		totalWidth = 0;
		for (short w : columnWidths) {
			// 30 + 160 + 80 + 80 gives 350, the length of the separator line.
			totalWidth += w;
		}

		rowHeight = 32;
		textColor = color;
	}

	public int compareRows(UiComponent uicell) {
		return 0;
	}

	@Override
	public boolean onTouch(short x, short y, int type) {
		return false;
	}

	@Override
	public void drawBase(Graphics g, int xOfs, int yOfs, AffineTransform at) {
	}

	@Override
	public void drawLabel(Graphics g, int xOfs, int yOfs, AffineTransform at) {
	    // Rows outside the vertical range of the screen are not drawn.
	    if(yOfs < 0 || yOfs > AppConfig.getScreenHeight()) {
	        return;
	    }

	    int x = xOfs;
	    int y = yOfs;

        // line
        g.setColor(0xFFC3B087);
        g.drawRect(x, y + 2, x + totalWidth, y + 2);

		y += 16;
		g.setColor(textColor);
		for (int i = 0; i < cells.length; i++) {
		    // Each cell is centred at its column start plus half its width: the rank at 15, the
		    // name at 30 + 80 = 110, the profession at 230 and the score at 310, all offset by
		    // xOfs.
		    g.drawText(cells[i], x + (columnWidths[i] >> 1), y, 3);
			x += columnWidths[i];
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
	public int compareTo(Object o) {
		return compareRows((UiComponent) o);
	}

	@Override
	public void setActive(boolean isActive) {
	}
}

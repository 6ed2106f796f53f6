/*
 * Draws one entry of a guild ranking as five text cells (rank, name, leader, level and
 * current/maximum members) with no buttons and no input handling. Rows sort ascending by their
 * sort value.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.client.element.ChannelMessage;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.UiComponent;

public class GuildRankRow implements UiComponent {
	private static final String logTag = GuildRankRow.class.getCanonicalName();

	public ChannelMessage rankInfo;
	/**
	 * Must hold at least five offsets, one per cell.
	 */
	private final int[] columnOffsets = GuildMainWindow.rankColumnOffsets;

	private short rowWidth;
	private short rowHeight;

	private AList list;

	@Override
	public int compareTo(Object another) {
		return compareRank((UiComponent) another);
	}
	
	public GuildRankRow(AList list, short width, short height) {
		rowWidth = width;
		rowHeight = height;
		this.list = list;
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void setActive(boolean active) {
	}

	@Override
	public void drawBase(Graphics g, int absX, int absY, AffineTransform at) {
	}

	@Override
	public void drawLabel(Graphics g, int absX, int absY, AffineTransform at) {
		if (absX < 0 || absY > AppConfig.getScreenHeight()) {
			return;
		}

		// Cells are centred vertically: a 47-pixel row puts text at absY + 23.
		int textY = absY + (rowHeight >> 1);
		g.setTextSize(22.0F);
		g.setColor(0xFFFFFFFF);
		// Member count is shown as current/maximum, e.g. 12/30.
		String[] properties = new String[] {
				String.valueOf(rankInfo.sort),
				rankInfo.name,
				rankInfo.leaderName,
				String.valueOf(rankInfo.level),
				rankInfo.currMemberNumber + "/" + rankInfo.maxMemberNumber,
		};
		for (int i = 0, n = properties.length; i < n; ++i) {
			int x = absX + columnOffsets[i];
			g.drawText(properties[i], x, textY, 3);
		}
	}

	@Override
	public void load() {
	}

	@Override
	public boolean onTouch(short px, short py, int action) {
		return false;
	}

	@Override
	public void release() {
	}

	public int compareRank(UiComponent other) {
		// Lower sort first, e.g. 3 - 7 = -4.
		return rankInfo.sort - ((GuildRankRow) other).rankInfo.sort;
	}

	public final void setRankInfo(ChannelMessage r) {
		// rankInfo must be set before drawing or sorting, both of which dereference it.
		rankInfo = r;
	}

}

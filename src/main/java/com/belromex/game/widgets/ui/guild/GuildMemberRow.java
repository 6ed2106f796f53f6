/*
 * Draws one guild member as a seven-cell text row: name, level, position, profession, exploit,
 * donation and a second name, in grey when the member is offline. Rows sort by position value and
 * take no input.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.client.element.NameHolder;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.UiComponent;

public class GuildMemberRow implements UiComponent {
	private static final String logTag = GuildMemberRow.class.getCanonicalName();

	public NameHolder member;
	/**
	 * Must hold at least seven offsets, one per drawn cell.
	 */
	private final int[] columnOffsets = GuildMainWindow.memberColumnOffsets;

	private short rowX;

	private short rowHeight;

	private AList list;

	@Override
	public int compareTo(Object another) {
		return compareRank((UiComponent) another);
	}
	
	public GuildMemberRow(AList list, short x, short height) {
		rowX = x;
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
		
		// Text centre is half the row height, e.g. 23 for 47.
		int textY = absY + (rowHeight >> 1);
		g.setTextSize(22.0F);
		// Online means exactly 1; any other value draws grey.
		g.setColor(member.getIsOnline() == 1 ? 0xFFFFFFFF : 0xFF888888);
		String[] properties = new String[] {
				member.getName(),
				String.valueOf(member.getLevel()),
				GameUtils.getGuildPositionName(member.getPost()),
				GameUtils.getProfessionName(member.getProfession()),
				String.valueOf(member.getExploit()),
				String.valueOf(member.getGuildDonate()),
				member.getName2(),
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
		// Ascending by post: post 1 against post 3 gives -2, so post 1 comes first.
		return member.post - ((GuildMemberRow) other).member.post;
	}

	/**
	 * Must be set before the first draw or sort, as both read member.
	 */
	public final void setMember(NameHolder m) {
		member = m;
	}
}

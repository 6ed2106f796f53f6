/*
 * Shows one reward offer as a row of two texts: its duration rounded up to minutes with a time
 * unit, and its price with the yuanbao string in a second colour. setData stores the guild and the
 * reward together, and the getters hand them back to whoever reacts to the row; the row itself
 * takes no input.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.client.element.ItemMessageExt;
import com.belromex.game.client.element.SubListMessage;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.UiComponent;

public class GuildRewardRow implements UiComponent {
	private static final String logTag = GuildRewardRow.class.getCanonicalName();

	private ItemMessageExt rewardInfo;
	private SubListMessage guildInfo;

	private final int timeOffset = 21;
	private final int yuanbaoOffset = 80;
	
	private short left;
	private short top;

	private AList list;

	@Override
	public int compareTo(Object another) {
		return compareRank((UiComponent) another);
	}
	
	public GuildRewardRow(AList list, short aleft, short atop) {
		left = aleft;
		top = atop;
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

		int textX = absX + timeOffset;
		// Vertical position is half of top, the value given to the constructor, e.g. 23 for a top
		// of 47.
		int textY = absY + (top >> 1);

		g.setTextSize(22.0F);
		
		g.setColor(0xFFFFFFFF);
		// Duration goes through getMinutesCeil before the unit string is appended.
		String value = GameUtils.getMinutesCeil((long) rewardInfo.duration) + AppConfig.getResources().getString(R.string.time_unit);
		g.drawText(value, textX, textY, 6);
		
		g.setColor(0xFF00FE94);
		value = rewardInfo.price + AppConfig.getResources().getString(R.string.yuanbao);
		// Price starts 80 pixels right of the duration, at absX + 101.
		g.drawText(value, textX + yuanbaoOffset, textY, 6);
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
		// All rows compare equal.
		return 0;
	}

	public final void setData(SubListMessage guild, ItemMessageExt reward) {
		guildInfo = guild;
		// rewardInfo must be set before drawLabel, which reads it.
		rewardInfo = reward;
	}

	public final ItemMessageExt getRewardInfo() {
		return rewardInfo;
	}

	public final SubListMessage getGuildInfo() {
		return guildInfo;
	}

}

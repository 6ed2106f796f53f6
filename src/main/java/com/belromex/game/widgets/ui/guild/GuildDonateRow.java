/*
 * Shows one guild record as a row: its message, parsed into rich-text lines, followed by its
 * formatted action time. setInfo must run before the row is drawn, since it stores the record and
 * builds the parsed lines that drawLabel paints; the row takes no input.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.MBGuildRecord;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.UiComponent;

public class GuildDonateRow implements UiComponent {
	private static final String logTag = GuildDonateRow.class.getCanonicalName();

	private MBGuildRecord info;
	private TextLine[] icons;

	private final int iconOffset = 38;
	private final int valueOffset = 700;

	private short left;
	private short top;

	private AList list;

	@Override
	public int compareTo(Object another) {
		return compareRank((UiComponent) another);
	}
	
	public GuildDonateRow(AList list, short aleft, short atop) {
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
		// Rows lying left of the origin or starting below the screen are skipped.
		if (absX < 0 || absY > AppConfig.getScreenHeight()) {
			return;
		}

		RichTextParser.drawRich(g, icons, absX + iconOffset, absY);

		g.setTextSize(22.0F);
		g.setColor(0xFFFFFFFF);
		// The action time goes through the same helper used for last-login times.
		String value = GameUtils.formatLastLoginTime(info.getActionTime());
		g.drawText(value, absX + valueOffset, absY, 17);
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

	/**
	 * Every pair compares equal, so rank gives no ordering.
	 */
	public int compareRank(UiComponent other) {
		return 0;
	}

	public final void setInfo(MBGuildRecord r) {
		info = r;
		// The parse uses left reduced by 76 (694 for a left of 770), the parser's font height and
		// text size 22.
		icons = RichTextParser.parseRich(info.getMsg(), left - 76, RichTextParser.metrics.getHeight(), 22);
	}
}

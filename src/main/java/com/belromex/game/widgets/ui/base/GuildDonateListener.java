/*
 * Touch listener for a GuildDonatePanel's content button. Only a drag event acts, opening text
 * input on that button with the guild donate hint as its title; clicks and double clicks do
 * nothing.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;

class GuildDonateListener implements TouchListener {
	final GuildDonatePanel owner;

	GuildDonateListener(GuildDonatePanel panel) {
		owner = panel;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {
		int titleId = R.string.guild_donate_hint;
		GameUtils.setupTextInput(this.owner.content, titleId, 7, false, false, true);
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

}

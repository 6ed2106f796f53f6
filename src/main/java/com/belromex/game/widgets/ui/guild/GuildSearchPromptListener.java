/*
 * Opens text entry for the guild window's search box when it is dragged; clicks and double-clicks
 * do nothing. It reads the window's package-private searchInput field directly.
 */
package com.belromex.game.widgets.ui.guild;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class GuildSearchPromptListener implements TouchListener {
	GuildSearchPromptListener(GuildMainWindow2 promotionPanel2) {
		this.window = promotionPanel2;
	}

	final GuildMainWindow2 window;

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		GameUtils.setupTextInput(window.searchInput, R.string.guild_apply_search_prompt, 7, false, false);
	}
}

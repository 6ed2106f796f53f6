package com.belromex.game.widgets.ui.cooldown;

import com.belromex.game.widgets.ui.base.TouchListener;

class CooldownPanelListener implements TouchListener {
	final CooldownPanel panel;

	CooldownPanelListener(CooldownPanel paramCooldownPanel) {
		this.panel = paramCooldownPanel;
	}

	public void onClick(short paramShort1, short paramShort2) {
	}

	public void onDrag(short paramShort1, short paramShort2) {
	}

	public void onDoubleClick(short paramShort1, short paramShort2) {
	}
}

/*
 * Touch listener shared by the four cooldown buttons. Its callbacks are empty, so the panel reacts
 * only through the drag flags it polls in onUpdate.
 */
package com.belromex.game.widgets.ui.cooldown;

import com.belromex.game.widgets.ui.base.TouchListener;

class CooldownPanelListener implements TouchListener {
	final CooldownPanel panel;

	CooldownPanelListener(CooldownPanel panel) {
		this.panel = panel;
	}

	public void onClick(short x, short y) {
	}

	public void onDrag(short x, short y) {
	}

	public void onDoubleClick(short x, short y) {
	}
}

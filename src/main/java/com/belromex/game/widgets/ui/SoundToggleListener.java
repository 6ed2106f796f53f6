/*
 * Click handler that only raises the panel's soundToggleRequested flag; GameOptionPanel.onUpdate
 * applies and clears it. Drags and double clicks do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class SoundToggleListener implements TouchListener {
	final GameOptionPanel owner;

	SoundToggleListener(GameOptionPanel la) {
		this.owner = la;
	}

	@Override
	public void onDrag(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
		owner.soundToggleRequested = true;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}

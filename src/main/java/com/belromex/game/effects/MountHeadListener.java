/*
 * Relays touches on the mount head button to its manager: only a drag acts, toggling the head
 * panel, while clicks and double-clicks do nothing.
 */
package com.belromex.game.effects;

import com.belromex.game.widgets.ui.base.TouchListener;

class MountHeadListener implements TouchListener {
	final MountUiManager owner;

	MountHeadListener(MountUiManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		owner.toggleHead();
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}

/*
 * Drag callback toggles whether the owner's channel list is visible; the click and double-click
 * callbacks do nothing.
 */
package com.belromex.game.mapui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ToggleListener implements TouchListener {
	final MiniMap owner;

	ToggleListener(MiniMap miniMap) {
		owner = miniMap;
	}

	@Override
	public void onDrag(short dx, short dy) {
		owner.channelList.setVisible(!owner.channelList.isVisible());
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onClick(short x, short y) {

	}
}

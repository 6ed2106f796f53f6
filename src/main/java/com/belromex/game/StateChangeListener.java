/*
 * Acts on a drag only while the loading scene is in state 8; in that state it disables both
 * buttons and checks resources.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class StateChangeListener implements TouchListener {
	final ResourceLoadingScene owner;

	@Override
	public void onDrag(short x, short y) {
		switch (owner.state) {
			case 8: {
				// Both buttons are disabled before checkResources runs, so they stay off while the
				// check proceeds.
				owner.okButton.setEnabled(false);
				owner.noButton.setEnabled(false);
				owner.checkResources();
				break;
			}
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	StateChangeListener(ResourceLoadingScene game) {
		owner = game;
	}
}

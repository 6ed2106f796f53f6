/*
 * Touch listener given to each RoomMenu button; all its callbacks are empty, so RoomMenu's own
 * touch handling acts on button choices.
 */
package com.belromex.game.room2;

import com.belromex.game.widgets.ui.base.TouchListener;

class RoomMenuListener implements TouchListener {
	
	final RoomMenu owner;

	RoomMenuListener(RoomMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(short x, short y) {
		
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
	}
	
}

/*
 * A touch listener that keeps a RoomWaitScreen reference but does nothing on click, double-click
 * or drag.
 */
package com.belromex.game.room2;

import com.belromex.game.widgets.ui.base.TouchListener;

class EmptyTouchListenerB implements TouchListener {

	final RoomWaitScreen screen;
	
	EmptyTouchListenerB(RoomWaitScreen wait) {
		screen = wait;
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

/*
 * Touch handler for PassLostPanel's back button; a single click sets exitRequested, which the
 * panel's next visible onUpdate turns into finishing the mission and closing.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class PassLostBackListener implements TouchListener {
	final PassLostPanel panel;
	
	public PassLostBackListener(PassLostPanel panel) {
		this.panel = panel;
	}	
	
	@Override
	public void onClick(short x, short y) {
		panel.exitRequested = true;
	}

	@Override
	public void onDoubleClick(short x, short y) {		
	}

	@Override
	public void onDrag(short x, short y) {
	}
}

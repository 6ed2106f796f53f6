/*
 * Touch handler for TowerRewardPanel's back button; only onDrag acts, setting exitRequested, which
 * the panel's next visible onUpdate turns into finishing the mission and closing.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class NoButtonListener implements TouchListener {
	final TowerRewardPanel panel;
	
	public NoButtonListener(TowerRewardPanel panel) {
		this.panel = panel;
	}	
	@Override
	public void onClick(short x, short y) {
	}
	@Override
	public void onDoubleClick(short x, short y) {
	}
	@Override
	public void onDrag(short x, short y) {
		panel.exitRequested = true;
	}
}

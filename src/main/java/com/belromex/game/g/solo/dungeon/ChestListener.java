/*
 * Touch handler given to each chest button in TowerRewardPanel; every callback is empty, so chest
 * opening is driven by the panel's own release handling.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class ChestListener implements TouchListener {
	final TowerRewardPanel panel;
	
	public ChestListener(TowerRewardPanel panel) {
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
	}
}

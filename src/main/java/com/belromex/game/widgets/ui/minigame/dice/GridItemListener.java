/*
 * Touch listener for one cup's grid button: a drag stores the button's position in items as the
 * widget's selectedIndex, and clicks do nothing.
 */
package com.belromex.game.widgets.ui.minigame.dice;

import com.belromex.game.widgets.ui.base.TouchListener;

class GridItemListener implements TouchListener {
	
	final DiceGameWidget panel;
	private final int index;
	GridItemListener(DiceGameWidget panel, int index){
		this.panel = panel;
		this.index = index;
	}
	
	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		panel.selectedIndex = (byte) index;
	}

}

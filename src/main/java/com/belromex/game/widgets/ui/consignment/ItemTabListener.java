/*
 * Handler for the item tab. onDrag, which ConsignmentTabs calls after requesting its own close,
 * shows the game scene's attPageBgWindow.
 */
package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class ItemTabListener implements TouchListener {
	final ConsignmentTabs tabListener;

	ItemTabListener(ConsignmentTabs tabListener) {
		this.tabListener = tabListener;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {
		GameController.getInstance().gameScene.attPageBgWindow.show();

	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

}

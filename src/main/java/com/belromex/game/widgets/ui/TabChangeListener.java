/*
 * Switches ItemSelectWindow's visible tab: for index 0 or 1 it rebuilds the children as tabGroup
 * plus that tab's list and records currentTab. Every index, including unknown ones, resets
 * pendingIndex.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.IntSelectListener;

class TabChangeListener implements IntSelectListener {
	final ItemSelectWindow owner;

	TabChangeListener(ItemSelectWindow panel) {
		super();
		owner = panel;
	}

	@Override
	public void onIndexSelected(int index) {
		owner.pendingIndex = -1;
		switch (index) {
		case 0:
			owner.clearChildren();
			owner.addChild(owner.tabGroup);
			owner.currentTab = 0;
			owner.addChild(owner.tabLists[0]);
			break;
		case 1:
			owner.clearChildren();
			owner.addChild(owner.tabGroup);
			owner.currentTab = 1;
			owner.addChild(owner.tabLists[1]);
			break;
		default:
			break;
		}
	}
}

/*
 * A drag on its widget opens the controller's npcPackageWindow by calling show(); the click and
 * double-click callbacks are left empty.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class ShowPackageListener implements TouchListener {
	final GameController controller;

	ShowPackageListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onDrag(short x, short y) {
		controller.npcPackageWindow.show();
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}

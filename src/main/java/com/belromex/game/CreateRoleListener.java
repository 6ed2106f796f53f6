/*
 * Sets the controller's roleCreatePending flag when its widget reports a drag and does nothing
 * else itself; the click and double-click callbacks are empty.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class CreateRoleListener implements TouchListener {
	final GameController controller;

	CreateRoleListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onDrag(short x, short y) {
		controller.roleCreatePending = true;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}

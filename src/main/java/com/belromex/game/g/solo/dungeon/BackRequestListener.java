/*
 * Touch handler for SoloPassDialog: a single click sets the dialog's exitPending flag, and
 * double-click and drag are ignored.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class BackRequestListener implements TouchListener {
	final SoloPassDialog owner;
	BackRequestListener(SoloPassDialog data) {
		this.owner = data;
	}
	@Override
	public void onClick(short x, short y) {
		owner.exitPending = true;
	}
	@Override
	public void onDoubleClick(short x, short y) {}
	@Override
	public void onDrag(short x, short y) {}
}

/*
 * A touch listener whose drag, click and double-click callbacks all do nothing.
 */
package com.belromex.game.widgets.ui.base;

class NoopListener implements TouchListener {

	@Override
	public void onDrag(short offsetX, short offsetY) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}

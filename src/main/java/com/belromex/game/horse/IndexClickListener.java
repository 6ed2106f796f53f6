/*
 * Handles a touch on one indexed entry of a MountPanel2: onDrag selects the stored index first in
 * the panel's game state and then in the panel itself, while click and double click do nothing.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class IndexClickListener implements TouchListener {
	final MountPanel2 panel;
	private final int index;

	IndexClickListener(MountPanel2 panel, int i) {
		this.panel = panel;
		index = i;
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {
		panel.getGameState().selectSlot(index);
        panel.selectSlot(index);
	}

	@Override
	public void onClick(short x, short y) {

	}
}

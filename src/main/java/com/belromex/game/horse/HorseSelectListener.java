package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class HorseSelectListener implements TouchListener {

	HorseSelectListener(HorseListPanel horslissPanel, int i) {
		owner = horslissPanel;
		index = i;
	}

	/**
	 * A drag requests riding the horse in list row index. Click and double-click do nothing.
	 */
	@Override
	public void onDrag(short arg0, short arg1) {
		owner.selectHorse(index);
	}

	@Override
	public void onClick(short arg0, short arg1) {
	}

	@Override
	public void onDoubleClick(short arg0, short arg1) {
	}

	final HorseListPanel owner;
	private final int index;
}

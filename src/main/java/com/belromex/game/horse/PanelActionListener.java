/*
 * Drives one action button of a MountPanel2 from its onDrag event: with no current mount nothing
 * happens, an active mount gets equipAction and any other mount gets summonAction; click and
 * double click are ignored.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class PanelActionListener implements TouchListener {
	final MountPanel2 panel;

	PanelActionListener(MountPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {
		if (panel.getCurrentMount() == null) {
			return;
		}
		if (panel.getCurrentMount().isActive()) {
			panel.equipAction();
		} else {
			panel.summonAction();
		}
	}

	@Override
	public void onClick(short x, short y) {

	}

}

/*
 * Touch handler for PassConditionDialog's "no" button; a single click sets exitRequested, and the
 * dialog's next visible onUpdate answers it by opening the exit confirmation popup.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class PassBackListener implements TouchListener {
	final PassConditionDialog dialog;
	
	public PassBackListener(PassConditionDialog dialog) {
		this.dialog = dialog;
	}	
	
	@Override
	public void onClick(short x, short y) {
		dialog.exitRequested = true;
	}

	@Override
	public void onDoubleClick(short x, short y) {		
	}

	@Override
	public void onDrag(short x, short y) {
	}
}

/*
 * Touch handler for PassConditionDialog's back button; only onDrag acts, setting backRequested so
 * the dialog's next visible onUpdate closes it without finishing the mission.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class PassOkListener implements TouchListener {
	final PassConditionDialog dialog;
	public PassOkListener(PassConditionDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(short x, short y) {
	}
	@Override
	public void onDoubleClick(short x, short y) {
	}
	@Override
	public void onDrag(short x, short y) {
		dialog.backRequested = true;
	}
}

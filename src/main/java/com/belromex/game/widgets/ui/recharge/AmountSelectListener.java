/*
 * Reacts to a drag on one amount button. It resets every amount button in the dialog to frame 0,
 * then sets its own button to frame 1. That marks the single chosen amount, which ConfirmListener
 * and RechargeDialog.onUpdate look for.
 */
package com.belromex.game.widgets.ui.recharge;

import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.base.UiButton;

class AmountSelectListener implements TouchListener {

	final RechargeDialog  dialog;
	private final int index;

	AmountSelectListener(RechargeDialog iDialog2, int index) {
		this.dialog = iDialog2;
		this.index = index;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		for (UiButton xxx : dialog.amountButtons) {
			xxx.setFrame(0);
		}
		dialog.amountButtons[index]
				.setFrame(1);
	}
}

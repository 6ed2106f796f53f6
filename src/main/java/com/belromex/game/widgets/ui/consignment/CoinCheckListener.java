/*
 * Touch handler for the coin check box; onDrag selects coin payment.
 */
package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.widgets.ui.base.TouchListener;

class CoinCheckListener implements TouchListener {
	final ConsignmentDialog dialog;

	CoinCheckListener(ConsignmentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {
		// Frames act as check marks, with 1 ticked and 0 clear, so the two boxes stay mutually
		// exclusive.
		dialog.coinCheck.setFrame(1);
		dialog.yuanbaoCheck.setFrame(0);
		dialog.paymentType = 1;
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

}

/*
 * Touch handler for the dialog's cancel button. All three handlers are empty, so cancelling relies
 * on ConsignmentDialog calling requestClose after it invokes onDrag.
 */
package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.widgets.ui.base.TouchListener;

class CancelListener implements TouchListener {
	final ConsignmentDialog dialog;

	CancelListener(ConsignmentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

}

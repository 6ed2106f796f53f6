/*
 * Touch listener for the message dialog's OK button; only onDrag has an effect, marking the dialog
 * confirmed when its message code is 9.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ConfirmListener implements TouchListener {
	final MessageDialog dialog;

	ConfirmListener(MessageDialog messageDialog) {
		dialog = messageDialog;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		if (dialog.messageCode == 9) {
			dialog.confirmed = true;
		}
	}
}

/*
 * Touch listener for the dialog's OK button. Its callbacks are empty; the dialog handles OK
 * through input results and the button's drag flag.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

class OkListener implements TouchListener {
	final ExtendDialog dialog;

	OkListener(ExtendDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(short arg0, short arg1) {
	}

	@Override
	public void onDoubleClick(short arg0, short arg1) {
	}

	@Override
	public void onDrag(short arg0, short arg1) {
	}
}

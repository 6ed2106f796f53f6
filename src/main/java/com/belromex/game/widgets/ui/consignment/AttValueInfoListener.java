/*
 * Touch handler for the dialog's price field. Only onDrag acts: it opens text input bound to
 * priceInput, and ConsignmentDialog.onUpdate later parses that text into price.
 */
package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class AttValueInfoListener implements TouchListener {
	final ConsignmentDialog dialog;

	AttValueInfoListener(ConsignmentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {
		// 文字录入
		GameUtils.setupTextInput(dialog.priceInput, -1, 9, false, false, true);

	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

}

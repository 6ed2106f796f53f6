/*
 * Handler for the yuanbao check box; onDrag switches the dialog to payment type 2.
 */
package com.belromex.game.widgets.ui.consignment;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.TouchListener;

class YuanbaoCheckListener implements TouchListener {
	final ConsignmentDialog dialog;

	YuanbaoCheckListener(ConsignmentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {
		// When the selected item is itself yuanbao, the tap is ignored, and the current payment
		// type and check frames stay as they were.
		if (!dialog.selectedItem.goods.name.equals(AppConfig.getContext()
				.getString(R.string.yuanbao))) {// 元宝卖元宝时没有这个选项，因为是免费的，所以票也免了
			dialog.yuanbaoCheck.setFrame(1);
			dialog.coinCheck.setFrame(0);
			dialog.paymentType = 2;
		}

	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

}

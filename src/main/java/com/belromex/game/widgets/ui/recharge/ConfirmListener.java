/*
 * Confirm-button handler for RechargeDialog. On a drag it takes the first amount button at frame 1
 * and shows a NoticePopup question built from the matching ConsumeItem's price and ingot count.
 * When no button is at frame 1, it does nothing.
 */
package com.belromex.game.widgets.ui.recharge;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.quararex.legend.protocol.ConsumeItem;

class ConfirmListener implements TouchListener {
	final RechargeDialog dialog;

	ConfirmListener(RechargeDialog iDialog2) {
		this.dialog = iDialog2;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		// Buttons and rechargeItems are matched by position, so index k must exist in
		// rechargeItems for the casts and get calls below.
		for (int k = 0; k < dialog.amountButtons.length; k++) {
			if (dialog.amountButtons[k].getFrame() == 1) {
				Context ctx = AppConfig.getContext();
				// The text reads confirm1 + price + yuan + confirm2 + ingot + yuanbao + "?", all
				// from string resources except the two numbers.
				NoticePopup.instance
						.loadSprite(ctx
								.getString(R.string.CMCC_RECHARGE_confirm1)
								+ ((ConsumeItem) dialog.rechargeItems.get(k))
										.getPrice()
								+ ctx.getString(R.string.CMCC_RECHARGE_yuan)
								+ ctx
										.getString(R.string.CMCC_RECHARGE_confirm2)
								+ ((ConsumeItem) dialog.rechargeItems.get(k))
										.getIngot()
								+ ctx
										.getString(R.string.CMCC_RECHARGE_yuanbao)
								+ "?");
				// Only the first button at frame 1 is used.
				break;
			}
		}
	}
}

/*
 * Sends the sell request when the dialog's confirm button fires, choosing between a yuanbao sale
 * and an item sale from the selected cell's goods name. The dialog calls onDrag and then closes
 * itself.
 */
package com.belromex.game.widgets.ui.consignment;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.panel.ConsignmentCell;

class ConfirmSellListener implements TouchListener {
	final ConsignmentDialog dialog;

	ConfirmSellListener(ConsignmentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {

		// A zero price, including the reset value that showItem sets, sends nothing.
		if (dialog.price == 0) {
			return;

		}
		ConsignmentCell selelectItem = (ConsignmentCell) GameController
				.getInstance().gameScene.bagWindow2.itemList.getItem(dialog.itemIndex);
		int time;
		if (selelectItem.saleItem == null) {// 首次上架无剩余时间即默认值（48小时）
			// 48 * 3600 = 172800, the default period in seconds.
			time = 48 * 3600;
		} else {// 修改金额时有剩余时间
			time = selelectItem.saleItem.period;
		}
		// endsWith matches any goods name that ends in the yuanbao string; those sell by amount,
		// all others by slot index.
		if (selelectItem.goods.name.endsWith(AppConfig.getContext().getString(
				R.string.yuanbao))) {
			GameController.getInstance().sendRequest.sendSellYuanbao(
					selelectItem.goods.amount, time,
					dialog.price, dialog.paymentType);// 出售元宝
		} else {
			GameController.getInstance().sendRequest.sendAuctionOp(
					selelectItem.goods.slotIndex, time,
					dialog.price, dialog.paymentType);// 出售物品
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

}

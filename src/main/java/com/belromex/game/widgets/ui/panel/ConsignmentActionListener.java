/*
 * Turns a drag on a listed consignment cell's action button into a server request.
 * ConsignmentCell.bindSaleItem builds it with the cell and its slot index. On a drag it reads the
 * button's current label to pick a request code, then sends that code with the sale id of the item
 * the bag window's list holds at that slot.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class ConsignmentActionListener implements TouchListener
{

	ConsignmentActionListener(ConsignmentCell cell, int i)
	{
		owner = cell;
		slotIndex = i;
	}

	public void onClick(short localX, short localY)
	{
	}

	public void onDrag(short localX, short localY)
	{
		ConsignmentCell item = (ConsignmentCell) GameController.getInstance().gameScene.bagWindow2.itemList.getItem(slotIndex);
		// The label's ending decides the code: Stop sends 2, Withdraw sends 4 and takeBack sends
		// 3, while Start or any other text sends nothing.
		if (owner.actionButton.getText().endsWith(AppConfig.getContext().getString(R.string.Consignment_statusStop)))
		{
			GameController.getInstance().sendRequest.sendAuctionOther((byte) 2, item.getSaleItem().id);
		}
		else if (!owner.actionButton.getText().endsWith(AppConfig.getContext().getString(R.string.Consignment_statusStart)))
		{
			if (owner.actionButton.getText().endsWith(AppConfig.getContext().getString(R.string.Consignment_statusWithdraw)))
			{
				GameController.getInstance().sendRequest.sendAuctionOther((byte) 4, item.getSaleItem().id);
			}
			else if (owner.actionButton.getText().endsWith(AppConfig.getContext().getString(R.string.Consignment_statustakeBack)))
			{
				GameController.getInstance().sendRequest.sendAuctionOther((byte) 3, item.getSaleItem().id);
			}
		}
	}

	public void onDoubleClick(short localX, short localY)
	{
	}

	final ConsignmentCell owner;
	private final int slotIndex;
}

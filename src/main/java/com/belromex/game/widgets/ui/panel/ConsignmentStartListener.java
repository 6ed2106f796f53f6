/*
 * On a drag, opens the bag window's detail view for the slot index captured when
 * ConsignmentCell.bindGoods installed this listener.
 */
package com.belromex.game.widgets.ui.panel;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class ConsignmentStartListener implements TouchListener
{

	ConsignmentStartListener(ConsignmentCell cell, int i)
	{
		owner = cell;
		slotIndex = i;
	}

	public void onClick(short localX, short localY)
	{
	}

	public void onDrag(short localX, short localY)
	{
		GameController.getInstance().gameScene.bagWindow2.detailButton.showItem(slotIndex);
	}

	public void onDoubleClick(short localX, short localY)
	{
	}

	final ConsignmentCell owner;
	private final int slotIndex;
}

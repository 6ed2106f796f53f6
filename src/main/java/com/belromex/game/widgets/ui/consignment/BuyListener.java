/*
 * Buys the auction entry the window's result list is hovering. onDrag reads that SaleItemWidget
 * and sends an auction request with the byte 5 and the item's id. It then sets the hover index to
 * -1, so paintOverlay hides the buy and cancel buttons.
 */
package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.panel.SaleItemWidget;

class BuyListener implements TouchListener
{
	final ConsignmentWindow window;

	BuyListener(ConsignmentWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(short x, short y) {}

	@Override
	public void onDrag( short x, short y) {
		// Relies on a hover index other than -1, which paintOverlay requires before it shows this
		// button.
		final SaleItemWidget saleItemWidget = (SaleItemWidget) this.window.dropdownList
				.getItem(this.window.dropdownList.getHoverIndex());
		GameController.getInstance().sendRequest.sendAuctionOther((byte) 5,
				saleItemWidget.getItem().id);
		this.window.dropdownList.setHoverIndex(-1);
	}

	@Override
	public void onDoubleClick( short x, short y) {}
}

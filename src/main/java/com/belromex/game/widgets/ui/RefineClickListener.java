package com.belromex.game.widgets.ui;

import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.base.TouchListener;

class RefineClickListener implements TouchListener {
	@Override
	public void onClick(short x, short y) {
		
	}
	@Override
	public void onDrag(short x, short y) {
		// Nothing is sent without a placed goods. Coin mode sends operation 2 with the slot index;
		// yuanbao mode sends a separate yuanbao request instead.
		if (window.goodsItem != null) {

			if(!window.isUseYuanbao())
			GameController.getInstance().sendRequest.sendRepairClick(
					(byte) 2, ((Goods) window.goodsItem.getTag()).slotIndex);
			else
				 GameController.getInstance().sendRequest.sendRepairConfirm(((Goods) window.goodsItem.getTag()).slotIndex);
		}
	}
	@Override
	public void onDoubleClick(short x, short y) {
		
	}
	RefineClickListener(EquipModifyWindow window) {
		this.window=window;
		
	}
	final EquipModifyWindow window;
}

/*
 * A listener for EquipModifyWindow's upper repair button. onDrag sends repair operation 1 with the
 * slot index of the placed goods, which it reads from the goods widget's tag.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.base.TouchListener;

class ModifyClickListener implements TouchListener {
	@Override
	public void onClick(short x, short y) {
		
	}
	@Override
	public void onDrag(short x, short y) {
		// Nothing is sent until setGoods has placed a goods widget.
		if (window.goodsItem != null)
            GameController.getInstance().sendRequest.sendRepairClick(
                    (byte) 1, ((Goods) window.goodsItem.getTag()).slotIndex);
	}
	@Override
	public void onDoubleClick(short x, short y) {
		
	}

	ModifyClickListener(EquipModifyWindow equipModifyWindow) {
		window=equipModifyWindow;
	}
	
	final EquipModifyWindow window;
}

/*
 * Goods touch handler for ShakeWindow. On a click it either discards the window's dragged
 * equipItem or makes the window resync its size.
 */
package com.belromex.game.equip2;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.GoodsListener;

class GoodsDropListener extends GoodsListener {
	final ShakeWindow panel;


	GoodsDropListener(ShakeWindow panel, Goods goods) {
		super(goods);
		this.panel = panel;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
		// With no equipItem the click does nothing. Outside state 0, or with coordinates inside
		// 0..762 on both axes, syncEquipSize runs instead of the detach.
		if (panel.equipItem != null) {
			// an item released outside the panel area is dropped
			if (panel.state == 0
					&& (panel.equipItem.coords[0] < 0
							|| panel.equipItem.coords[0] > 762
							|| panel.equipItem.coords[1] < 0 || panel.equipItem.coords[1] > 762)) {
				if (panel.equipItem != null) {
					panel.equipItem.detach();
					panel.equipItem = null;
				}
			} else
				panel.syncEquipSize();
		}
	}

	@Override
	public void onDrag(short x, short y) {
	}

}

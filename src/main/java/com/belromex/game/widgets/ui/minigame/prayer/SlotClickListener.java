/*
 * Touch handler for a prayer slot's action button. A drag sends the slot's LuckOption index,
 * narrowed to a byte, as a select-luck-option request, while clicks and double-clicks do nothing.
 */
package com.belromex.game.widgets.ui.minigame.prayer;

import com.gartaro.game.message.LuckOption;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class SlotClickListener implements TouchListener {

	private final LuckOption data;

	final  PrayerSlot owner;

	SlotClickListener(PrayerSlot owner,LuckOption data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void onClick(short ptrX, short ptrY) {

	}

	@Override
	public void onDoubleClick(short ptrX, short ptrY) {
		
	}

	@Override
	public void onDrag(short ptrX, short ptrY) { 
		GameController.getInstance().sendRequest.sendSelectLuckOption((byte)data.getIdx());
	}

}

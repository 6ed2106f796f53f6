package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

class ExtendRowListener implements TouchListener {
	final EmbedEquipWindow window;

	ExtendRowListener(EmbedEquipWindow paramEmbedEquipWindow) {
		this.window = paramEmbedEquipWindow;
	}

	public void onClick(short paramShort1, short paramShort2) {
	}

	public void onDrag(short paramShort1, short paramShort2) {
	}

	public void onDoubleClick(short paramShort1, short paramShort2) {
	}
}

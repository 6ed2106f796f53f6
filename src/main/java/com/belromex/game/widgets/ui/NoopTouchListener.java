/*
 * A touch listener tied to a ShopPanel whose callbacks are all empty; the stored panel is never
 * read here.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

// 通用的空操作监听器

class NoopTouchListener implements TouchListener {

	final ShopPanel window;
	NoopTouchListener(ShopPanel shopPanel) {
		window = shopPanel;
	}

	@Override
	public void onDrag(short x, short y) {
		
	}

	@Override
	public void onDoubleClick(short x, short y) {
		
	}

	@Override
	public void onClick(short x, short y) {
	
	}
	

}

/*
 * Listener given to SummonedWindow button 1; each handler is empty, leaving selection to the
 * window's own touch handling.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class SummonKlListener implements TouchListener{
	
	final SummonedWindow owner;
	
	SummonKlListener(SummonedWindow owner){
		this.owner = owner;
	}

	@Override
	public void onDrag(short dx, short dy) {}

	@Override
	public void onClick(short clickx, short clicky) {}

	@Override
	public void onDoubleClick(short doubleClickx, short doubleClicky) {}
}

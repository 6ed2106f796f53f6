/*
 * Touch listener given to each PlayerMenu button; it keeps its menu, and its drag, click and
 * double-click callbacks do nothing.
 */
package com.belromex.game.widgets.ui.bubble;

import com.belromex.game.widgets.ui.base.TouchListener;

class PlayerMenuListener implements TouchListener {

	final PlayerMenu owner;

    PlayerMenuListener(PlayerMenu menu)
    {
        owner = menu;
    }

    @Override
    public void onDrag(short x, short y)
    {
    }

    @Override
    public void onClick(short x, short y)
    {
    }

    @Override
    public void onDoubleClick(short x, short y) {
    	
    }
	
}

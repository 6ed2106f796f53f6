/*
 * Touch listener handed to every bubble button; it keeps its owning panel but ignores clicks,
 * double clicks and drags.
 */
package com.belromex.game.widgets.ui.bubble;

import com.belromex.game.widgets.ui.base.TouchListener;

class BubbleListener implements TouchListener
{
	final BubblePanel panel;

    BubbleListener( BubblePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick( short x,  short y) {
    }

    @Override
    public void onDoubleClick( short x,  short y) {
    }

    @Override
    public void onDrag( short x,  short y) {
    }
}

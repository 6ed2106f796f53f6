/*
 * Touch listener for a ranking panel's More button; a click only prints "more" to standard output,
 * and drag and double click do nothing.
 */
package com.belromex.game.ranking;

import com.belromex.game.widgets.ui.base.TouchListener;

class MoreButtonListener implements TouchListener
{
    final RankPanel panel;

    MoreButtonListener(RankPanel p)
    {
        this.panel = p;
    }

    @Override
    public void onDrag(short x, short offsetX)
    {
    }

    @Override
    public void onClick(short x, short offsetX)
    {
        System.out.println("more");
    }

    @Override
    public void onDoubleClick(short x, short offsetX)
    {
    }
}

/*
 * Touch listener for the battle result back button: a drag while the window's resultState is 0
 * sets it to 1, and the window's next update then sends the return request.
 */
package com.belromex.game.battle.result;

import com.belromex.game.widgets.ui.base.TouchListener;

class BattleResultListener implements TouchListener
{
    final BattleResultWindow window;

    BattleResultListener(BattleResultWindow w)
    {
        this.window = w;
    }

    @Override
    public void onClick(short x, short y)
    {
    }

    @Override
    public void onDoubleClick(short x, short y)
    {
    }

    @Override
    public void onDrag(short x, short y)
    {
        if (this.window.resultState == 0)
            this.window.resultState = 1;
    }
}

/*
 * Touch listener for the window's grid button. Single clicks and drags do nothing, and a double
 * click shows the game scene's equipment manager window.
 */
package com.belromex.game.equip2;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class ShakeWindowListener implements TouchListener
{
    final ShakeWindow shakeWindow;

    ShakeWindowListener(final ShakeWindow shakeWindow) {
        this.shakeWindow = shakeWindow;
    }

    @Override
    public void onClick(final short x, final short y) {
    }

    @Override
    public void onDoubleClick(final short x, final short y) {
        GameController.getInstance().gameScene.equipManagerWindow.show();
    }

    @Override
    public void onDrag(final short x, final short y) {
    }
}

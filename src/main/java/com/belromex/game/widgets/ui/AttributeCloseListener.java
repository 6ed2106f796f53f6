/*
 * Touch listener whose only active event, drag, sends the remove-PK-value request through
 * GameController's sendRequest. Click and double click do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class AttributeCloseListener implements TouchListener {
    final AttributeWindow owner;

    AttributeCloseListener(AttributeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        GameController.getInstance().sendRequest.sendRemovePkValue();
    }
}

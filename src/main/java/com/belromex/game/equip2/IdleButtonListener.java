/*
 * This TouchListener holds a ConfirmDialog owner, but all three of its callbacks are empty, so
 * none of them touch that owner.
 */
package com.belromex.game.equip2;

import com.belromex.game.widgets.ui.base.TouchListener;

class IdleButtonListener implements TouchListener {

    final ConfirmDialog owner;

    IdleButtonListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

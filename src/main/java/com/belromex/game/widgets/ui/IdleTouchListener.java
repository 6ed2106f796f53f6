/*
 * Touch listener whose three callbacks are all empty, so any control it is attached to takes
 * touches without reacting to them.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class IdleTouchListener implements TouchListener {
    final PackageWidget2 owner;

    IdleTouchListener(PackageWidget2 widget) {
        this.owner = widget;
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

/*
 * Raises the owner's startPending flag on every drag event and ignores clicks and double-clicks,
 * leaving the owner to act on the flag later.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ReleaseListener implements TouchListener {
    final PackageWidget2 owner;

    ReleaseListener(PackageWidget2 widget) {
        this.owner = widget;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        this.owner.startPending = true;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

/*
 * Touch listener for the confirm dialog's cancel button. Every callback is empty, so a cancel does
 * nothing beyond the dialog hiding itself.
 */
package com.belromex.game.team;

import com.belromex.game.widgets.ui.base.TouchListener;

class ConfirmNoListener
        implements TouchListener {
    final ConfirmDialog dialog;

    ConfirmNoListener(ConfirmDialog dialog) {
        this.dialog = dialog;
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

/*
 * Touch listener given to the ok button of SuccessDialog; it keeps the dialog in owner, and its
 * callbacks do nothing, so the dialog checks the button itself.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

class ConfirmListener implements TouchListener {
    final SuccessDialog owner;

    ConfirmListener(SuccessDialog successdialog) {
        super();
        owner = successdialog;
    }

    @Override
    public void onDrag(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }

    @Override
    public void onClick(short x, short y) {
    }
}

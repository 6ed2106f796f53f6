/*
 * Touch listener given to the cancel button of HoleSelectDialog; it keeps the dialog in owner, and
 * none of its callbacks act, so the dialog reads the button's state itself.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

class CancelListener2 implements TouchListener {
    final HoleSelectDialog owner;

    CancelListener2(HoleSelectDialog holeselectdialog) {
        super();
        owner = holeselectdialog;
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

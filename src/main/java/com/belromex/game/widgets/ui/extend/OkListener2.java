/*
 * Touch listener given to the ok button of HoleSelectDialog; it keeps the dialog in owner, and its
 * callbacks do nothing, so the dialog reads the button itself.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

class OkListener2 implements TouchListener {
    final HoleSelectDialog owner;

    OkListener2(HoleSelectDialog holeselectdialog) {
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

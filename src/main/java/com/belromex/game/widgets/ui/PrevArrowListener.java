/*
 * Touch listener for CharacterCreateWidget's previous arrow. onDrag only raises the owner's
 * prevRequested flag, which the owner's next onUpdate consumes; the other callbacks do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class PrevArrowListener implements TouchListener {

    final CharacterCreateWidget owner;

    PrevArrowListener(CharacterCreateWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        owner.prevRequested = true;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

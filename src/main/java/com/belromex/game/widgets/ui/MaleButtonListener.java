/*
 * Touch listener for CharacterCreateWidget's male button. onDrag only raises the owner's
 * selectMale flag, which the owner's next onUpdate consumes; the other callbacks do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class MaleButtonListener implements TouchListener {

    final CharacterCreateWidget owner;

    MaleButtonListener(CharacterCreateWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        owner.selectMale = true;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

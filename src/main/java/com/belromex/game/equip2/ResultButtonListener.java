/*
 * This is the OK button's listener. Every callback is empty because EquipResultDialog detects the
 * press itself by hit-testing okButton.
 */
package com.belromex.game.equip2;

import com.belromex.game.widgets.ui.base.TouchListener;

class ResultButtonListener implements TouchListener {

    final EquipResultDialog owner;

    ResultButtonListener(EquipResultDialog owner) {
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

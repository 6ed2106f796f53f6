/*
 * Touch listener that setNormalAttack attaches to the fixed normal-attack button, whose three
 * callbacks are empty, so taps on that button do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class NormalAttackListener implements TouchListener {
    final SkillShortcutWidget owner;

    NormalAttackListener(SkillShortcutWidget widget) {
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

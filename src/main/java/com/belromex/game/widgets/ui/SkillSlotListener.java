/*
 * Touch listener that setSlot attaches to each skill cell button; its callbacks are empty, and the
 * widget runs skill drags in its own touch methods.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class SkillSlotListener implements TouchListener {
    final SkillShortcutWidget owner;

    SkillSlotListener(SkillShortcutWidget widget) {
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

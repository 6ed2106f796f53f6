/*
 * Touch listener that setShortcutSlot attaches to each shortcut button; its callbacks are empty,
 * and the widget handles shortcut drags in its own touch methods.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ShortcutSlotListener implements TouchListener {
    final SkillShortcutWidget owner;

    ShortcutSlotListener(SkillShortcutWidget widget) {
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

/*
 * Forwards a drag on MountPanel2's change button to the panel's changeAction method. Plain taps
 * and double taps are ignored, so a drag is the only gesture that reaches the panel.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class ChangeListener implements TouchListener {
    /**
     * Panel that owns the change button; set once in the constructor.
     */
    final MountPanel2 panel;

    ChangeListener(MountPanel2 mountPanel2) {
        this.panel = mountPanel2;
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onClick(short x, short y) {
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDrag(short x, short y) {
        this.panel.changeAction();
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDoubleClick(short x, short y) {
    }
}

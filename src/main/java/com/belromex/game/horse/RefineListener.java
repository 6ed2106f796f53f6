/*
 * Drives MountPanel2's refine button. A drag calls refineAction, which toggles the refine panel
 * through MountUiManager.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class RefineListener implements TouchListener {
    final MountPanel2 panel;

    RefineListener(MountPanel2 mountPanel2) {
        this.panel = mountPanel2;
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onClick(short x, short y) {
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDrag(short x, short y) {
        // Only a drag does anything; the panel's updateRefineButton controls whether the button
        // can be used.
        this.panel.refineAction();
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDoubleClick(short x, short y) {
    }
}

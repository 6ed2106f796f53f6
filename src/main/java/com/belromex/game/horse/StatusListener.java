/*
 * Drives MountPanel2's status button. A drag calls statusAction, which toggles the status panel
 * through MountUiManager.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class StatusListener implements TouchListener {
    final MountPanel2 panel;

    StatusListener(MountPanel2 mountPanel2) {
        this.panel = mountPanel2;
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onClick(short x, short y) {
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDrag(short x, short y) {
        // Only a drag reaches the panel; the button is usable only while the selected slot is
        // locked.
        this.panel.statusAction();
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDoubleClick(short x, short y) {
    }
}

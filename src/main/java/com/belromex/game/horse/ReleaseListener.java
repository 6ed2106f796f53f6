/*
 * Drives MountPanel2's release button. A drag calls releaseAction, which refuses an active mount
 * or raises a confirmation that the panel resolves on later updates.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class ReleaseListener implements TouchListener {
    final MountPanel2 panel;

    ReleaseListener(MountPanel2 mountPanel2) {
        this.panel = mountPanel2;
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onClick(short x, short y) {
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDrag(short x, short y) {
        // Plain taps and double taps are ignored; only this path starts a release.
        this.panel.releaseAction();
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDoubleClick(short x, short y) {
    }
}

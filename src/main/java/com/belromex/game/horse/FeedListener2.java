/*
 * Drives MountPanel2's revive button, the one whose label updateReviveButton switches. A drag
 * calls the panel's feedAction, which sends a ride request for the selected mount's id.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class FeedListener2 implements TouchListener {
    final MountPanel2 panel;

    FeedListener2(MountPanel2 mountPanel2) {
        this.panel = mountPanel2;
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onClick(short x, short y) {
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDrag(short x, short y) {
        // Plain taps and double taps do nothing; only this drag path reaches the panel.
        this.panel.feedAction();
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDoubleClick(short x, short y) {
    }
}

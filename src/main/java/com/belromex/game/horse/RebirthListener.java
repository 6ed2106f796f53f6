/*
 * Drives MountPanel2's add button. A drag calls rebirthAction, which shows a message for a grade-0
 * mount and otherwise sends a release request.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class RebirthListener implements TouchListener {
    final MountPanel2 panel;

    RebirthListener(MountPanel2 mountPanel2) {
        this.panel = mountPanel2;
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onClick(short x, short y) {
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDrag(short x, short y) {
        // Only a drag reaches the panel; plain taps and double taps are ignored.
        this.panel.rebirthAction();
    }

    @Override // com.belromex.game.widgets.ui.base.TouchListener
    public void onDoubleClick(short x, short y) {
    }
}

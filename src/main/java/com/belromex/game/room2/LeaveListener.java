/*
 * Forwards the leave button's onDrag to the panel by raising pendingAction from 0 to 1; tickTimers
 * then acts on it once, and clicks do nothing.
 */
package com.belromex.game.room2;

import com.belromex.game.widgets.ui.base.TouchListener;

class LeaveListener implements TouchListener {
    final RoomListLeftPanel page;

    LeaveListener(RoomListLeftPanel page) { this.page = page; }

    @Override
    public void onDrag(short x, short y) { if (page.pendingAction == 0) page.pendingAction = 1; }
    @Override
    public void onClick(short x, short y) {}
    @Override
    public void onDoubleClick(short x, short y) {}
}

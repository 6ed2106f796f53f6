/*
 * Forwards the refresh button's onDrag to the panel by setting refreshPending, which tickTimers
 * turns into a throttled room-list request; clicks do nothing.
 */
package com.belromex.game.room2;

import com.belromex.game.widgets.ui.base.TouchListener;

class RefreshListener implements TouchListener {
    final RoomListLeftPanel page;

    RefreshListener(RoomListLeftPanel page) { this.page = page; }

    @Override
    public void onDrag(short x, short y) { page.refreshPending = true; }
    @Override
    public void onClick(short x, short y) {}
    @Override
    public void onDoubleClick(short x, short y) {}
}

package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

/**
 * Listener of the "more" button; marks the panel for loading the next batch.
 */
class MoreButtonListener implements TouchListener {
    final RankingPanel owner;

    MoreButtonListener(RankingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        // This only sets a flag. The request itself is sent on the panel's next onUpdate.
        this.owner.pendingRefresh = true;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

/*
 * Records the tab the user picked as a pending category change on ConsignmentWindow; onUpdate
 * applies it on its next visible pass.
 */
package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.widgets.ui.base.IntSelectListener;

class PageChangeListener implements IntSelectListener
{
    final ConsignmentWindow window;
    PageChangeListener(ConsignmentWindow window) {
        this.window = window;
    }

    @Override
    public void onIndexSelected( int selectedSlot) {
        this.window.pendingSelect = true;
        this.window.pendingIndex = selectedSlot;
    }
}

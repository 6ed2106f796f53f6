/*
 * Dismisses the buy prompt. onDrag sets the result list's hover index to -1, so the next
 * paintOverlay hides the buy and cancel buttons and stops drawing the item details.
 */
package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.widgets.ui.base.TouchListener;

class CancelListener2 implements TouchListener
{
    final ConsignmentWindow window;
    CancelListener2(ConsignmentWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(final short x, final short y) {}

    @Override
    public void onDrag(final short x, final short y) {
        this.window.dropdownList.setHoverIndex(-1);
    }

    @Override
    public void onDoubleClick(final short x, final short y) {}
}

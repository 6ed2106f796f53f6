package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.widgets.ui.base.TouchListener;

class CancelListener2 implements TouchListener
{
    final ConsignmentWindow window;
    CancelListener2(ConsignmentWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(final short n, final short n2) {}

    /**
     * Clearing the hover index hides buy, cancel and the item details on the next overlay paint.
     */
    @Override
    public void onDrag(final short n, final short n2) {
        this.window.dropdownList.setHoverIndex(-1);
    }

    @Override
    public void onDoubleClick(final short n, final short n2) {}
}

package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.widgets.ui.base.TouchListener;

class CategorySlotListener implements TouchListener
{
    final ConsignmentWindow window;
    private final int slotIndex;

    CategorySlotListener(ConsignmentWindow window, int n) {
        this.window = window;
        this.slotIndex = n;
    }

    @Override
    public void onClick( final short n, final short n2) {
    }

    /**
     * A different slot opens its options 80 left of and 33 below its button. The same slot toggles
     * the popup and rebuilds the options before showing it.
     */
    @Override
    public void onDrag( final short n, final short n2) {
        if (this.window.selectedSlot != this.slotIndex) {
            this.window.selectedSlot = (byte) this.slotIndex;
            this.window.refreshItemList();
            this.window.itemList.setVisible(true);
            this.window.itemList.setOrigin(this.window.itemButtons[this.slotIndex].coords[0] - 80,
                    this.window.itemButtons[this.slotIndex].coords[1] + 33);
        } else {
            if (!this.window.itemList.isVisible()) {
                this.window.refreshItemList();
            }
            this.window.itemList.setVisible(!this.window.itemList.isVisible());
        }
    }

    @Override
    public void onDoubleClick( final short n, final short n2) {
    }
}

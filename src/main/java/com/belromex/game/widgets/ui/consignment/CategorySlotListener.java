/*
 * Opens and closes the sub-filter popup for one slot button of ConsignmentWindow. Choosing a new
 * slot rebuilds the popup from that slot's cached option names and moves it under the button.
 * Touching the slot that is already selected flips the popup's visibility, and it refreshes the
 * contents first when it is about to open.
 */
package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.widgets.ui.base.TouchListener;

class CategorySlotListener implements TouchListener
{
    final ConsignmentWindow window;
    private final int slotIndex;

    CategorySlotListener(ConsignmentWindow window, int slotIndex) {
        this.window = window;
        this.slotIndex = slotIndex;
    }

    @Override
    public void onClick( final short x, final short y) {
    }

    @Override
    public void onDrag( final short x, final short y) {
        if (this.window.selectedSlot != this.slotIndex) {
            this.window.selectedSlot = (byte) this.slotIndex;
            this.window.refreshItemList();
            this.window.itemList.setVisible(true);
            // The popup goes 80 px left of and 33 px below the button's coords, so a button at
            // (238, 89) puts it at (158, 122).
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
    public void onDoubleClick( final short x, final short y) {
    }
}

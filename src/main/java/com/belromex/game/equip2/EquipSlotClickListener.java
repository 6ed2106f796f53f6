/*
 * This touch listener for a ConfirmDialog acts only on drag, sending a speed-time-slot request
 * chosen by the owner's dialogState.
 */
package com.belromex.game.equip2;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class EquipSlotClickListener implements TouchListener {

    final ConfirmDialog owner;

    EquipSlotClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        // Other states send nothing. State 2 sends 1. State 3 sends 2 and unlocks slots at index
        // dialogFlag, so dialogFlag must be a valid index there.
        switch (owner.dialogState) {
            case 2:
                GameController.getInstance().sendRequest.sendSpeedTimeSlot((byte) 1, owner.dialogFlag, (byte) 1);
                break;
            case 3:
                GameController.getInstance().sendRequest.sendSpeedTimeSlot((byte) 2, owner.dialogFlag, (byte) 1);
                owner.scene.refinePanel.slots.get(owner.dialogFlag).unlock();
                break;
        }
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

/*
 * Handles taps on the second slot button. If slot 1 is still locked, a tap sends a slot request
 * with fixed codes 2 and 1 and that slot's index. A tap on an unlocked slot does nothing.
 */
package com.belromex.game.equip2;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class SlotOneClickListener
        implements TouchListener
{
    final RefinePanel panel;

    SlotOneClickListener(RefinePanel enhance)
    {
        this.panel = enhance;
    }

    @Override
    public void onClick(short x, short y)
    {
    }

    @Override
    public void onDrag(short x, short y)
    {
        EquipPanel panel = this.panel.slots.get(1);
        // Only a locked slot sends the request. onClick and onDoubleClick have no effect.
        if (!panel.unlocked)
        {
            GameController.getInstance().sendRequest.sendSpeedTimeSlot((byte) 2, panel.slotIndex, (byte) 1);
        }
    }

    @Override
    public void onDoubleClick(short x, short y)
    {
    }
}

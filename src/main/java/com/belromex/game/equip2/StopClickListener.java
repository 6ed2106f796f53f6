/*
 * Handles taps on the shared speed-up button that updateCooling hides. Outside refine states 4 and
 * 5, a tap sends a speed-up request with type code 1, which carries no slot index.
 */
package com.belromex.game.equip2;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class StopClickListener
        implements TouchListener
{
    final RefinePanel panel;

    StopClickListener(RefinePanel enhance)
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
        // States 4 and 5 ignore the tap entirely. Every other state, including 0, sends the
        // request.
        if ((panel.state == 4) || (panel.state == 5)) { return; }

        EquipPanel panel = this.panel.findCoolingSlot();

        GameController.getInstance().sendRequest.sendSpeedTimeSlotType((byte) 1);
    }

    @Override
    public void onDoubleClick(short x, short y)
    {
    }
}

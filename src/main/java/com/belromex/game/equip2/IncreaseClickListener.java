/*
 * Handles taps on the success-rate button of the refine panel. Each tap raises doors[0].percent by
 * 10, capped at 100, and a double tap sets it to 100. Both actions only work while the panel is in
 * state 1.
 */
package com.belromex.game.equip2;

import com.belromex.game.widgets.ui.base.TouchListener;

class IncreaseClickListener
        implements TouchListener
{
    final RefinePanel panel;

    IncreaseClickListener(RefinePanel enhance)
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
        // A value already at 100 is left alone. From 95, a tap gives 105, which is clamped to 100;
        // from the reset value of -1, the first tap gives 9.
        if ((this.panel.doors.get(0).percent == 100) ||
                (this.panel.state != 1)) { return; }
        this.panel.doors.get(0).percent += 10;
        if (this.panel.doors.get(0).percent > 100)
        {
            this.panel.doors.get(0).percent = 100;
        }
    }

    @Override
    public void onDoubleClick(short x, short y)
    {
        if (this.panel.state != 1) { return; }
        this.panel.doors.get(0).percent = 100;
    }
}

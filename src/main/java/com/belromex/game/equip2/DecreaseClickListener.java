/*
 * Handles taps on the damage-rate button of the refine panel. Each tap lowers doors[1].percent by
 * 10, floored at 0, and a double tap sets it to 0. Both actions only work while the panel is in
 * state 1.
 */
package com.belromex.game.equip2;

import com.belromex.game.widgets.ui.base.TouchListener;

class DecreaseClickListener
        implements TouchListener
{
    final RefinePanel panel;

    DecreaseClickListener(RefinePanel enhance)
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
        // A value already at 0 is left alone. From 5, a tap gives -5, which is clamped to 0; from
        // the reset value of -1, a tap gives -11, also clamped to 0.
        if ((this.panel.doors.get(1).percent == 0) ||
                (this.panel.state != 1)) { return; }
        this.panel.doors.get(1).percent -= 10;
        if (this.panel.doors.get(1).percent < 0)
        {
            this.panel.doors.get(1).percent = 0;
        }
    }

    @Override
    public void onDoubleClick(short x, short y)
    {
        if (this.panel.state != 1) { return; }
        this.panel.doors.get(1).percent = 0;
    }
}

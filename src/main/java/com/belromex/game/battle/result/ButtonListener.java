/*
 * Touch listener that the room panel shares between its ready and leave buttons, keeping a
 * reference to that panel.
 */
package com.belromex.game.battle.result;

import com.belromex.game.widgets.ui.base.TouchListener;

class ButtonListener implements TouchListener {

    final PvpRoomPanel panel;

    ButtonListener(PvpRoomPanel panel_){
        panel = panel_;
    }

    @Override
    public void onClick(short x, short y) {

    }

    @Override
    public void onDoubleClick(short x, short y) {

    }

    @Override
    public void onDrag(short x, short y) {
    }
}

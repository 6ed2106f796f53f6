/*
 * Touch listener for the activation window's OK button: a drag event sends the text typed into
 * owner.nameInput to the game server.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.GameServerClient;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class ActivateOkListener implements TouchListener {
    final ActivateWindow owner;

    ActivateOkListener(ActivateWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        String name = owner.nameInput.getText();

        // Null or empty text does nothing, and so does a drag while the 3000 ms timer from an
        // earlier submit still runs. A sent code greys the button until ActivateWindow.onUpdate
        // sees the timer stop.
        if (name != null && !name.equals("") && !GameUtils.isTimerRunning()) {

            owner.okButton.setHighlighted(true);
            owner.okButton.setTextColor(0xFF888888);
            GameUtils.startTimer(3000L);
            GameServerClient.getInstance().submitCode(name);
        }
    }

    @Override
    public void onDoubleClick(short x, short y) {

    }
}

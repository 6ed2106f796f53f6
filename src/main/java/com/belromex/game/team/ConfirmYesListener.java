/*
 * Touch listener for the confirm dialog's confirm button. ConfirmDialog hides itself on a tap and
 * then calls onDrag, which sends a team status request whose code equals the dialog's mode.
 */
package com.belromex.game.team;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class ConfirmYesListener
        implements TouchListener {
    final ConfirmDialog dialog;

    ConfirmYesListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        // Modes 0 and 1 send the dialog's target id. Modes 2 and 3 send 0, and any other mode
        // sends nothing.
        switch (dialog.mode) {
            case 0:
                GameController.getInstance().sendRequest.sendTeamStatus((byte) 0, this.dialog.targetId);
                break;
            case 1:
                GameController.getInstance().sendRequest.sendTeamStatus((byte) 1, this.dialog.targetId);
                break;
            case 2:
                GameController.getInstance().sendRequest.sendTeamStatus((byte) 2, 0L);
                break;
            case 3:
                GameController.getInstance().sendRequest.sendTeamStatus((byte) 3, 0L);
        }
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

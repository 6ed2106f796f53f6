/*
 * Listener for the random-team button in TeamWindow. A drag sends a join-team-now request through
 * the shared GameController. Clicks and double clicks have empty bodies.
 */
package com.belromex.game.team;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class RandomListener implements TouchListener {

    final TeamWindow owner;

    RandomListener(TeamWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short coordX, short coordY) {
        
    }

    @Override
    public void onDrag(short coordX, short coordY) {
        GameController.getInstance().sendRequest.sendJoinTeamNow();
    }

    @Override
    public void onDoubleClick(short coordX, short coordY) {
        
    }
}

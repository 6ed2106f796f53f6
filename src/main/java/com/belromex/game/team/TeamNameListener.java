/*
 * Listener for the team name field in TeamWindow's own-team tab. On a drag it opens text input on
 * the owner's nameInput, but only when the scene holds a team panel and the scene reports that
 * panel's teamId as the local player's role. TeamWindow.onTeamConfirm later reads the entered text
 * each frame.
 */
package com.belromex.game.team;

import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class TeamNameListener implements TouchListener {

    final TeamWindow owner;

    TeamNameListener(TeamWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short coordX, short coordY) {
        
    }

    @Override
    public void onDrag(short coordX, short coordY) {
        GameController gameController = GameController.getInstance();
        GameScene scene = gameController.gameScene;
        TeamMemberPanel teamMemberPanel = scene.effectManager;
        // Both checks are needed: with no team the panel is null, and players whose role does not
        // match teamId cannot edit.
        if ((teamMemberPanel != null) && scene.isMyRole(teamMemberPanel.teamId)) {
            GameUtils.setupTextInput(owner.nameInput, R.string.login_hint_team, 10, false, false, false);
        }
    }

    @Override
    public void onDoubleClick(short coordX, short coordY) {
        
    }
}

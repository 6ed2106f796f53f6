package com.belromex.game.client.element;

import com.gartaro.game.message.TeamMember;
import com.belromex.game.GameController;

public class PlayerActor extends TeamMember {
    public byte direction = -1;
    // Looks of the member, for a role built from the team list.
    public String weapon;
    public String back;
    public String hair;
    public byte status;

    /**
     * True when roleId equals the roleId held in gameScene.restartMode.
     */
    public boolean isSelf() {
        return roleId == GameController.getInstance().hero.id;
    }
}

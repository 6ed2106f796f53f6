/*
 * Drag callback hides the owner's goto button. If the button carries a short[] tag, the callback
 * paths the player to it with the same jump-position and priority steps as
 * NpcListWindow.selectNpc.
 */
package com.belromex.game.mapui;

import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.TouchListener;

class PathTargetListener implements TouchListener {
    final MiniMap owner;

    PathTargetListener(MiniMap miniMap) {
        owner = miniMap;
    }

    @Override
    public void onDrag(short dx, short dy) {
        // The button is hidden even when it has no tag, in which case nothing else happens.
        owner.gotoButton.setVisible(false);
        GameScene scene = GameController.getInstance().gameScene;
        if (owner.gotoButton.getTag() != null) {
            short[] p = (short[]) owner.gotoButton.getTag();
            scene.playerRole.jumpPos[0] = p[0];
            scene.playerRole.jumpPos[1] = p[1];
            Role.getSharedPool().setPriority((short) 512);
            scene.updateWalkableMap();
            scene.playerRole.moveWithPath(scene.cellLevels);
            Role.getSharedPool().setPriority((short) 128);
        }
    }

    @Override
    public void onDoubleClick(short x, short y) {

    }

    @Override
    public void onClick(short x, short y) {

    }
}

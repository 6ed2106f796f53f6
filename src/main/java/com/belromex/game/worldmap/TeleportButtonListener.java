package com.belromex.game.worldmap;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

/**
 * Portal button listener: opens the destination list for the selected entry
 * and closes the teleport scroll panel
 */
class TeleportButtonListener implements TouchListener {
    final TeleportScrollPanel owner;

    TeleportButtonListener(TeleportScrollPanel owner) {
        this.owner = owner;
    }

    /**
     * The portal action runs from onDrag; onClick and onDoubleClick are empty, so only this
     * callback opens the list.
     */
    @Override
    public void onDrag(short x, short y) {
        // selectedEntry must be set before the button is pressed, because openMap reads its
        // fields.
        GameController.getInstance().gameScene.mapListWindow.openMap(this.owner.selectedEntry);
        GameController.getInstance().gameScene.rankManager.juanzhouPanel.open();
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

/*
 * Handles the WorldMapPanel back button: onDrag hides the owner's scroll panel and the scene's
 * rankManager, then shows the scene's map background.
 */
package com.belromex.game.worldmap;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

/**
 * Close listener for WorldMapPanel
 */
class WorldMapCloseListener implements TouchListener {
    final WorldMapPanel owner;

    WorldMapCloseListener(WorldMapPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onDrag(short x, short y) {
        // Only onDrag acts; onClick and onDoubleClick do nothing.
        this.owner.juanzhouPanel.setVisible(false);
        GameController.getInstance().gameScene.rankManager.setVisible(false);
        GameController.getInstance().gameScene.mapBackground.show();
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

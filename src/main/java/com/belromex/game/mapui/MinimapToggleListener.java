/*
 * Drag callback flips GameController.minimapEnabled, saves it under the "minimap" key, and sets
 * the owner's minimap button to frame 1 when enabled or frame 0 when disabled.
 */
package com.belromex.game.mapui;

import com.belromex.game.GameController;
import com.belromex.game.storage.Prefs;
import com.belromex.game.widgets.ui.base.TouchListener;

class MinimapToggleListener implements TouchListener {
    final MiniMap owner;

    MinimapToggleListener(MiniMap miniMap) {
        owner = miniMap;
    }

    @Override
    public void onDrag(short dx, short dy) {
        GameController controller = GameController.getInstance();
        controller.minimapEnabled = !controller.minimapEnabled;
        // Saved before the button frame changes, so the stored flag matches the in-memory one.
        Prefs.putBoolean2("minimap",
                controller.minimapEnabled);

        if (controller.minimapEnabled) {
            owner.minimapButton.setFrame(1);
        } else {
            owner.minimapButton.setFrame(0);
        }
    }

    @Override
    public void onDoubleClick(short x, short y) {

    }

    @Override
    public void onClick(short x, short y) {

    }

}

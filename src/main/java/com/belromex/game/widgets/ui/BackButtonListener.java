/*
 * Touch listener for ServerListWidget's back button: onDrag sets GameController's needSceneReload
 * flag and then calls GameServerClient.connect. onClick and onDoubleClick do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.widgets.ui.base.TouchListener;

class BackButtonListener implements TouchListener {

    final ServerListWidget owner;

    BackButtonListener(ServerListWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        // The reload flag is raised before connect is called, so it is already set when the
        // connection call starts.
        GameController.getInstance().needSceneReload = true;
        GameServerClient.getInstance().connect();
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}

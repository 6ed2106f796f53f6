/*
 * Sets needSceneReload on the owner and then starts the game server connection on a drag.
 */
package com.belromex.game;

import com.belromex.game.client.GameServerClient;
import com.belromex.game.widgets.ui.base.TouchListener;

class StartGameListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		// Set before connect, so the flag is already up when connect starts.
		owner.needSceneReload = true;
		GameServerClient.getInstance().connect();
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	StartGameListener(GameController game) {
		owner = game;
	}
}

/*
 * Touch listener that, on drag and only while the game reports in-game, sets the scene's
 * initialized2 flag to true; it never clears the flag, and click and double click do nothing.
 */
package com.belromex.game.sence;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class EnableFlagListener implements TouchListener
{
	final GameScene scene;

	private final GameController game;

	EnableFlagListener(GameScene gameScene, GameController controller)
	{
		this.scene = gameScene;

		this.game = controller;
	}

	@Override
	public void onClick(short x, short y)
	{
	}

	@Override
	public void onDrag(short x, short y)
	{
		if (this.game.isInGame()) {
			this.scene.initialized2 = true;
		}
	}

	@Override
	public void onDoubleClick(short x, short y)
	{ 
	}
}

/*
 * Touch listener whose drag, while in game, shows or hides the info and action panels together.
 * The action panel's shown state alone decides: if it is shown both go idle, and otherwise both
 * are enabled.
 */
package com.belromex.game.sence;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class TogglePanelListener implements TouchListener
{
	final GameScene scene;

	private final GameController game;

	TogglePanelListener(GameScene gameScene, GameController controller)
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

		if (this.game.isInGame())
			if (this.scene.actionPanel.isShown()) {
				this.scene.infoPanel.onIdle();
				this.scene.actionPanel.onIdle();
			} else {
				this.scene.infoPanel.onEnable();
				this.scene.actionPanel.onEnable();
			}
	}

	@Override
	public void onDoubleClick(short x, short y)
	{ 
	}
}

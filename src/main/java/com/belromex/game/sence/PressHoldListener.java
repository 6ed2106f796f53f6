/*
 * Touch listener for the shop button. A click shows frame 1, and a drag restores frame 0 and then,
 * while in game, raises the scene's lootPending flag if it is not already set. Double click does
 * nothing.
 */
package com.belromex.game.sence;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class PressHoldListener implements TouchListener
{
	final GameScene scene;

	private final GameController game;

	PressHoldListener(GameScene gameScene, GameController controller)
	{
		this.scene = gameScene;

		this.game = controller;
	}

	@Override
	public void onClick(short x, short y)
	{
		this.scene.btnShop.setFrame(1);
	}

	@Override
	public void onDrag(short x, short y)
	{ 
		this.scene.btnShop.setFrame(0);

		// the loot around the hero is picked up on the next frame (GameScene.pickUpNearbyLoot)
		if ((this.game.isInGame()) && (!this.scene.lootPending)) {
			this.scene.lootPending = true;
		}
	}

	@Override
	public void onDoubleClick(short x, short y)
	{
	}
}

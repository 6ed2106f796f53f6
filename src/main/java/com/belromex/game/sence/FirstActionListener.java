/*
 * Touch listener whose drag handler toggles the scene's auto-fight; click and double click are
 * ignored.
 */
package com.belromex.game.sence;

import com.belromex.game.widgets.ui.base.TouchListener;

class FirstActionListener implements TouchListener
{
	FirstActionListener(GameScene gameScene)
	{
		this.scene = gameScene;
	}

	final GameScene scene;

	@Override
	public void onClick(short x, short y)
	{
	}

	@Override
	public void onDrag(short x, short y)
	{
		this.scene.toggleAutoFight();
	}

	@Override
	public void onDoubleClick(short x, short y)
	{
	}
}

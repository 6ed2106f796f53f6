/*
 * Touch listener whose drag handler asks the scene to update the mini map; click and double click
 * do nothing.
 */
package com.belromex.game.sence;

import com.belromex.game.widgets.ui.base.TouchListener;

class SecondActionListener implements TouchListener
{
	SecondActionListener(GameScene gameScene)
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
		this.scene.updateMiniMap();
	}

	@Override
	public void onDoubleClick(short x, short y)
	{
	}
}

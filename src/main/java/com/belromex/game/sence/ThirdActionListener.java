/*
 * Touch listener whose drag handler opens the scene's menu; click and double click do nothing.
 */
package com.belromex.game.sence;

import com.belromex.game.widgets.ui.base.TouchListener;

class ThirdActionListener implements TouchListener
{
	ThirdActionListener(GameScene gameScene)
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
		this.scene.openMenu();
	}

	@Override
	public void onDoubleClick(short x, short y)
	{
	}
}

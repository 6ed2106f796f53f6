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
	public void onClick(short paramShort1, short paramShort2)
	{
	}

	/**
	 * Each drag opens the menu, with no in-game check.
	 */
	@Override
	public void onDrag(short paramShort1, short paramShort2)
	{
		this.scene.openMenu();
	}

	@Override
	public void onDoubleClick(short paramShort1, short paramShort2)
	{
	}
}

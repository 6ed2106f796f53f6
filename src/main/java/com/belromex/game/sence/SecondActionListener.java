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
	public void onClick(short paramShort1, short paramShort2)
	{
	}

	/**
	 * Each drag refreshes the mini map; click and double click are ignored.
	 */
	@Override
	public void onDrag(short paramShort1, short paramShort2)
	{ 
		this.scene.updateMiniMap();
	}

	@Override
	public void onDoubleClick(short paramShort1, short paramShort2)
	{
	}
}

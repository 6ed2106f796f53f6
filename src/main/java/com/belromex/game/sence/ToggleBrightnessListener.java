/*
 * Touch listener whose drag flips the scene's isEm flag and writes 225 when it becomes true, or
 * 125 when false, into the team button's sprite through GameUtils.writeUnsignedByte.
 */
package com.belromex.game.sence;

import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class ToggleBrightnessListener implements TouchListener
{
	ToggleBrightnessListener(GameScene gameScene)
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
		this.scene.isEm = (!this.scene.isEm);

		if (this.scene.isEm)
			GameUtils.writeUnsignedByte(this.scene.btnTeam.getAnimation().getSprite(), 225);
		else
			GameUtils.writeUnsignedByte(this.scene.btnTeam.getAnimation().getSprite(), 125);
	}

	@Override
	public void onDoubleClick(short x, short y)
	{ 
	}
}

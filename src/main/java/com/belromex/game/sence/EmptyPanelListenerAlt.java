/*
 * Action listener that keeps a game scene reference; both confirm and cancel are empty.
 */
package com.belromex.game.sence;

import com.belromex.game.widgets.ui.base.ActionListener;

class EmptyPanelListenerAlt implements ActionListener
{
	EmptyPanelListenerAlt(GameScene gameScene)
	{
		this.scene = gameScene; 
	}

	final GameScene scene;

	@Override
	public void onConfirm()
	{
	}

	@Override
	public void onCancel()
	{
	}
}

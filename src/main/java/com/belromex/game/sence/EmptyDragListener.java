/*
 * Gesture listener holding the game scene; its move and tap handlers do nothing.
 */
package com.belromex.game.sence;

import com.belromex.game.widgets.ui.base.GestureListener;

class EmptyDragListener implements GestureListener
{
	EmptyDragListener(GameScene gameScene)
	{
		this.scene = gameScene;
	}

	final GameScene scene;

	@Override
	public void onMove(int x, int y)
	{
	}

	@Override
	public void onTap()
	{
	}
}

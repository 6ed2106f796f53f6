/*
 * Gesture listener for the right HUD window only: a move closes it and a tap opens it, both
 * passing true to the layout manager.
 */
package com.belromex.game.sence;

import com.belromex.game.widgets.ui.base.GestureListener;

class HudLayoutListenerWidth implements GestureListener
{
	HudLayoutListenerWidth(HudLayoutManager hudLayoutManager)
	{
		this.layout = hudLayoutManager;

	}

	final HudLayoutManager layout;

	@Override
	public void onMove(int x, int y)
	{
		this.layout.closeRightWindow(true);
	}

	@Override
	public void onTap()
	{
		this.layout.openRightWindow(true);
	}
}

/*
 * Gesture listener for the left HUD window only: a move closes it and a tap opens it, both passing
 * true to the layout manager.
 */
package com.belromex.game.sence;

import com.belromex.game.widgets.ui.base.GestureListener;

class HudLayoutListenerHeight implements GestureListener
{
	HudLayoutListenerHeight(HudLayoutManager hudLayoutManager)
	{
		this.layout = hudLayoutManager;
	}

	final HudLayoutManager layout;

	@Override
	public void onMove(int x, int y)
	{
		this.layout.closeLeftWindow(true);
	}

	@Override
	public void onTap()
	{
		this.layout.openLeftWindow(true);
	}
}

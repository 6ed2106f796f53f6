/*
 * Gesture listener that moves both HUD side windows together: a move closes the left and right
 * windows and a tap opens both, each call passing true.
 */
package com.belromex.game.sence;

import com.belromex.game.widgets.ui.base.GestureListener;

class HudLayoutListenerFull implements GestureListener
{
	HudLayoutListenerFull(HudLayoutManager hudLayoutManager)
	{
		this.layout = hudLayoutManager;

	}

	final HudLayoutManager layout;

	@Override
	public void onMove(int x, int y)
	{
		this.layout.closeLeftWindow(true);
		this.layout.closeRightWindow(true);
	}

	@Override
	public void onTap()
	{
		this.layout.openLeftWindow(true);
		this.layout.openRightWindow(true);
	}
}

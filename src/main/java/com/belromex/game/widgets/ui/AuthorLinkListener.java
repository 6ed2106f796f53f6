/*
 * Touch listener for a share window: a drag sends a message carrying a fixed link string with code
 * 1 through AppState, then asks the owning window to close.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class AuthorLinkListener implements TouchListener{
	
	final WeiboShareWindow owner;
	
	AuthorLinkListener(WeiboShareWindow owner){
		this.owner = owner;
	}

	@Override
	public void onClick(short clickx, short clicky) {}

	@Override
	public void onDrag(short dx, short dy) {
		// Clicks and double clicks do nothing here, so only a drag triggers the send and close.
		AppState.sendObjectMessage("http://t.qq.com/example_user",(byte)1);
		owner.requestClose();
	}

	@Override
	public void onDoubleClick(short doubleClickx, short doubleClicky) {}
}

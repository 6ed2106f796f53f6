/*
 * Touch handler for the off-screen contentInput field; every callback is empty, so touches on that
 * field do nothing.
 */
package com.belromex.game.widgets.ui.mail;

import com.belromex.game.widgets.ui.base.TouchListener;

class ContentInputListener implements TouchListener{
	final MailWindow window;
	
	ContentInputListener(MailWindow mailWindow) {
		window = mailWindow;
	}

	@Override
	public void onDoubleClick(short x, short y) {
		
	}

	@Override
	public void onClick(short x, short y) {
		
	}

	@Override
	public void onDrag(short x, short y) {
	}
}

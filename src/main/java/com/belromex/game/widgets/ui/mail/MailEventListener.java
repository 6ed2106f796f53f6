/*
 * Shared no-op handler for the window's buttons; MailWindow.onUpdate acts on them by polling each
 * button's drag flag instead.
 */
package com.belromex.game.widgets.ui.mail;

import com.belromex.game.widgets.ui.base.TouchListener;

class MailEventListener implements TouchListener{
	final MailWindow window;
	
	MailEventListener(MailWindow outer) {
		window = outer;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
	}
}

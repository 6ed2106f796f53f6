/*
 * Touch listener shared by the detail view's three action buttons. All its handlers are empty,
 * because MailDetailView.onUpdate polls consumeDragFlag on each button instead.
 */
package com.belromex.game.widgets.ui.mail;

import com.belromex.game.widgets.ui.base.TouchListener;

class MailButtonListener implements TouchListener {
	final MailDetailView owner;

	MailButtonListener(MailDetailView v) {
		this.owner = v;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

}

/*
 * Drag handlers that open text entry. TitleFieldListener does this for MailDetailView.titleField
 * and MailTitleFieldListener for MailWindow.titleField, each through GameUtils.setupTextInput with
 * its own string resource and arguments; clicks and double-clicks do nothing.
 */
package com.belromex.game.widgets.ui.mail;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class TitleFieldListener implements TouchListener {

	final MailDetailView owner;

	TitleFieldListener(MailDetailView v) {
		this.owner = v;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		GameUtils.setupTextInput(owner.titleField, R.string.mail_field_ji_e, -1, true, false);
	}
}

class MailTitleFieldListener implements TouchListener{
	final MailWindow window;
	
	MailTitleFieldListener(MailWindow mailWindow) {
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
		// Unlike the detail view's fields, this call passes mail_field_title, 7 and false where
		// those pass mail_field_ji_e, -1 and true.
		GameUtils.setupTextInput(window.titleField, R.string.mail_field_title, 7, false, false);
	}

}

/*
 * Touch handler for the recipient field: a drag starts text input on window.recipientField with
 * the name placeholder string, and onUpdate later confirms it. Other touches are ignored.
 */
package com.belromex.game.widgets.ui.mail;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class RecipientFieldListener implements TouchListener{
	final MailWindow window;
	
	RecipientFieldListener(MailWindow mailWindow) {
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
		GameUtils.setupTextInput(window.recipientField, R.string.mail_field_name, 7, false, false);
	}

}

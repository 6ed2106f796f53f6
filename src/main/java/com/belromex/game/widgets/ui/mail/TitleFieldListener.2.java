package com.belromex.game.widgets.ui.mail;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class TitleFieldListener implements TouchListener{
	final MailWindow window;
	
	TitleFieldListener(MailWindow mailWindow) {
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
		// Editing starts on drag, not click, and the title passes 7, the same as the recipient
		// field.
		GameUtils.setupTextInput(window.titleField, R.string.mail_field_title, 7, false, false);
	}

}

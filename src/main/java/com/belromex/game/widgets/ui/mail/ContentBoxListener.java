/*
 * Touch handler for the visible mail content box. Only a drag does anything, and it opens editing
 * on the off-screen contentInput.
 */
package com.belromex.game.widgets.ui.mail;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class ContentBoxListener implements TouchListener{
	final MailWindow window;
	
	ContentBoxListener(MailWindow mailWindow) {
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
		// The input is seeded first, so editing starts from the text the scrolling view shows now
		// rather than from stale text.
		window.contentInput.setText(window.contentView.getText2());
		GameUtils.setupTextInput(window.contentInput, R.string.mail_field_content, 140, false, false);
	}

}

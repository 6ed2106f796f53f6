/*
 * Touch handler for the left withdraw field: a drag starts text input on window.withdrawFieldLeft
 * with the withdraw placeholder string. MailWindow makes this field non-interactive when it builds
 * it.
 */
package com.belromex.game.widgets.ui.mail;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class WithdrawFieldLeftListener implements TouchListener{
	final MailWindow window;
	
	WithdrawFieldLeftListener(MailWindow mailWindow) {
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
		GameUtils.setupTextInput(window.withdrawFieldLeft, R.string.mail_field_ti_qu, -1, false, false, true);
	}

}

/*
 * Touch handler for the yuanbao amount field: a drag starts text input on window.yuanbaoField with
 * the amount placeholder string, and onUpdate parses the confirmed value.
 */
package com.belromex.game.widgets.ui.mail;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class YuanbaoFieldListener implements TouchListener{
	final MailWindow window;
	
	YuanbaoFieldListener(MailWindow mailWindow) {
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
		GameUtils.setupTextInput(window.yuanbaoField, R.string.mail_field_ji_e, -1, false, false, true);
	}

}

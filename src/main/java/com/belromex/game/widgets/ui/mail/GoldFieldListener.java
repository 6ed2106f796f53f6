/*
 * Touch handler for the gold amount field: a drag starts text input on window.goldField with the
 * amount placeholder string, while clicks and double-clicks are ignored.
 */
package com.belromex.game.widgets.ui.mail;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class GoldFieldListener implements TouchListener{
	final MailWindow window;
	
	GoldFieldListener(MailWindow mailWindow) {
		window = mailWindow;
	}

	@Override
	public void onDoubleClick(short x, short y){
		
	}

	@Override
	public void onClick(short x, short y) {
		
	}

	@Override
	public void onDrag(short x, short y) {
		GameUtils.setupTextInput(window.goldField, R.string.mail_field_ji_e, -1, false, false, true);
	}

}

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

	/**
	 * Only a drag opens text input for titleField. Clicks and double clicks are ignored.
	 */
	@Override
	public void onDrag(short x, short y) {
		GameUtils.setupTextInput(owner.titleField, R.string.mail_field_ji_e, -1, true, false);
	}
}

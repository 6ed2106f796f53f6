/*
 * Handler for the yuanbao tab. onDrag opens text input on the panel's giveUpButton with the
 * giveUpYuanbao string resource, after ConsignmentTabs has already requested its own close.
 */
package com.belromex.game.widgets.ui.consignment;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class YuanbaoTabListener implements TouchListener {
	final ConsignmentTabs tabListener;

	YuanbaoTabListener(ConsignmentTabs tabListener) {
		this.tabListener = tabListener;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {

		GameUtils.setupTextInput(tabListener.giveUpButton,
				R.string.Consignment_giveUpYuanbao, 4, false, false, true);

	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

}

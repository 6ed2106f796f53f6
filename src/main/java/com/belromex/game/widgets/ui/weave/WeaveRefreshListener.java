/*
 * Touch handler for WeaveDialog's max-refresh button; each drag event sends the max-weaver request
 * through GameController without checking any dialog state, and clicks are ignored.
 */
package com.belromex.game.widgets.ui.weave;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class WeaveRefreshListener implements TouchListener {

	final WeaveDialog dialog;

	WeaveRefreshListener(WeaveDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(short mouseX, short mouseY) {

	}

	@Override
	public void onDrag(short mouseX, short mouseY) {
		GameController.getInstance().sendRequest.sendMaxWeaver();
	}

	@Override
	public void onDoubleClick(short mouseX, short mouseY) {

	}

}

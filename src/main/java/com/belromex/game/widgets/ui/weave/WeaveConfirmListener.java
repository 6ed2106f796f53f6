/*
 * Touch handler for the weave button. A drag event sends the confirm-weave request only while the
 * dialog's canWeave flag is set, then clears the flag so a second drag cannot resend it; otherwise
 * it shows a hint message.
 */
package com.belromex.game.widgets.ui.weave;

import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class WeaveConfirmListener implements TouchListener {

	final WeaveDialog dialog;

	WeaveConfirmListener(WeaveDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short mouseX, short mouseY) {
		if (dialog.isCanWeave()) {
			GameController.getInstance().sendRequest.sendConfirmWeave();
			dialog.setCanWeave(false);
		} else {
			GameUtils.showMessage(R.string.weave_tip1);
		}
	}

	@Override
	public void onDoubleClick(short mouseX, short mouseY) {

	}

}

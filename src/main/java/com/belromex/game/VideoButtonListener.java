/*
 * On a drag, starts IntroVideoScreen when GameSettings reports video enabled; otherwise it shows a
 * yes/no tip and sets loginPending. The scene switch goes through GameController.getInstance(),
 * while the flag is set on the controller passed to the constructor.
 */
package com.belromex.game;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameSettings;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class VideoButtonListener implements TouchListener {
	final GameController controller;

	VideoButtonListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onDrag(short x, short y) {
		if (GameSettings.isVideoEnabled()) {
			GameController.getInstance().setCurrentScene(new IntroVideoScreen());
		} else {
			GameUtils.showTipById(R.string.update_videoRES_notice1,
					R.string.yes, R.string.no);

			controller.loginPending = true;
		}
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}

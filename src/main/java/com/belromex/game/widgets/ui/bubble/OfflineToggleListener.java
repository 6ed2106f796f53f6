/*
 * Touch handling for the exit window's offline check box. A click flips its frame between 0 and 1
 * and sends an offline-practice request whose flag comes from scene.menuPanel.isOfflineEnabled().
 * It then saves the new frame under the same key the ExitWindow constructor loads.
 */
package com.belromex.game.widgets.ui.bubble;

import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class OfflineToggleListener implements TouchListener {
	final ExitWindow exitWindow;

	OfflineToggleListener(ExitWindow exitWindow) {
		this.exitWindow = exitWindow;
	}

	@Override
	public void onClick(short x, short y) {
		if (exitWindow.checkBox.getFrame() == 0) {
			exitWindow.checkBox.setFrame(1);
		} else {
			exitWindow.checkBox.setFrame(0);
		}

		byte enabling = (byte) (exitWindow.scene.menuPanel
				.isOfflineEnabled() ? 1 : 0);
		GameController.getInstance().sendRequest.sendOfflinePractice(enabling);

		GameUtils.saveIntPref("exit_offline" + AppState.lastPingTime, exitWindow.checkBox.getFrame());
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
	}

}

/*
 * Handles the platform's account-switch callback: it logs the game scene out, passing 1 when
 * offline mode is enabled and 0 otherwise, then clears the menu's selected action.
 */
package com.gartaro.legend;

import com.nd.commplatform.NdMiscCallbackListener;
import com.belromex.game.GameController;

class AccountSwitchListener implements NdMiscCallbackListener.OnSwitchAccountListener {
	final CommonActivity activity;

	AccountSwitchListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int result) {
		GameController.getInstance().gameScene.logout((byte)(GameController.getInstance().gameScene.menuPanel.isOfflineEnabled()?1:0));

		GameController.getInstance().gameScene.menuPanel.selectedAction = -1;
	}
}

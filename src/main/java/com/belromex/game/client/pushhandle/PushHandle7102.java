/*
 * Handles the server's answer to an online-reward claim. On success the scene's gift pack item is
 * hidden and the chat panel starts flashing. On failure the server's errmsg is shown through
 * GameUtils.showMessage. Either outcome is logged when debug logging is on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ResultResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 核实领取在线奖励的请求
 */
public class PushHandle7102 implements PushHandler {

	private GameClientManager client = null;

	public PushHandle7102() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		ResultResponse msg = (ResultResponse) message;
		GameScene scene = client.getCurrentScene();
		GameController controller = client.getGameContext();

		// The success path assumes the current scene and its giftPackItem and chatPanel are non-null.
		if (msg.succ) {
			scene.giftPackItem.setVisible(false);
			scene.chatPanel.startFlash();
		}else{
			// Only the failure path reads errmsg; the success path uses nothing from the message
			// but succ.
			GameUtils.showMessage(msg.errmsg);
		}

		if (Logger.isDebugEnabled()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Push7102 获取在线奖励: ");
			buff.append(msg.succ);
			controller.addRecentMessage(buff.toString());
			Logger.debug("unpakPush7102", buff.toString());
		}

	}

}

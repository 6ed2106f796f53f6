/*
 * Applies the money tree's value push to YaoqianshuGameWindow, copying the player's total and the
 * global total into the window before re-enabling it.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push2520Message;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.yaoqianshu.YaoqianshuGameWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 摇钱树游戏
 * 
 */
public class PushHandle2520 implements PushHandler {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
	 * .foundation.messagebuffer.AbstractMessage)
	 */
	@Override
	public void handle(AbstractMessage msg) {

		GameController gameController = GameController.getInstance();
		// 下发摇钱树游戏数值信息
	    Push2520Message message = (Push2520Message)msg;
	    // maxTime and elapsedTime both take totalAmount, so a total of 30 sets each to 30, while
	    // total takes the global amount.
	    YaoqianshuGameWindow.instance.maxTime = message.totalAmount;
	    YaoqianshuGameWindow.instance.total = message.globalTotalAmount;
	    YaoqianshuGameWindow.instance.elapsedTime = message.totalAmount;
    	// The window is enabled only after its values are written.
    	YaoqianshuGameWindow.instance.setDisabled(false);

		if (Logger.isDebugEnabled()) {
			String dDebugLog = "Push2520  当日总额" + message.totalAmount
					+ "  " + message.globalTotalAmount;
			gameController.showDebugMessage(dDebugLog);
			Logger.debug("unpakPush2520", dDebugLog);
		}
	}

}

/*
 * Applies a money-shaking result to YaoqianshuGameWindow. It starts the coin effect, then updates
 * the player's total and the global total from the message.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AmountStatsMessage;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.yaoqianshu.YaoqianshuGameWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 摇钱树游戏
 * 
 */
public class PushHandle2524 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {

        GameController gameController = GameController.getInstance();
        // 下发摇钱树游戏摇钱结果
        AmountStatsMessage message = (AmountStatsMessage)msg;
        // Coins are spawned before the totals change. Unlike the 2520 push, elapsedTime is left as
        // it was and the window's enabled state is not touched.
        YaoqianshuGameWindow.instance.spawnCoins();
        // maxTime takes the player's total and total takes the global total, the same mapping
        // PushHandle2520 uses.
        YaoqianshuGameWindow.instance.maxTime = message.totalAmount;
        YaoqianshuGameWindow.instance.total = message.globalTotalAmount;

        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2524  摇钱结果" + message.totalAmount
                    + "  " + message.globalTotalAmount;
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2524", dDebugLog);
        }
    }

}

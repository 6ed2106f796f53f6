/*
 * Applies a spin-dial status push to the shared miniGame state on the GameController singleton. It
 * copies the icon path and the reward list from the message, has the dial view reload its reward
 * icons from that list, and then re-enables the dial.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push2500Message;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <小游戏状态>
 */
public class PushHandle2500 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi.foundation
     * .messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        GameController gameController = GameController.getInstance();

        Push2500Message message = (Push2500Message)msg;
        gameController.miniGame.iconPath = message.msg;
        // The old list is emptied before any reassignment, so a push with no rewards leaves the
        // dial with an empty list, not the previous prizes.
        if (!gameController.miniGame.rewards.isEmpty()) {
            gameController.miniGame.rewards.clear();
        }
        if (!message.rewards.isEmpty()) {
            // The field takes the message's own list object.
            gameController.miniGame.rewards = message.rewards;
        }        

        // Icons are loaded from the rewards set just above, so this call has to stay after the
        // list update.
        gameController.miniGame.dialView.loadRewardIcons();
        gameController.miniGame.dialView.setDisabled(false);

        // The guard means the log string is built only when debug logging is on.
        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2500  转轮小游戏已玩次数：" + message.time
                    + ", 奖品数量：" + message.rewards.size();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2500", dDebugLog);
        }

    }

}

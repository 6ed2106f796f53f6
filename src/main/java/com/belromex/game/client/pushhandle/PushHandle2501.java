/*
 * Handles a spin-dial result push. It stores the pending item and the result index on the shared
 * miniGame, switches the mini-game to state 2 and raises spinRequested, so the spin itself is
 * driven by whatever reads those fields. The debug line reports the result index and the play
 * count.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.IndexedMessageResponse;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 转轮
 */
public class PushHandle2501 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        GameController gameController = GameController.getInstance();
        // 免费时间标志
        IndexedMessageResponse message = (IndexedMessageResponse) msg;
        gameController.miniGame.pendingItem = message.msg;
        // 转轮游戏结果
        gameController.miniGame.pendingIndex = message.index;

        // The pending fields are written first, so they are already set when the state and the
        // flag change.
        gameController.miniGame.setState((byte) 2);
        gameController.miniGame.spinRequested = true;

        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2501  游戏结果：" + message.index
                    + ", 已玩次数：" + message.time;
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2501", dDebugLog);
        }

    }

}

/*
 * Keeps the mini-game list push for later use. The raw message is stored in the
 * PushMessageDispatcher singleton under key 2502, and no UI is touched here.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push2502Message;
import com.belromex.game.GameController;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <获取小游戏信息>
 */
public class PushHandle2502 implements PushHandler {

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi.foundation
     * .messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        // The cast is used only for the debug line below, which counts the mini-games in the list;
        // a message of any other type throws ClassCastException here.
        Push2502Message message = (Push2502Message)msg;

        GameController gameController = GameController.getInstance();
        PushMessageDispatcher pmd = PushMessageDispatcher.getInstance();
        // The uncast msg is stored; it is the same object as message.
        pmd.put(2502, msg);

        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2502  进入游戏时下发小游戏列表:" + message.getMiniGames().size();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("PushHandle2502", dDebugLog);
        }
    }

}

/*
 * Forwards a push about one mini-game's status to the activity window, which updates that game's
 * entry from the message.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push2504Message;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.ActivityMainWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <更新某个小游戏的状态>
 */
public class PushHandle2504 implements PushHandler {

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi.foundation
     * .messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {

        Push2504Message message = (Push2504Message)msg;
        GameController gameController = GameController.getInstance();
        // The window is reached through its static instance field, so it has to exist when this
        // push arrives or the call throws NullPointerException.
        ActivityMainWindow.instance.updateEntry(message); // 更新小游戏状态

        if (Logger.isDebugEnabled()) {
            // The debug line reports the game type, the remaining free plays and the remaining
            // plays.
            String dDebugLog = "Push2504  小游戏次数改变: TYPE:" + message.getType() + "   剩余免费次数：" + message.getFreeTime() + "   剩余次数："+ message.getTime();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("PushHandle2504", dDebugLog);
        }
    }
}

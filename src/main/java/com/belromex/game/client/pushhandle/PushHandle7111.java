/*
 * Queues a pushed daily reward on PushMessageDispatcher under key 7111. When debug logging is on,
 * it logs the size of the message's today list.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PushDailyRewardMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 每日奖励
 */
public class PushHandle7111 implements PushHandler {

    private GameClientManager client = null;

    public PushHandle7111() {
        client = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        PushDailyRewardMessage msg = (PushDailyRewardMessage) message;
        client.getCurrentScene();
        GameController controller = client.getGameContext();
        PushMessageDispatcher.getInstance().put(7111, message);

        if (Logger.isDebugEnabled()) {
            StringBuffer buff = new StringBuffer();
            buff.append("Push7111 有礼包等待接收: ");
            // getToday() is read only inside the debug branch, so with logging off the handler
            // never touches the list.
            buff.append(msg.getToday().size());
            controller.addRecentMessage(buff.toString());
            Logger.debug("unpakPush7111", buff.toString());
        }

    }

}

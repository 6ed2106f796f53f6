/*
 * Sets sceneReady to true and statusText to the message text on the controller's packetHandler.
 * With debug logging on, the recent messages get only a fixed label, while the log line adds the
 * message text.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push2305Message;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2305 implements PushHandler {
    @Override
    public void handle(AbstractMessage message) {
        GameController controller = GameController.getInstance();
        Push2305Message msg = (Push2305Message) message;

        // Both fields are set before any logging, so they are updated whether or not debug logging
        // is on.
        controller.packetHandler.sceneReady = true;
        controller.packetHandler.statusText = msg.getMsg();

        if (Logger.isDebugEnabled()) {
            String s = "Push2305 离线原因:";
            controller.addRecentMessage(s);
            Logger.log("unpakPush2305", s + ((Push2305Message) message).getMsg());
        }

    }
}

/*
 * Stores the message text of the push in the controller's pendingMapName. With debug logging on, a
 * fixed notice is written.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push2304Message;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2304 implements PushHandler {
    @Override
    public void handle(AbstractMessage message) {
        GameController controller = GameController.getInstance();
        Push2304Message msg = (Push2304Message) message;
        // The text is only stored here; this handler does not display it.
        controller.pendingMapName = msg.msg;

        if (Logger.isDebugEnabled()) {
            String s = "Push2304 游戏公告弹板";
            controller.addRecentMessage(s);
            Logger.log("unpakPush2302", s);
        }
    }
}

/*
 * Copies the current prestige from a friend prestige push into the option message stored by push
 * 2209. Unlike push 2210, it leaves the remaining time unchanged. It then writes a fixed debug
 * notice when debug logging is on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ArenaOptionsMessage;
import com.gartaro.game.message.FriendPrestigeMessage;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2211 implements PushHandler {

    @Override
    public void handle(AbstractMessage msg) {
        FriendPrestigeMessage message = (FriendPrestigeMessage) msg;

        GameController controller = GameController.getInstance();

        // This reads the list stored by push 2209, which may not have arrived yet.
        ArenaOptionsMessage flowers = PushHandle2209.flowers;
        // Without a stored message the prestige value is dropped, not kept for later.
        if (flowers != null) {
            flowers.setCurrMBPrestige(message.getCurrMBPrestige());
        }

        if (Logger.isDebugEnabled()) {
            String s = "Push2211 收到花：";
            controller.addRecentMessage(s);
            Logger.log("PushHandle2211", s);
        }

    }
}

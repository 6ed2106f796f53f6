/*
 * Copies the remaining time and the current prestige from a prestige info push into the option
 * message stored by push 2209. It then writes a fixed debug notice when debug logging is on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ArenaOptionsMessage;
import com.gartaro.game.message.PrestigeInfoMessage;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2210 implements PushHandler {

    @Override
    public void handle(AbstractMessage message) {
        PrestigeInfoMessage info = (PrestigeInfoMessage) message;

        GameController controller = GameController.getInstance();

        ArenaOptionsMessage flowers = PushHandle2209.flowers;
        // If push 2209 has not arrived yet, both values are dropped, not kept for later.
        if (flowers != null) {
            flowers.setRemainingTime(info.getRemainingTime());
            flowers.setCurrMBPrestige(info.getCurrMBPrestige());
        }

        if (Logger.isDebugEnabled()) {
            String s = "Push2210 送花成功时的属性变化：";
            controller.addRecentMessage(s);
            Logger.log("PushHandle2210", s);
        }

    }
}

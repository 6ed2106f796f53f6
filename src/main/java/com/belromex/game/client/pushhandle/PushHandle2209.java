/*
 * Keeps the latest ArenaOptionsMessage in a static field, replacing any earlier one. Pushes 2210
 * and 2211 later update this stored message in place. With debug logging on, the option count is
 * logged.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ArenaOptionsMessage;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2209 implements PushHandler {
    /**
     * Null until the first push of this type arrives. The handlers for 2210 and 2211 check for
     * null before writing to it.
     */
    public static ArenaOptionsMessage flowers;

    @Override
    public void handle(AbstractMessage message) {
        flowers = (ArenaOptionsMessage) message;

        if (Logger.isDebugEnabled()) {
            GameController controller = GameController.getInstance();
            String s = "Push2209 登陆时下发花列表：" + flowers.getOptions().size();
            controller.addRecentMessage(s);
            Logger.log("PushHandle2209", s);

        }

    }
}

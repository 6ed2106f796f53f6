/*
 * Passes a seed state change to AlchemyWindow.instance.onStateUpdate. Unlike the other seed
 * pushes, it goes to the furnace window rather than the pill window.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.SeedTimeMessage;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <某种子状态变化消息>
 */
public class PushHandle2705 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        SeedTimeMessage message = (SeedTimeMessage)msg;
        GameController gameController = GameController.getInstance();

        // The window reads the SeedTimeMessage itself; this handler uses only its seed size, for
        // the log.
        AlchemyWindow.instance.onStateUpdate(message);

        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2705 种子发生变化："
                    + message.getSeedSize();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("PushHandle2705", dDebugLog);
        }

    }

}

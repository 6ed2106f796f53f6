/*
 * Applies a change to one furnace through AlchemyWindow.instance.onStoveUpdate, the per-furnace
 * counterpart to the list push in PushHandle2700.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GameFurnaceMessage;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <单个炉子发生改变消息>
 */
public class PushHandle2704 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        GameFurnaceMessage message = (GameFurnaceMessage)msg;
        GameController gameController = GameController.getInstance();

        // The message holds a single furnace, reached through getGameFurnace.
        AlchemyWindow.instance.onStoveUpdate(message);

        if (Logger.isDebugEnabled()) {
            // Debug output names the changed furnace by its idx.
            String dDebugLog = "Push2704 炉子发生变化："
                    + message.getGameFurnace().getIdx();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("PushHandle2704", dDebugLog);
        }

    }

}

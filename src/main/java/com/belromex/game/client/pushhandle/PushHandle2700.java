/*
 * Hands the full furnace list push to AlchemyWindow.instance.updateData; a change to a single
 * furnace arrives separately through PushHandle2704.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GameFurnacesMessage;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <下发炼丹信息>
 */
public class PushHandle2700 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        GameFurnacesMessage message = (GameFurnacesMessage)msg;
        GameController gameController = GameController.getInstance();

        // The window receives the whole message, so any per-furnace handling happens inside
        // updateData.
        AlchemyWindow.instance.updateData(message);

        if (Logger.isDebugEnabled()) {
            // Debug output reports how many furnaces the message holds.
            String dDebugLog = "Push2700 下发炼丹炉信息,炉子数："
                    + message.getGameFurnaces().size();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("PushHandle2700", dDebugLog);
        }

    }
}

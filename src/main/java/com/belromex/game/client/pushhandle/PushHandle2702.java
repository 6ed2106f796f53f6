/*
 * Hands the furnace seed list push to AlchemyPillWindow.instance.updateData; a change to one seed
 * arrives through PushHandle2703 instead.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.SeedDefaultsMessage;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyPillWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <下发种子消息>
 */
public class PushHandle2702 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        SeedDefaultsMessage message = (SeedDefaultsMessage)msg;
        GameController gameController = GameController.getInstance();

        // The whole seed message goes to the pill window, which must already have its static
        // instance set.
        AlchemyPillWindow.instance.updateData(message);

        if (Logger.isDebugEnabled()) {
            // The debug text counts the seeds in the list.
            String dDebugLog = "Push2702 炼丹炉种子列表 ："
                    + message.getGameFurnaceSeeds().size();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("PushHandle2702", dDebugLog);
        }

    }

}

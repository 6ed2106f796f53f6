/*
 * Applies a change to one seed through AlchemyPillWindow.instance.applyUpdate, the per-seed
 * counterpart to the list push handled by PushHandle2702.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GameFurnaceSeedMessage;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyPillWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <种子改变消息>
 */
public class PushHandle2703 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        GameFurnaceSeedMessage message = (GameFurnaceSeedMessage)msg;
        GameController gameController = GameController.getInstance();

        // The message carries one seed, so applyUpdate is used here rather than updateData.
        AlchemyPillWindow.instance.applyUpdate(message);
        if (Logger.isDebugEnabled()) {
            // The debug line reports the changed seed's idx.
            String dDebugLog = "Push2703 当前种子变化 ："
                    + message.getGameFurnaceSeed().getIdx();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("PushHandle2703", dDebugLog);
        }

    }

}

/*
 * Passes the prayer time push to PrayerDialog.instance through applyUpdate, logging the remaining
 * time when debug logging is on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TimeResponse;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.prayer.PrayerDialog;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 下发祈福时间
 * 
 */
public class PushHandle2542 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {

        GameController gameController = GameController.getInstance();

        // The dialog receives the full TimeResponse and reads the time itself.
        TimeResponse message = (TimeResponse) msg;
        // 发送祈福时间
        PrayerDialog.instance.applyUpdate(message);

        if (Logger.isDebugEnabled()) {
            // getTime is called here only for the log text.
            String dDebugLog = "Push2542  剩余时间:" + message.getTime();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("PushHandle2542", dDebugLog);
        }
    }

}

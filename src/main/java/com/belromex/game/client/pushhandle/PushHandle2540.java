/*
 * Passes the prayer options push to PrayerDialog.instance, which applies it through applyReward.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.LuckOptionsMessage;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.prayer.PrayerDialog;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 下发祈福选项
 * 
 */
public class PushHandle2540 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {

        LuckOptionsMessage message = (LuckOptionsMessage) msg;

        GameController gameController = GameController.getInstance();
        // The dialog is reached through its static instance field and receives the whole message.
        // This handler reads only the option count, and only for the debug line.
        PrayerDialog.instance.applyReward(message);
        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2540  进入祈福，发送祈福选项:"
                    + message.getOptions().size();
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("PushHandle2540", dDebugLog);
        }
    }

}

/*
 * Loads the dice cups sent on entering the dice game into DiceGameWidget and re-enables the
 * widget.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push2510Message;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.dice.DiceGameWidget;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2510 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {

        GameController gameController = GameController.getInstance();
        Push2510Message message = (Push2510Message)msg;
        // The widget takes the message's cup list itself as its items.
        DiceGameWidget.instance.items = message.diceCups;
        // Enabling follows the item update, so the widget is re-enabled already holding the new
        // cups.
        DiceGameWidget.instance.setDisabled(false);
        
        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2510  进入骰子";
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2510", dDebugLog);
        }
    }

}

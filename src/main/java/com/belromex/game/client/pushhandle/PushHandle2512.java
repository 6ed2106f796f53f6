/*
 * Reacts to the roll push by setting the dice widget's roll-requested flag; nothing else in the
 * message is read.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push2512Message;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.dice.DiceGameWidget;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2512 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {

        GameController gameController = GameController.getInstance();
        Push2512Message message = (Push2512Message)msg;
        // This handler neither changes the widget state nor re-enables it; it only raises the
        // flag.
        DiceGameWidget.instance.setRollRequested(true);
        
        if (Logger.isDebugEnabled()) {
            // The debug text is fixed and includes no message fields.
            String dDebugLog = "Push2512  进入摇骰子";
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2512", dDebugLog);
        }
    }

}

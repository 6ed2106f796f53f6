/*
 * Handles the push that makes the lot game playable: it disables the lot button on DiceGame and
 * sets the game to state 1.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.dice2.DiceGame;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2522 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        // The message content is never read; the arrival of the push is the signal.
        GameController gameController = GameController.getInstance();
        // PushHandle2530 is where this button is set enabled again.
        DiceGame.instance.lotButton.setEnabled(false);
        DiceGame.instance.setState((byte) 1);
        
        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2522  可玩了";
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2522", dDebugLog);
        }
    }

}

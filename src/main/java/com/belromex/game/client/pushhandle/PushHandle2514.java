/*
 * Applies a dice roll result to DiceGameWidget. It replaces the cups, stores the experience value,
 * finds the cup that matches the player's confirmed choice, stores the rolled results, and only
 * then moves the widget to state 4.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.DiceCup;
import com.gartaro.game.message.Push2514Message;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.dice.DiceGameWidget;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2514 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {

        GameController gameController = GameController.getInstance();
        Push2514Message message = (Push2514Message)msg;
        DiceGameWidget.instance.items = message.diceCups;
        DiceGameWidget.instance.resultValue = message.experience;
        // Falls back to the first cup when no cup's num matches confirmedIndex.
        DiceGameWidget.instance.selectedIndex = 0;
        int size = message.diceCups.size();
        // A linear scan stops at the first cup whose num equals confirmedIndex; for cups with num
        // 3, 5 and 7 and confirmedIndex 5, selectedIndex becomes 1.
        for (byte i=0; i<size; i++) {
            DiceCup m = (DiceCup) message.diceCups.get(i);
            if (m.num==DiceGameWidget.instance.confirmedIndex) {
                DiceGameWidget.instance.selectedIndex = i;
                break;
            }
        }
        DiceGameWidget.instance.diceResults = message.results;
        // The state changes last, after every result field is set.
        DiceGameWidget.instance.setState((byte) 4);
        
        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2514  进入摇骰子" + message.results.length;
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2514", dDebugLog);
        }
    }

}

/*
 * Applies a lot-drawing result to DiceGame. The title becomes resultText and the effects are
 * joined into hintText. The lot button is then enabled, its label is chosen by whether any result
 * exists, and the game is re-enabled.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TitleEffectsMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.minigame.dice2.DiceGame;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <上上签抽签结果>
 */
public class PushHandle2530 implements PushHandler {
    /*
     * (non-Javadoc)
     * 
     * @see com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi
     * .foundation.messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {

        GameController gameController = GameController.getInstance();
        TitleEffectsMessage message = (TitleEffectsMessage)msg;

        DiceGame.instance.resultText = message.title;
        // Reset before joining, so effects from an earlier push are not carried over.
        DiceGame.instance.hintText = "";
        if (message.effects != null) {
            for (String effect : message.effects) {
                // Each effect is appended with a trailing space, so effects A and B give "A B ".
                DiceGame.instance.hintText += effect + " ";
            }
        } else {
            // A null effects value gives a null hint, while an empty one leaves the empty string;
            // only null counts as no result below.
            DiceGame.instance.hintText = null;
        }
        DiceGame.instance.lotButton.setEnabled(true);

        // The plain draw label is used only when both texts are null; an empty effects list with a
        // null title still gets the other label, because hintText is then empty, not null.
        if ((DiceGame.instance.hintText == null)
                && (DiceGame.instance.resultText == null)) {
            DiceGame.instance.lotButton.setTextResource(R.string.shangshangqian_game_lot);
        } else {
            DiceGame.instance.lotButton.setTextResource(R.string.shangshangqian_game_gaiqian);
        }
        DiceGame.instance.setDisabled(false);

        if (Logger.isDebugEnabled()) {
            // Null texts are printed as the word null.
            String dDebugLog = "Push2530"
                    + "effects:"
                    + ((DiceGame.instance.hintText == null) ? "null"
                            : DiceGame.instance.hintText) + "title:"
                    + ((DiceGame.instance.resultText == null) ? "null"
                            : DiceGame.instance.resultText);

            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2530", dDebugLog);
        }
    }

}

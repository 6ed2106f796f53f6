/*
 * Applies a reward claim result push to the current scene's quizAnswerPanel through setAnswer. The
 * scene and the controller are reached through the client manager cached at construction.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GoodsPurchaseResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <领奖结果处理>
 */
public class PushHandle2804 implements PushHandler {

    /**
     * Copied from GameController.getInstance().packetHandler in the constructor; if it is null
     * there, every later handle call has no client.
     */
    private GameClientManager client = null;


    public PushHandle2804() {
        super();

        this.client = GameController.getInstance().packetHandler;
    }
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi.foundation
     * .messagebuffer.AbstractMessage)
     */
    @Override
    public void handle(AbstractMessage msg) {
        GoodsPurchaseResponse message = (GoodsPurchaseResponse)msg;
        
        // 当前场景
        GameScene gameScene = this.client.getCurrentScene();
        GameController gameController = this.client.getGameContext();

        // The panel is updated but not shown by this handler.
        gameScene.quizAnswerPanel.setAnswer(message);
        if (Logger.isDebugEnabled()) {
            // goldIngot is printed only when debug logging is on.
            String dDebugLog = "Push2084 领奖结果: " + message.goldIngot;
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2084", dDebugLog);
        }
    }
}

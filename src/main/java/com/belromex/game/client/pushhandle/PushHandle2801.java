/*
 * Handles the quiz preparation push: the current scene's quizResultPanel receives the message and
 * is then shown. The handler keeps the client manager taken from GameController at construction,
 * and reaches the scene and the controller through it.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push2801Message;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <打开答题准备界面>
 */
public class PushHandle2801 implements PushHandler {

    /**
     * Set once in the constructor. GameController must already hold its packetHandler when this
     * handler is built, or handle fails on a null client.
     */
    private GameClientManager client = null;


    public PushHandle2801() {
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
        Push2801Message message = (Push2801Message)msg;
        
        // 当前场景
        GameScene gameScene = this.client.getCurrentScene();
        GameController gameController = this.client.getGameContext();

        gameScene.quizResultPanel.setResult(message);
        // The panel is shown only after its data is set.
        gameScene.quizResultPanel.show();
        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2081 打开答题准备界面: " + message.second;
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2081", dDebugLog);
        }
    }
}

/*
 * Applies a round result push to the quiz ready panel of the current scene. Unlike the question
 * push, the panel is only updated here, not shown.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GoodsListResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <获取题目结果处理>
 */
public class PushHandle2803 implements PushHandler {

    /**
     * Cached from the GameController's packetHandler in the constructor and used to reach the
     * current scene and the game context.
     */
    private GameClientManager client = null;


    public PushHandle2803() {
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
        GoodsListResponse message = (GoodsListResponse)msg;
        
        // 当前场景
        GameScene gameScene = this.client.getCurrentScene();
        GameController gameController = this.client.getGameContext();

        // setRoundResult receives the whole response; the handler reads result only for the debug
        // line.
        gameScene.quizReadyPanel.setRoundResult(message);
        if (Logger.isDebugEnabled()) {
            String dDebugLog = "Push2083 答题结果: " + message.result;
            gameController.showDebugMessage(dDebugLog);
            Logger.debug("unpakPush2083", dDebugLog);
        }
    }
}

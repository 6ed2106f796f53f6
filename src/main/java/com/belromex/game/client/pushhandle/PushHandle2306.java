/*
 * Passes a medals response to the current scene's toplistPanel through setScoreData. The scene
 * comes from the client manager captured at construction, so a scene must be current when this
 * push arrives. With debug logging on, a fixed notice is written.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MedalsResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2306 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle2306() {
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        GameController controller = this.clientContext.getGameContext();
        GameScene scene = this.clientContext.getCurrentScene();
        MedalsResponse msg = (MedalsResponse) message;
        scene.toplistPanel.setScoreData(msg);

        if (Logger.isDebugEnabled()) {
            String s = "Push2306 返回玩家个人奖牌信息";
            controller.addRecentMessage(s);
            Logger.log("unpakPush2307", s);
        }
    }
}

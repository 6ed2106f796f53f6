/*
 * Opens the current scene's toplistPanel when it is not already visible. A visible panel is left
 * as it is. The content of the message is not read, and with debug logging on a fixed notice is
 * written.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2307 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle2307() {
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        GameController controller = this.clientContext.getGameContext();
        GameScene scene = this.clientContext.getCurrentScene();

        if (!scene.toplistPanel.isVisible()) {
            scene.toplistPanel.show();
            scene.toplistPanel.show();
        }

        if (Logger.isDebugEnabled()) {
            String s = "Push2307 通知客户端打开奥运奖牌榜界面";
            controller.addRecentMessage(s);
            Logger.log("unpakPush2307", s);
        }

    }
}

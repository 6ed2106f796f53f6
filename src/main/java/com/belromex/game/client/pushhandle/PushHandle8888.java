/*
 * Handles a network-failure push. Unless the server kicked the client, it queues a pending notice
 * on the controller and clears sceneReady. The notice is the client's statusText if the scene was
 * ready, otherwise the notice_relogin string. It then calls GameServerClient.connect in every
 * case.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.GameServerClient;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 网络异常处理。
 */
public class PushHandle8888 implements PushHandler {

    private GameClientManager client = null;

    public PushHandle8888() {
        client = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        GameController controller = GameController.getInstance();
        // After a server kick no notice is queued here, but the logout still follows.
        if (!client.serverKicked) {
            if (client.sceneReady)
                controller.setPendingMessage(client.statusText, (byte) 1);
            else
                controller.setPendingMessage(AppConfig.getContext().getString(R.string.notice_relogin), (byte) 1);
            // Cleared only on the non-kicked path, so a second failure before the scene becomes
            // ready again shows the relogin text instead of statusText.
            controller.packetHandler.sceneReady = false;
        }
        GameServerClient.getInstance().connect();

        if (Logger.isDebugEnabled()) {
            StringBuffer buff = new StringBuffer();
            buff.append("PushHandle8888 网络异常处理:");
            controller.addRecentMessage(buff.toString());
            Logger.debug("PushHandle8888", "网络异常处理");
        }
    }

}

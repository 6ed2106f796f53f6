/*
 * Handles the server's answer to a reward claim. Success marks the scene minimap as claimed and
 * then shows it, while failure displays the server's errmsg. The succ flag is logged when debug
 * logging is on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ResultAckResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 核实领取奖励的请求
 */
public class PushHandle7112 implements PushHandler {

    private GameClientManager client = null;

    public PushHandle7112() {
        client = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        ResultAckResponse msg = (ResultAckResponse) message;
        GameScene scene = client.getCurrentScene();
        GameController controller = client.getGameContext();

        if (msg.succ) {
            // markClaimed runs before show, so the claimed mark is set before the minimap is
            // displayed.
            scene.minimap.markClaimed();
            scene.minimap.show();
        } else {
            GameUtils.showMessage(msg.errmsg);
        }

        if (Logger.isDebugEnabled()) {
            StringBuffer buff = new StringBuffer();
            buff.append("Push7112 获取在线奖励: ");
            buff.append(msg.succ);
            controller.addRecentMessage(buff.toString());
            Logger.debug("unpakPush7112", buff.toString());
        }

    }

}

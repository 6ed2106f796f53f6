/*
 * Passes a relation change message to ChattingManager.updateGuild. With debug logging on, it then
 * adds a fixed notice to the controller's recent messages and writes it to the log. The scene and
 * controller come from the client manager captured at construction.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RelationChangeMessage;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2201 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle2201() {
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        RelationChangeMessage response = (RelationChangeMessage) message;
        GameController controller = this.clientContext.getGameContext();
        GameScene scene = this.clientContext.getCurrentScene();
        ChattingManager.getInstance().updateGuild(response);

        // The debug text is a fixed string and carries no data from the message.
        if (Logger.isDebugEnabled()) {
            String s = "Push2201 通知玩家社会关系变更(用于提示缓存需要更新和显示消息)";
            controller.addRecentMessage(s);
            Logger.log("unpakPush2201", s);
        }
    }
}

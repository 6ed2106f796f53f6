/*
 * Casts the push to RelationChangeResponse and passes it to ChattingManager.updateTeam. Nothing
 * else is changed here, and a message of another type fails at the cast before the call.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.RelationChangeResponse;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2200 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle2200() {
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        RelationChangeResponse response = (RelationChangeResponse) message;
        ChattingManager.getInstance().updateTeam(response);
    }
}

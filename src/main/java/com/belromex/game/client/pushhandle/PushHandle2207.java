/*
 * Casts the push to RelationRenameMessage and passes it to ChattingManager.updateSetting. No other
 * state is changed here.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.RelationRenameMessage;
import com.belromex.game.chatting.ChattingManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2207 implements PushHandler {
    @Override
    public void handle(AbstractMessage message) {
        RelationRenameMessage reply = (RelationRenameMessage) message;

        ChattingManager.getInstance().updateSetting(reply);
    }
}

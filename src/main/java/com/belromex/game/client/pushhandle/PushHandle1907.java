/*
 * Handles push 1907 with an empty handle, so the message has no effect. The constructor only
 * captures the client manager from the game controller singleton.
 */
package com.belromex.game.client.pushhandle;

import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1907 implements PushHandler {

    private GameClientManager clientContext = null;

    public PushHandle1907() {
        clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
    }
}

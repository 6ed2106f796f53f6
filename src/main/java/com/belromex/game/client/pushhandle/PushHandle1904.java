/*
 * Handles push 1904 by reading the current scene and the game controller through the client
 * manager that the constructor took from the game controller singleton. It applies nothing from
 * the message.
 */
package com.belromex.game.client.pushhandle;

import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1904 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle1904() {
        // Captured once, so this handler keeps the packetHandler that was set when it was created,
        // even if that field later changes.
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        GameScene scene = this.clientContext.getCurrentScene();
        GameController controller = this.clientContext.getGameContext();
    }

}

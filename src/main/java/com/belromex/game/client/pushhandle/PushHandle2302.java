/*
 * Shows the RankingScene singleton whenever push 2302 arrives. The content of the message is not
 * read.
 */
package com.belromex.game.client.pushhandle;

import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.ranking.RankingScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2302 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle2302() {
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        GameController controller = this.clientContext.getGameContext();
        RankingScene.getInstance().show();
    }
}

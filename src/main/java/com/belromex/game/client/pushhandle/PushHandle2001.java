/*
 * Stores the mail list response in the PushMessageDispatcher under the key 2001 instead of
 * applying it to the scene here. The cast to MailListResponse runs first, so a message of another
 * type fails before anything is stored. With debug logging on, a fixed notice goes to the recent
 * messages and the log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MailListResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2001 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle2001() {
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        MailListResponse response = (MailListResponse) message;
        GameScene scene = this.clientContext.getCurrentScene();
        GameController controller = this.clientContext.getGameContext();
        // Each push of this type is stored under the same key 2001.
        PushMessageDispatcher.getInstance().put(2001, message);

        if (Logger.isDebugEnabled()) {
            String s = "Push2001 请求邮件列表";
            controller.addRecentMessage(s);
            Logger.log("unpakPush2001", s);
        }

    }
}

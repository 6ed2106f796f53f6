package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MailPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle2004 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle2004() {
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        MailPush response = (MailPush) message;
        GameScene scene = this.clientContext.getCurrentScene();
        GameController controller = this.clientContext.getGameContext();
        // A new mail goes to the top of the current scene's mail list and is announced; a known one
        // is updated in place. A scene must be current when this push arrives.
        scene.itemBar.receiveMail(response.mail);

        if (Logger.isDebugEnabled()) {
            String s = "Push2004 push邮件";
            controller.addRecentMessage(s);
            Logger.log("unpakPush2004", s);
        }

    }
}

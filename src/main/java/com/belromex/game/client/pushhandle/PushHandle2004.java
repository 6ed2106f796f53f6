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
        // The pushed mail is appended to the current scene's item bar, so a scene must be current
        // when this push arrives.
        scene.itemBar.addMail(response.mail);

        if (Logger.isDebugEnabled()) {
            String s = "Push2004 push邮件";
            controller.addRecentMessage(s);
            Logger.log("unpakPush2004", s);
        }

    }
}

/*
 * Forwards an arena notice push to the scene's pvpRoomPanel through appendInfo while a current
 * scene exists, and logs the pushed msg when debug is on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.StringMsgPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3023 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3023() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      StringMsgPush push = (StringMsgPush)message;
      GameScene scene = this.client.getCurrentScene();
      // A push that arrives with no current scene is dropped without any logging, since the debug
      // block sits inside this check.
      if(scene != null) {
         GameController.getInstance().gameScene.pvpRoomPanel.appendInfo(push);
         if(Logger.isDebugEnabled()) {
            String text = "Push3023竞技公告：" + push.msg;
            GameController controller = GameController.getInstance();
            controller.addRecentMessage(text);
            Logger.log("unpakPush3023", text);
         }
      }

   }
}

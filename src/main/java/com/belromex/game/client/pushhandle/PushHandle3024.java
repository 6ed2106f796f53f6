/*
 * Forwards a ready-state response to the scene's pvpRoomPanel through onReadyChange while a
 * current scene exists, and logs its state as an int when debug is on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.StateRsp;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3024 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3024() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      StateRsp push = (StateRsp)message;
      GameScene scene = this.client.getCurrentScene();
      if(scene != null) {
         // The whole response object is passed on; this handler keeps no state of its own beyond
         // the client reference.
         GameController.getInstance().gameScene.pvpRoomPanel.onReadyChange(push);
         if(Logger.isDebugEnabled()) {
            String text = "Push3024准备结果：" + (int)push.state;
            GameController controller = GameController.getInstance();
            controller.addRecentMessage(text);
            Logger.log("unpakPush3024", text);
         }
      }

   }
}

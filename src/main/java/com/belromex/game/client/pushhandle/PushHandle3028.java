/*
 * Carries no payload. Any message routed here opens the scene's pvpRankPanel when a current scene
 * exists, then logs a fixed debug line.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3028 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3028() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      // The message argument is never read; only the presence of a current scene matters.
      GameScene scene = this.client.getCurrentScene();
      if(scene != null) {
         GameController.getInstance().gameScene.pvpRankPanel.show();
         if(Logger.isDebugEnabled()) {
            String text = "Push3028通知打开竞技场排行榜：";
            GameController controller = GameController.getInstance();
            controller.addRecentMessage(text);
            Logger.log("unpakPush3028", text);
         }
      }

   }
}

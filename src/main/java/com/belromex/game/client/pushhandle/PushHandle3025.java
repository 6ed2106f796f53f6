/*
 * Applies a timed position push when a scene exists. It writes push.time into the controller's
 * selectedIndex, stamps lastSelectTime with the current time in milliseconds, and stores push.x
 * and push.y as the client's pending coordinates.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TimePositionPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3025 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3025() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      TimePositionPush push = (TimePositionPush)message;
      GameScene scene = this.client.getCurrentScene();
      GameController controller = this.client.getGameContext();
      if(scene != null) {
         // The pending point is first set to -1,-1 and then to the pushed values in the same call,
         // so after the call it holds push.x and push.y.
         this.client.pendingX = -1;
         this.client.pendingY = -1;
         controller.selectedIndex = push.time;
         controller.lastSelectTime = System.currentTimeMillis();
         this.client.pendingX = push.x;
         this.client.pendingY = push.y;
         if(Logger.isDebugEnabled()) {
            String text = "Push3025全部载入完毕，开始游戏：" + push.time;
            GameController instance = GameController.getInstance();
            instance.addRecentMessage(text);
            Logger.log("unpakPush3025", text);
         }
      }

   }
}

/*
 * Passes an arena player push to the scene's pvpRoomPanel through onPlayerChange, but only while
 * the client has a current scene. The debug line prints the push's opType as an int.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ArenaPlayerPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3022 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3022() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      ArenaPlayerPush push = (ArenaPlayerPush)message;
      GameScene scene = this.client.getCurrentScene();
      if(scene != null) {
         // The null check is on the client's current scene, but the call goes through the
         // controller's gameScene field, so that field must also be set when this runs.
         GameController.getInstance().gameScene.pvpRoomPanel.onPlayerChange(push);
         if(Logger.isDebugEnabled()) {
            String text = "Push3022通知其他玩家加入或离开：" + (int)push.opType;
            GameController controller = GameController.getInstance();
            controller.addRecentMessage(text);
            Logger.log("unpakPush3022", text);
         }
      }

   }
}

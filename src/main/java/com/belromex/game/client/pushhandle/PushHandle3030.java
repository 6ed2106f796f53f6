/*
 * Starts loading a matched arena map. The pushed map id becomes the controller's targetMapName,
 * the hero is hidden, the client enters a scene with argument false, and gameMode is set to 5.
 * Pending coordinates are reset to -1 first.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MapIdPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3030 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3030() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      MapIdPush push = (MapIdPush)message;
      GameScene scene = this.client.getCurrentScene();
      GameController controller = this.client.getGameContext();
      if(scene != null) {
         this.client.pendingX = -1;
         this.client.pendingY = -1;
         controller.targetMapName = push.mapId;
         // a trailing "map" in the name is replaced by "level"
         if(controller.targetMapName.endsWith("map")) {
            // For example, "arena_map" drops its last three characters to give "arena_", then
            // becomes "arena_level". A name that does not end in "map" is kept as is.
            controller.targetMapName = String.valueOf(controller.targetMapName.substring(0, controller.targetMapName.length() - 3)) + "level";
         }

         controller.reloginTip = "竞技场";
         controller.hero.setVisible(false);
         // The hero is hidden before the scene change, and gameMode is set only after enterScene
         // returns.
         this.client.enterScene(false);
         controller.gameMode = 5;
         if(Logger.isDebugEnabled()) {
            String text = "Push3030匹配成功，通知客户端开始载入地图：" + push.mapId;
            GameController instance = GameController.getInstance();
            instance.addRecentMessage(text);
            // Logs under the 3030 tag.
            Logger.log("unpakPush3030", text);
         }
      }

   }
}

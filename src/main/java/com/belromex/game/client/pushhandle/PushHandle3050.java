/*
 * Fills the room-creation controller's map choices from a PVE options push and leaves idle mode.
 * Each PveOptionMessage is copied into a new ChatMessage with copyFrom and appended to
 * roomCreateController.maps. The list is cleared first, so it holds exactly this push's options.
 * Setting scene.idleMode to false makes the owner and leave handlers use roomReadyController
 * instead of roomWaitController.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PveOptionMessage;
import com.gartaro.game.message.PveOptionsMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ChatMessage;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.Iterator;

public class PushHandle3050 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3050() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) throws MessageProcessException {
      PveOptionsMessage push = (PveOptionsMessage)message;
      GameScene scene = this.client.getCurrentScene();
      GameController controller = this.client.getGameContext();
      if(scene != null) {
         if(scene.roomCreateController != null) {
            scene.roomCreateController.maps.clear();
            Iterator iterator = push.pveOptions.iterator();

            while(iterator.hasNext()) {
               PveOptionMessage option = (PveOptionMessage)iterator.next();
               ChatMessage entry = new ChatMessage();
               entry.copyFrom(option);
               scene.roomCreateController.maps.add(entry);
            }
         }

         // This is set even when roomCreateController is null.
         scene.idleMode = false;
      }

      // Logging runs with or without a scene and uses the controller fetched above.
      if(Logger.isDebugEnabled()) {
         String text = "Push3050 进入PVE房间大厅";
         controller.addRecentMessage(text);
         Logger.log("unpakPush3050", text);
      }

   }
}

/*
 * Handles a push that names a new room owner. It writes the pushed player id into the current
 * scene's room info as creatorId, refreshes the controls that depend on ownership, and clears that
 * player's ready flag. The scene's idleMode flag picks one of two room controllers from different
 * packages: the team-room one holds two seat lists and the other holds a single list. Each branch
 * does the same three steps on its own fields. When debug is on, the log block runs after either
 * branch, and it also runs when there is no scene.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push3009Message;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.room.RoomWaitController;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.Iterator;

public class PushHandle3009 implements PushHandler {
   /**
    * Set once from the controller's packetHandler when the handler is built, so GameController
    * must already hold it by then. Here it is only used to fetch the current scene.
    */
   private GameClientManager client = null;

   public PushHandle3009() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      Push3009Message push = (Push3009Message)message;
      GameScene scene = this.client.getCurrentScene();
      GameController.getInstance();
      // With no current scene, nothing is changed and only the debug log runs.
      if(scene != null) {
         if(scene.idleMode) {
            com.belromex.game.room2.RoomWaitController teamRoom = scene.roomWaitController;
            if(teamRoom != null) {
               if(teamRoom.roomInfo != null) {
                  teamRoom.roomInfo.creatorId = push.playerId;
               }

               // The button refresh and the kick option only run while the room reports itself
               // open; creatorId above is written either way.
               if(teamRoom.isRoomOpen()) {
                  if(teamRoom.listPanel != null) {
                     teamRoom.listPanel.refreshButtons();
                  }

                  if(teamRoom.readyPanel != null) {
                     teamRoom.readyPanel.showKickOption();
                  }
               }

               // The new owner's seat loses its ready mark. Entries with a null role are skipped,
               // and each list stops at its first matching roleId.
               Iterator iterator = teamRoom.playerListA.iterator();

               MapEntryList entry;
               while(iterator.hasNext()) {
                  entry = (MapEntryList)iterator.next();
                  if(entry.role != null && entry.role.roleBase.roleId == push.playerId) {
                     entry.ready = 0;
                     break;
                  }
               }

               // List B is searched even after a match in list A, because the break above only
               // leaves the first loop.
               iterator = teamRoom.playerListB.iterator();

               while(iterator.hasNext()) {
                  entry = (MapEntryList)iterator.next();
                  if(entry.role != null && entry.role.roleBase.roleId == push.playerId) {
                     entry.ready = 0;
                     break;
                  }
               }
            }
         } else {
            RoomWaitController room = scene.roomReadyController;
            if(room != null) {
               if(room.roomInfo != null) {
                  room.roomInfo.creatorId = push.playerId;
               }

               if(room.hasRoom()) {
                  if(room.rightPanel != null) {
                     room.rightPanel.loadRoomView();
                  }

                  if(room.leftPanel != null) {
                     room.leftPanel.addKickOption();
                  }
               }

               Iterator iterator = room.elements.iterator();

               while(iterator.hasNext()) {
                  MapEntryList entry = (MapEntryList)iterator.next();
                  if(entry.role != null && entry.role.roleBase.roleId == push.playerId) {
                     entry.ready = 0;
                     break;
                  }
               }
            }
         }
      }

      if(Logger.isDebugEnabled()) {
         String text = "Push3009 房主变成指定的人：" + push.playerId;
         GameController controller = GameController.getInstance();
         controller.addRecentMessage(text);
         Logger.log("unpakPush3009", text);
      }

   }
}

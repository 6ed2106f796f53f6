/*
 * Handles a push saying a player left the room, and acts only when scene.isMyRole accepts the
 * pushed id. It finds that player's seat in the room controller chosen by idleMode and clears its
 * ready flag. It then hands the seat to releaseSeat for the team room or to releaseSeatWithState
 * for the other room. Both paths may hide the room view, then call clearPlayerMarks to close a
 * menu or detail window still pointing at the seat and clearHeroSprites to dispose its sprites.
 * The debug line is written even when no seat matched.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push3012Message;
import com.belromex.game.GameController;
import com.belromex.game.room2.RoomWaitScreen;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.room.RoomWaitController;
import com.belromex.game.room.RoomWaitPanel;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.Iterator;

public class PushHandle3012 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3012() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      Push3012Message push = (Push3012Message)message;
      GameScene scene = this.client.getCurrentScene();
      GameController.getInstance();
      // A push about any other player falls through to the debug log with no state change.
      if(scene != null && scene.isMyRole(push.playerId)) {
         Iterator iterator;
         MapEntryList entry;
         if(scene.idleMode) {
            com.belromex.game.room2.RoomWaitController teamRoom = scene.roomWaitController;
            if(teamRoom != null) {
               // Only the seat whose roleId matches the push is released, list A as team 1
               // and list B as team 2.
               iterator = teamRoom.playerListA.iterator();

               while(iterator.hasNext()) {
                  entry = (MapEntryList)iterator.next();
                  if(entry.role != null && entry.role.roleBase.roleId == push.playerId) {
                     entry.ready = 0;
                     this.releaseSeat(entry, true);
                     break;
                  }
               }

               // List B is still searched after a match in list A, since each break only exits its
               // own loop.
               iterator = teamRoom.playerListB.iterator();

               while(iterator.hasNext()) {
                  entry = (MapEntryList)iterator.next();
                  if(entry.role != null && entry.role.roleBase.roleId == push.playerId) {
                     entry.ready = 0;
                     this.releaseSeat(entry, false);
                     break;
                  }
               }
            }
         } else {
            RoomWaitController room = scene.roomReadyController;
            if(room != null) {
               iterator = room.elements.iterator();

               while(iterator.hasNext()) {
                  entry = (MapEntryList)iterator.next();
                  if(entry.role != null && entry.role.roleBase.roleId == push.playerId) {
                     entry.ready = 0;
                     this.releaseSeatWithState(entry);
                     break;
                  }
               }
            }
         }
      }

      if(Logger.isDebugEnabled()) {
         String text = "Push3012 指定的玩家离开了房间：" + push.playerId;
         GameController controller = GameController.getInstance();
         controller.addRecentMessage(text);
         Logger.log("unpakPush3012", text);
      }
   }

   /**
    * Reached from handle with a seat already matched on roleId, so entry.role is non-null on that
    * path. If the scene is active, it asks the server for the room list with argument 0 and
    * refreshes the room list panels. Otherwise it hides the cached result loader, marks it dirty
    * and stops auto movement. Either way the team room is hidden and flagged inGame. It reads
    * gameScene from the controller, not the client's current scene.
    */
   private void releaseSeat(MapEntryList entry, boolean firstTeam) {
      GameScene scene = GameController.getInstance().gameScene;
      if(entry.role != null) {
         if(scene.isActive) {
            GameController.getInstance().sendRequest.sendRequestRoomList(0);
            scene.roomListController.refreshPanels();
         } else {
            if(scene.cacheLoader != null) {
               scene.cacheLoader.hide();
               scene.cacheLoader.dirty = true;
            }

            scene.autoMoving = false;
         }

         scene.roomWaitController.hide();
         scene.roomWaitController.inGame = true;
      }

      // Marks and sprites are cleared even when role is null. firstTeam maps to team 1 or 2, so
      // false gives 2.
      this.clearPlayerMarks(entry, true, firstTeam?1:2);
      this.clearHeroSprites(entry);
   }

   /**
    * Besides requiring a non-null role, this variant rechecks isMyRole on the seat's own roleId
    * before touching scene state. When the scene is active it requests the room list and opens the
    * room list manager; there is no inactive branch. It then hides the ready room panels and sets
    * timedOut.
    */
   private void releaseSeatWithState(MapEntryList entry) {
      GameScene scene = GameController.getInstance().gameScene;
      if(entry.role != null && scene.isMyRole(entry.role.roleBase.roleId)) {
         if(scene.isActive) {
            GameController.getInstance().sendRequest.sendRequestRoomList(0);
            scene.roomListManager.open();
         }

         scene.roomReadyController.hidePanels();
         scene.roomReadyController.timedOut = true;
      }

      // The team value 1 has no effect here: passing false selects the left-panel branch, which
      // compares only the slot.
      this.clearPlayerMarks(entry, false, 1);
      this.clearHeroSprites(entry);
   }

   /**
    * Disposes the items at indexes 0, 1 and 2, checking the last two for null. It then nulls the
    * array, so a repeat call does nothing.
    */
   private void clearHeroSprites(MapEntryList entry) {
      if(entry.engineItems != null) {
         entry.engineItems[0].dispose();
         if(entry.engineItems[1] != null) {
            entry.engineItems[1].dispose();
         }

         if(entry.engineItems[2] != null) {
            entry.engineItems[2].dispose();
         }

         entry.engineItems = null;
      }

   }

   /**
    * The slot pop-up menu is closed only if it is visible and points at this seat. In the team
    * room both selectedTeam and selectedSlot must match: a menu on team 2 slot 3 closes for team 2
    * slot 3 but not for team 1 slot 3. In the other room only the slot is compared.
    */
   private void clearPlayerMarks(MapEntryList entry, boolean inTeamRoom, int team) {
      GameController controller = GameController.getInstance();
      if(inTeamRoom) {
         RoomWaitScreen readyPanel = controller.gameScene.roomWaitController.readyPanel;
         if(readyPanel.menuList.isVisible() && readyPanel.selectedTeam == team && readyPanel.selectedSlot == entry.location) {
            readyPanel.menuList.setVisible(false);
         }
      } else {
         RoomWaitPanel leftPanel = controller.gameScene.roomReadyController.leftPanel;
         if(leftPanel.menuList.isVisible() && leftPanel.selectedSlot == entry.location) {
            leftPanel.menuList.setVisible(false);
         }
      }

      // In either room kind, the attribute detail window is closed when the item it shows has the
      // same roleId as the seat.
      if(controller.gameScene.attributeDetailWindow.isVisible()) {
         ItemDescription selected = controller.gameScene.attributeDetailWindow.getItem();
         if(selected != null && entry.role != null && selected.roleBase.roleId == entry.role.roleBase.roleId) {
            controller.gameScene.attributeDetailWindow.requestClose();
         }
      }

   }
}

/*
 * Rebuilds the ready room after a join reply and syncs that room into the room list. Each
 * BattleLocation in push.team becomes a new MapEntryList in roomReadyController.elements,
 * replacing the old seats, and the panels are refreshed and shown once leftPanel exists. The room
 * in roomReadyController.roomInfo is then either swapped into the room list by battleId or
 * appended. An append adds one row to both the all and waiting lists, while a swap reloads the
 * whole left panel. Debug logging needs roomListManager but not roomReadyController.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.BattleLocation;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.game.message.TeamRsp;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.room.RoomListManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.panel.HeaderBar;
import com.belromex.game.widgets.ui.panel.LockHeaderBar;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.Iterator;
import java.util.List;

public class PushHandle3051 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3051() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) throws MessageProcessException {
      // Stays null unless a listed room with the same battleId was replaced; it only decides which
      // panel update path runs.
      BattleRoom replacedRoom = null;
      TeamRsp push = (TeamRsp)message;
      GameScene scene = this.client.getCurrentScene();
      GameController controller = this.client.getGameContext();
      if(scene != null) {
         if(scene.roomReadyController != null) {
            List elements = scene.roomReadyController.elements;
            if(!elements.isEmpty()) {
               elements.clear();
            }

            Iterator iterator = push.team.iterator();

            while(iterator.hasNext()) {
               BattleLocation location = (BattleLocation)iterator.next();
               MapEntryList entry = new MapEntryList();
               entry.copyFrom(location);
               elements.add(entry);
            }

            // Panels are refreshed and shown only when leftPanel has been built; the seat list is
            // updated regardless.
            if(scene.roomReadyController.leftPanel != null) {
               scene.roomReadyController.refreshPanels();
               scene.roomReadyController.showPanels();
            }
         }

         if(scene.roomListManager != null) {
            if(scene.roomReadyController != null) {
               BattleRoom room = scene.roomReadyController.roomInfo;
               if(room != null) {
                  // replace the listed room with the same id, if there is one
                  for(int index = 0; index < scene.roomListManager.rooms.size(); ++index) {
                     BattleRoom listed = (BattleRoom)scene.roomListManager.rooms.get(index);
                     if(listed != null && listed.battleId == room.battleId) {
                        scene.roomListManager.rooms.set(index, room);
                        replacedRoom = listed;
                        break;
                     }
                  }
               }

               // Example: the list holds battleIds 4 and 7 and roomInfo has 7, so index 1 is
               // overwritten and the panel is reloaded. With roomInfo 9, nothing matches and 9 is
               // appended.
               if(replacedRoom == null) {
                  if(room != null) {
                     scene.roomListManager.rooms.add(room);
                     if(scene.roomListManager.leftPanel != null) {
                        // The same row object is added to both allList and waitList.
                        LockHeaderBar row = RoomListManager.buildRoomRow(room);
                        scene.roomListManager.leftPanel.allList.getItems().add(row);
                        scene.roomListManager.leftPanel.waitList.getItems().add(row);
                     }
                  }
               } else if(scene.roomListManager.leftPanel != null) {
                  // After a swap, both lists are cleared and reloaded from the manager's rooms
                  // instead of a single row being edited.
                  scene.roomListManager.leftPanel.clearLists();
                  scene.roomListManager.leftPanel.loadRooms(scene.roomListManager);
               }
            }

            // The log reads push.team.size(), so push.team must be non-null here, as the copy loop
            // above also requires when roomReadyController exists.
            if(Logger.isDebugEnabled()) {
               String text = "Push3051 进入PVE房间成功回复: " + push.team.size();
               controller.addRecentMessage(text);
               Logger.log("unpakPush3051", text);
            }

         }
      }
   }
}

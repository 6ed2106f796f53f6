/*
 * Removes a closed room, identified by battleId, from the scene's room list and from the waiting
 * panel. idleMode selects either the PVP controller or the PVE manager, and both branches run the
 * same steps. The first room with the id is removed from the data list. If the left panel has
 * rows, the hover highlights are reset and the row at the same index is removed from the all list.
 * That row object is then removed from the doing list when the room's state is 1, or from the wait
 * list otherwise. A waiting panel showing the closed room has its roomInfo cleared.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.game.message.Push3008Message;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.room.RoomListManager;
import com.belromex.game.room2.RoomListController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 房间关闭
 */
public class PushHandle3008 implements PushHandler {
	private GameClientManager client = null;
	
	public PushHandle3008() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage abstractMessage) {
		Push3008Message push = (Push3008Message) abstractMessage;
		GameScene context = client.getCurrentScene();
		GameController controller = client.getGameContext();
		
		if (context != null) {
			if (context.idleMode) {
			   if (context.roomListController != null) {
			   	 RoomListController panel = context.roomListController;
			   	 // The loop breaks right after the removal, so the index shift the removal causes
			   	 // never skips an element.
			   	 for (int i=0; i<panel.rooms.size(); i++) {
					 BattleRoom room = (BattleRoom) panel.rooms.get(i);
					 if (room.battleId == push.battleId) {
						 panel.rooms.remove(i);
						 if (panel.leftPanel != null && panel.leftPanel.allList.getItems().size() > 0) {
					   	     panel.leftPanel.allList.setHoverIndex(-1);
					   	     panel.leftPanel.doingList.setHoverIndex(-1);
					   	     panel.leftPanel.waitList.setHoverIndex(-1);
					   	     
					   	     // Index i is reused for the all list, which relies on that list
					   	     // holding one row per room in the same order as rooms. The row is
					   	     // read before its removal so it can then be removed by identity from
					   	     // the sub-list.
					   	     UiComponent item = (UiComponent) panel.leftPanel.allList.getItems().get(i);
					   	     panel.leftPanel.allList.getItems().remove(i);
					   	     if (room.state == 1) {
						   		panel.leftPanel.doingList.getItems().remove(item);
						   	 } else {
						   		   panel.leftPanel.waitList.getItems().remove(item);
						   	 }
					     }
					   	 break;
				     }
			   	   }
			   }
			   if (context.roomWaitController != null) {
			   	  if (context.roomWaitController.roomInfo != null && context.roomWaitController.roomInfo.battleId == push.battleId) {
					 context.roomWaitController.roomInfo = null;
			   	  }
			   }
		   } else {
			   if (context.roomListManager != null) {
				   RoomListManager panel = context.roomListManager;
				   for (int i=0; i<panel.rooms.size(); i++) {
					 BattleRoom room = (BattleRoom) panel.rooms.get(i);
					 if (room.battleId == push.battleId) {
						 panel.rooms.remove(i);
						 if (panel.leftPanel != null && panel.leftPanel.allList.getItems().size() > 0) {
					   	     panel.leftPanel.allList.setHoverIndex(-1);
					   	     panel.leftPanel.doingList.setHoverIndex(-1);
					   	     panel.leftPanel.waitList.setHoverIndex(-1);
					   	     
					   	     UiComponent tips = (UiComponent) panel.leftPanel.allList.getItems().get(i);
					   	     panel.leftPanel.allList.getItems().remove(i);
					   	     if (room.state == 1) {
						   		panel.leftPanel.doingList.getItems().remove(tips);
						   	 } else {
						   		   panel.leftPanel.waitList.getItems().remove(tips);
						   	 }
					     }
					   	 break;
					   }
			       }
			   }
			   if (context.roomReadyController != null) {
				   if (context.roomReadyController.roomInfo != null && context.roomReadyController.roomInfo.battleId == push.battleId) {
					   context.roomReadyController.roomInfo = null;
				   }
			   }
		   }
		}
		
		// Logs whether or not a matching room was found.
		if (Logger.isDebugEnabled()) {
			String text = "Push3008 指定的房间：" + push.battleId + " 没有了";
			controller.addRecentMessage(text);
			Logger.debug("unpakPush3008", text);
		}
	}

}

/*
 * Applies a single-room update push to the room list and waiting panel chosen by idleMode. Each
 * branch upserts. It scans the list for an entry with the pushed battleId and replaces the first
 * match in place, or appends the pushed room when none matches. It then clears and refills the
 * left panel from the whole list. The waiting panel's roomInfo takes the pushed room when it is
 * empty and the local player created that room, or when its battleId matches. Any other room
 * leaves it unchanged.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.game.message.Push3002Message;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.ArrayList;

/**
 * 创建房间成功推送<br>
 * 建立房间成功或房间的状态发生变化推送
 */
public class PushHandle3002 implements PushHandler {
	private GameClientManager client = null;
	
	public PushHandle3002() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage abstractMessage) {
		Push3002Message push = (Push3002Message) abstractMessage;
		GameScene scene = client.getCurrentScene();
		if (scene != null) {
			//刷新房间摘要列表
			if (scene.idleMode) {
			   if (scene.roomListController != null) {
			   	   boolean updated = false;
			   	   // Example: with rooms whose battleIds are 7 and 9, a push for 9 replaces index
			   	   // 1, and a push for 12 is appended at index 2.
			   	   for (int i=0; i<scene.roomListController.rooms.size(); i++) {
			   	       BattleRoom it = (BattleRoom) scene.roomListController.rooms.get(i);
			   	       if (it.battleId == push.battle.battleId) {
			   	    	   updated = true;
			   	    	   scene.roomListController.rooms.set(i, push.battle);
			   	    	   break;
			   	       }
			   	   }
			   	   if (!updated) {
			   	       scene.roomListController.rooms.add(push.battle);
			   	   }
			   	   // The panel is cleared and refilled rather than patched, so its rows follow the
			   	   // list order after every push.
			   	   if (scene.roomListController.leftPanel != null) {
			   		   scene.roomListController.leftPanel.clearLists();
			   		   scene.roomListController.leftPanel.fillRooms(scene.roomListController);
			   	   }
			   }
			   //刷新等待面板
			   if (scene.roomWaitController != null) {
				   	// A null roomInfo is filled only from a room whose creatorId equals the local
				   	// role id, so rooms created by others do not become the current room.
				   	if (scene.roomWaitController.roomInfo == null) {
				   		if (push.battle.creatorId == scene.playerRole.id) {
				   			scene.roomWaitController.roomInfo = push.battle;
				   		}
				   	} else if (scene.roomWaitController.roomInfo.battleId == push.battle.battleId) {
					   scene.roomWaitController.roomInfo = push.battle;
			   	   }
			   }
			} else {
				//刷新副本摘要列表
				boolean updated = false;
				// Mirrors the PVP branch, using roomListManager, loadRooms and roomReadyController
				// in place of their PVP counterparts.
				if (scene.roomListManager != null) { 
				   ArrayList data = scene.roomListManager.rooms;
			   	   for (int i=0; i<data.size(); i++) {
			   	       BattleRoom it = (BattleRoom) data.get(i);
			   	       if (it.battleId == push.battle.battleId) {
			   	    	   data.set(i, push.battle);
			   	    	   updated = true;
			   	    	   break;
			   	       }
			   	   }
			   	   if (!updated) {
			   	       scene.roomListManager.rooms.add(push.battle);
			   	   }
			   	   if (scene.roomListManager.leftPanel != null) {
			   		 scene.roomListManager.leftPanel.clearLists();
			   		 scene.roomListManager.leftPanel.loadRooms(scene.roomListManager);
			   	   }
			   }
			   //刷新等待面板
			   if (scene.roomReadyController != null) {
				   	if (scene.roomReadyController.roomInfo == null) {
				   		if (push.battle.creatorId == scene.playerRole.id) {
				   			scene.roomReadyController.roomInfo = push.battle;
				   		}
				   	} else if (scene.roomReadyController.roomInfo.battleId == push.battle.battleId) {
					   scene.roomReadyController.roomInfo = push.battle;
			   	   }
			   }
			}
			if (Logger.isDebugEnabled()) {
				String text = "Push3002 创建房间成功或房间的状态改变：" + push.battle.battleId;
				client.getGameContext().addRecentMessage(text);
				Logger.debug("unpakPush3002", text);
			}
		}
	}

}

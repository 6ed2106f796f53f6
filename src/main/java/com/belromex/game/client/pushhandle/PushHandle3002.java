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

	/**
	 * Upserts the pushed room by battleId. A matching entry is replaced in place and keeps its
	 * position; with no match, the room is appended.
	 */
	@Override
	public void handle(AbstractMessage abstractMessage) {
		Push3002Message push = (Push3002Message) abstractMessage;
		GameScene scene = client.getCurrentScene();
		if (scene != null) {
			//刷新房间摘要列表
			if (scene.idleMode) {
			   if (scene.dataManagerB != null) {
			   	   boolean updated = false;
			   	   for (int i=0; i<scene.dataManagerB.rooms.size(); i++) {
			   	       BattleRoom it = (BattleRoom) scene.dataManagerB.rooms.get(i);
			   	       if (it.battleId == push.battle.battleId) {
			   	    	   updated = true;
			   	    	   scene.dataManagerB.rooms.set(i, push.battle);
			   	    	   break;
			   	       }
			   	   }
			   	   if (!updated) {
			   	       scene.dataManagerB.rooms.add(push.battle);
			   	   }
			   	   // The panel is rebuilt from the whole list, so row order always follows the
			   	   // rooms list.
			   	   if (scene.dataManagerB.leftPanel != null) {
			   		   scene.dataManagerB.leftPanel.clearRows();
			   		   scene.dataManagerB.leftPanel.fillRows(scene.dataManagerB);
			   	   }
			   }
			   //刷新等待面板
			   if (scene.dataManagerD != null) {
				   	// With no room shown yet, the waiting panel only adopts a room the player
				   	// owns. After that it only takes pushes with the same battleId, so other rooms
				   	// never replace it.
				   	if (scene.dataManagerD.roomInfo == null) {
				   		if (push.battle.ownerId == scene.playerRole.roleId) {
				   			scene.dataManagerD.roomInfo = push.battle;
				   		}
				   	} else if (scene.dataManagerD.roomInfo.battleId == push.battle.battleId) {
					   scene.dataManagerD.roomInfo = push.battle;
			   	   }
			   }
			} else {
				//刷新副本摘要列表
				boolean updated = false;
				// PVE mirrors the PVP branch, using gameDataA for the list and gameDataC for the
				// waiting panel.
				if (scene.gameDataA != null) { 
				   ArrayList data = scene.gameDataA.rooms;
			   	   for (int i=0; i<data.size(); i++) {
			   	       BattleRoom it = (BattleRoom) data.get(i);
			   	       if (it.battleId == push.battle.battleId) {
			   	    	   data.set(i, push.battle);
			   	    	   updated = true;
			   	    	   break;
			   	       }
			   	   }
			   	   if (!updated) {
			   	       scene.gameDataA.rooms.add(push.battle);
			   	   }
			   	   if (scene.gameDataA.leftPanel != null) {
			   		 scene.gameDataA.leftPanel.clearRows();
			   		 scene.gameDataA.leftPanel.fillRows(scene.gameDataA);
			   	   }
			   }
			   //刷新等待面板
			   if (scene.gameDataC != null) {
				   	if (scene.gameDataC.roomInfo == null) {
				   		if (push.battle.ownerId == scene.playerRole.roleId) {
				   			scene.gameDataC.roomInfo = push.battle;
				   		}
				   	} else if (scene.gameDataC.roomInfo.battleId == push.battle.battleId) {
					   scene.gameDataC.roomInfo = push.battle;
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

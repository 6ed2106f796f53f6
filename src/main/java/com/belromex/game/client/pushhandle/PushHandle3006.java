/*
 * Handles the start-loading push for a PVP match. It resets the client's pending coordinates. In
 * idle mode, it sets the arena level as the target map and records both teams' role ids into the
 * controller's per-seat arrays. It then hides the waiting panel, enters the scene and sets game
 * mode 5. When idleMode is false, only the coordinate reset and the debug log take place.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.room2.RoomWaitController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 开始载入游戏<br>
 */
public class PushHandle3006 implements PushHandler {
	private GameClientManager client = null;
	
	public PushHandle3006() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage abstractMessage) {
		GameScene scene = client.getCurrentScene();
		GameController controller = client.getGameContext();
		client.pendingX = -1;
		client.pendingY = -1;
		// idleMode is read without a null check, so a current scene must exist when this push
		// arrives.
		if (scene.idleMode) {//PVP的开打
			if (scene.roomWaitController != null) {  
				RoomWaitController roomPanel = scene.roomWaitController;
				   controller.targetMapName = "map_jingjichang.level";
				   if (controller.targetMapName.endsWith("map")) {
					   controller.targetMapName = controller.targetMapName
					    .substring(0, controller.targetMapName.length() - 3) + "level";
				   }
				   controller.reloginTip = "竞技场";
				   
				   refreshSeatIndexes(scene, controller, roomPanel);
				   roomPanel.hide();
			}
			client.enterScene(false);
			
			controller.gameMode = 5;
		}
		
		if (Logger.isDebugEnabled()) {
			String text = "Push3006 开始载入游戏";
			controller.addRecentMessage(text);
			Logger.debug("unpakPush3006", text);
		}
	}

	/**
	 * Walks both team lists by playerListA's size. It zeroes each player's ready value and stores
	 * role ids into cooldownStarts for team A and cooldownEnds for team B, with -1 marking empty
	 * seats. stateFlag becomes 0 or 1 for the list holding the local role, and 1 when neither list
	 * holds it. Team B is scanned last, so a team B match wins.
	 */
	private void refreshSeatIndexes(GameScene scene, GameController controller, RoomWaitController roomPanel) {
		int size = roomPanel.playerListA.size();
		int controlledIndex = -1;//list holding the own role: 0 - playerListA, 1 - playerListB
		for (int i = 0; i < size; i++) {
			MapEntryList element = (MapEntryList) roomPanel.playerListA.get(i);
			if (element.role == null) {
				controller.cooldownStarts[i] = -1;
			} else {
				element.ready = 0;
				controller.cooldownStarts[i] = element.role.roleBase.roleId;
				controlledIndex = scene.isMyRole(controller.cooldownStarts[i]) ? 0 : controlledIndex;
			}
		}
		for (int i = 0; i < size; i++) {
			MapEntryList element = (MapEntryList) roomPanel.playerListB.get(i);
			if (element.role == null) {
				controller.cooldownEnds[i] = -1;
			} else {
				element.ready = 0;
				controller.cooldownEnds[i] = element.role.roleBase.roleId;
				controlledIndex = scene.isMyRole(controller.cooldownEnds[i]) ? 1 : controlledIndex;
			}
		}
		if (controlledIndex == -1) {
			controller.stateFlag = 1;
		} else {
			controller.stateFlag = (byte) controlledIndex;
		}
	}
}

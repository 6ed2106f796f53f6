/*
 * Handles the join-room push that carries both teams' seats. It rebuilds the waiting controller's
 * two player lists, copying each BattleLocation into a MapEntryList. It updates and shows that
 * controller only when its ready panel exists. It then upserts the controller's roomInfo into
 * roomListController's rooms. A matching battleId is replaced, and the left panel is fully
 * refilled. A new room is appended, and one row built for it is added to both the all list and the
 * wait list.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.BattleLocation;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.game.message.TeamBattleRsp;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.room.RoomListManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.panel.LockHeaderBar;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

/**
 * 进入房间成功
 */
public class PushHandle3003 implements PushHandler {
	private GameClientManager client = null;
	
	public PushHandle3003() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage abstractMessage) throws MessageProcessException {
		TeamBattleRsp teamBattle = (TeamBattleRsp) abstractMessage;
		GameScene context = client.getCurrentScene();
		GameController gc = client.getGameContext();
		if (context != null) {
			//进入房间面板
			if (context.roomWaitController != null) {
				// Both lists are cleared first so seats from an earlier room do not remain.
				// playerListA takes leftTeam, and playerListB takes rightTeam.
				context.roomWaitController.playerListA.clear();
				context.roomWaitController.playerListB.clear();
				for (BattleLocation battle : (List<BattleLocation>) teamBattle.leftTeam) {
					MapEntryList seat = new MapEntryList();
					seat.copyFrom(battle);
					context.roomWaitController.playerListA.add(seat);
				}
				for (BattleLocation battle : (List<BattleLocation>) teamBattle.rightTeam) {
					MapEntryList seat = new MapEntryList();
					seat.copyFrom(battle);
					context.roomWaitController.playerListB.add(seat);
				}
				if (context.roomWaitController.readyPanel != null) {
					context.roomWaitController.update();
					context.roomWaitController.show();
				}
			}
			
			//更新房间摘要列表
			if (context.roomListController != null && context.roomWaitController != null) {
				BattleRoom room = context.roomWaitController.roomInfo;
				boolean updated = false;
				if (room != null) {
					for (int i=0; i<context.roomListController.rooms.size(); i++) {
						BattleRoom it = (BattleRoom) context.roomListController.rooms.get(i);
						// Null entries are skipped rather than dereferenced, so the search
						// continues past them.
						if (it != null && it.battleId == room.battleId) {
							context.roomListController.rooms.set(i, room);
							updated = true;
							break;
						}
					}
				}
				// When roomInfo is null and nothing matched, neither the list nor the panel
				// changes.
				if (!updated) {
					if (room != null) {
						context.roomListController.rooms.add(room);
						if (context.roomListController.leftPanel != null) {
							LockHeaderBar row = RoomListManager.buildRoomRow(room);
							// The same row object goes into both the all list and the wait list.
							context.roomListController.leftPanel.allList.getItems().add(row);
							context.roomListController.leftPanel.waitList.getItems().add(row);
						}
					}
				} else if (context.roomListController.leftPanel != null) {
					context.roomListController.leftPanel.clearLists();
					context.roomListController.leftPanel.fillRooms(context.roomListController);
				}
			}
		}
		
		// This log runs even when there is no current scene. gc comes from the client regardless
		// of the scene.
		if (Logger.isDebugEnabled()) {
			String text = "Push3003 进入房间成功  红队人数：" + teamBattle.leftTeam.size() + ", 蓝队人数：" + teamBattle.rightTeam.size();
			gc.addRecentMessage(text);
			Logger.debug("unpakPush3003", text);
		}
	}

}

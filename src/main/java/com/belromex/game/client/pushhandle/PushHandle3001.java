/*
 * Rebuilds a room list from a BattlePageRsp push. The scene's idleMode flag selects the target.
 * When true, roomListController is filled and its panels are refreshed. When false,
 * roomListManager is filled and opened. In both cases the old list is cleared, and each BattleRoom
 * is copied into a new MapEntry in push order. Auto-fight is switched on and all widgets are
 * hidden before either list is touched.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.game.message.BattlePageRsp;
import com.belromex.game.client.element.MapEntry;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

/**
 * 战场列表更新
 */
public class PushHandle3001 implements PushHandler {
	private GameClientManager client = null;
	
	public PushHandle3001() {
		client = GameController.getInstance().packetHandler;
	}

	/**
	 * 更新战场列表面板
	 */
	@Override
	public void handle(AbstractMessage abstractMessage) throws MessageProcessException {
		BattlePageRsp battlePageRsp = (BattlePageRsp) abstractMessage;
		GameScene scene = client.getCurrentScene();
		if (scene != null) {
			scene.setAutoFight(true);
			GameController.getInstance().gameScene.hideAllWidgets();
			if (scene.idleMode) {//PVP
				if (scene.roomListController != null) {
					scene.roomListController.rooms.clear();
					for (BattleRoom battle : (List<BattleRoom>) battlePageRsp.battles) {
						MapEntry svd = new MapEntry();
						svd.copyFrom(battle);
						scene.roomListController.rooms.add(svd);
					}
					// The panels are refreshed only after the whole list is rebuilt, so they never
					// read a partly filled list.
					scene.roomListController.refreshPanels();
				}
			} else {//PVE
				if (scene.roomListManager != null) {
					scene.roomListManager.rooms.clear();
					for (BattleRoom battle : (List<BattleRoom>) battlePageRsp.battles) {
						MapEntry svd = new MapEntry();
						svd.copyFrom(battle);
						scene.roomListManager.rooms.add(svd);
					}
					scene.roomListManager.open();
				}
			}
			
			if (Logger.isDebugEnabled()) {
				String text;
				// This re-reads idleMode so the logged label names the list that was actually
				// filled.
				if (scene.idleMode) {
					text = "Push3001 回复PVP房间列表：" + battlePageRsp.battles.size();
				}else {
					text = "Push3001  回复PVE房间列表："  + battlePageRsp.battles.size();
				}
				GameController.getInstance().addRecentMessage(text);
				Logger.debug("unpakPush3001", text);
			}
		}
	}
}

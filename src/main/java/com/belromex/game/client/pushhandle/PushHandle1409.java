/*
 * Rebuilds the team window's list of joinable teams on the current map from a pushed list. The
 * list is emptied, each MapTeam is copied into a new ExtraBase and added through
 * addOtherTeamEntry, and the window is then re-enabled. An empty push leaves the list empty but
 * still re-enables the window.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MapTeam;
import com.gartaro.game.message.MapTeamListMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ExtraBase;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

public class PushHandle1409 implements PushHandler 
{
	private GameClientManager context=null;
	
	public PushHandle1409() {
		this.context = GameController.getInstance().packetHandler;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractMessage msgbase) throws MessageProcessException {
		MapTeamListMessage resp = (MapTeamListMessage) msgbase;
		GameScene sceneState = context.getCurrentScene();
		// Clearing before the loop makes each push replace the previous list rather than add to
		// it.
		sceneState.teamWindow.otherTeamList.clearItems();
		GameController gameContext = context.getGameContext();
		sceneState.teamWindow.otherTeamList.clearItems();
		// The raw members list is cast to List<MapTeam>, so an element of another type throws
		// ClassCastException when the loop reaches it.
		for(MapTeam dataBase:(List<MapTeam>) resp.members){
			ExtraBase	information=new ExtraBase();
			information.copyFrom(dataBase);
			sceneState.teamWindow.addOtherTeamEntry(information);
		}
		// The window leaves its loading state once the list has been filled.
		sceneState.teamWindow.setDisabled(false);
		if (Logger.isDebugEnabled()) {
			String message = "Push1409  地图中可加入的队伍：";
			gameContext.addRecentMessage(message);
			Logger.log("unpakPush1409 ", message);
		}
	}
	
}

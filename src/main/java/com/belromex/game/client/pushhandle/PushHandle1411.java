/*
 * Replaces the team window's list of nearby players who can be invited, using a pushed list. The
 * old list is cleared, each AroundPlayerMessage is copied into a new BaseEntry and added through
 * addPlayerEntry, and the window is then re-enabled.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AroundPlayerListMessage;
import com.gartaro.game.message.AroundPlayerMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.BaseEntry;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

public class PushHandle1411 implements PushHandler 
{
	private GameClientManager context=null;
	
	public PushHandle1411() {
		this.context = GameController.getInstance().packetHandler;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractMessage msgbase) throws MessageProcessException {
		AroundPlayerListMessage resp = (AroundPlayerListMessage) msgbase;
		GameScene sceneState = context.getCurrentScene();
		// Clearing first makes each push a full replacement, so an empty push leaves no entries.
		sceneState.teamWindow.playerList.clearItems();
		GameController gameContext = context.getGameContext();
		// The raw members list is cast to List<AroundPlayerMessage>, so an element of another type
		// throws ClassCastException during the loop.
		for(AroundPlayerMessage dataBase:(List<AroundPlayerMessage>) resp.members){
			BaseEntry	information=new BaseEntry();
			information.copyFrom(dataBase);
			sceneState.teamWindow.addPlayerEntry(information);
		}
		// The window leaves its loading state once the list has been filled.
		sceneState.teamWindow.setDisabled(false);
		if (Logger.isDebugEnabled()) {
			String message = "Push1411  地图中可以组队的角色回复：";
			gameContext.addRecentMessage(message);
			Logger.log("unpakPush1411 ", message);
		}
	}
}

/*
 * Copies three pushed counters into the shared DiceGameWidget instance and marks it active: gameId
 * goes to playCount, time to freeTimes and maxTime to bonusTimes. The game context comes straight
 * from GameController.getInstance(), not through the controller field.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GameTimePush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.minigame.dice.DiceGameWidget;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 色子游戏推送剩余可玩次数
 */
public class PushHandle6001 implements PushHandler {

	private GameClientManager controller = null;
	public PushHandle6001(){
		controller = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage gameMessage) {
		GameTimePush msg = (GameTimePush) gameMessage;
		GameController gameContext = GameController.getInstance();
		GameScene scene = gameContext.gameScene;

		// DiceGameWidget.instance is a static field used here with no null check, so the widget
		// must exist before this push arrives.
		DiceGameWidget.instance.playCount = msg.gameId;
		DiceGameWidget.instance.freeTimes = msg.time;
		DiceGameWidget.instance.bonusTimes = msg.maxTime;

		DiceGameWidget.instance.active = true;

		if(Logger.isDebugEnabled()){
			// The note records time and maxTime but not gameId.
			String note = "Push6001 色子游戏数据: , time="+msg.time+", maxTime="+msg.maxTime;
			gameContext.addRecentMessage(note);
			Logger.debug("unpakPush6001", note);
		}

	}


}

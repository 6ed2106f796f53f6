/*
 * Applies a dice throw result to the shared DiceGameWidget instance. The three die values fill
 * slots 0 to 2 of diceResults, experience goes to resultValue, and the widget is set active. When
 * debug logging is on, the three values and time also go into the recent messages and the debug
 * log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ExperiencePush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.minigame.dice.DiceGameWidget;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle6003 implements PushHandler {

	private GameClientManager controller = null;
	public PushHandle6003(){
		controller = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage gameMessage) {
		ExperiencePush msg = (ExperiencePush) gameMessage;
		GameController gameContext = GameController.getInstance();
		GameScene scene = gameContext.gameScene;


		// Stores the pushed count as the remaining free throws.
		DiceGameWidget.instance.freeTimes = msg.time;
		// diceResults must have at least three slots; a shorter array raises
		// ArrayIndexOutOfBoundsException on these writes.
		DiceGameWidget.instance.diceResults[0] = msg.first;
		DiceGameWidget.instance.diceResults[1] = msg.second;
		DiceGameWidget.instance.diceResults[2] = msg.third;
		DiceGameWidget.instance.resultValue = msg.experience;

		DiceGameWidget.instance.active = true;

		if(Logger.isDebugEnabled()){
			String note = "Push6003 扔骰子结果："+", "+msg.first+", "+msg.second+", "+msg.third+", time=="+msg.time;
			gameContext.addRecentMessage(note);
			Logger.debug("unpakPush6003", note);
		}
	}
	
	
	
}

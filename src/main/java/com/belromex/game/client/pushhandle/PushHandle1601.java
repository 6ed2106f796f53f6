/*
 * Prepares the refine panel from a ForgeResultRsp. The price and the two rates are copied in, each
 * rate display is switched on or off, and then the enhance step starts.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ForgeResultRsp;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.equip2.CooldownDisplay;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 强化信息返回
 */
public class PushHandle1601 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1601() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		ForgeResultRsp m = (ForgeResultRsp)message;
		
		GameScene scene = gameContext.getCurrentScene();
		GameController ctx = gameContext.getGameContext();
		
		RefinePanel equipIntensify = scene.refinePanel;
		equipIntensify.price = m.price;
		
		// Index 0 of doors takes the success rate and index 1 the broken rate, so doors must hold
		// at least two entries.
		equipIntensify.doors.get(0).percent = m.successRate;
		equipIntensify.doors.get(1).percent = m.brokenRate;
		
		for (CooldownDisplay door : equipIntensify.doors)
		{
			// A percent of -1 deactivates its display and any other value activates it. For
			// example, successRate 80 and brokenRate -1 activate the first and deactivate the
			// second.
			if (door.percent != -1)
				door.activate();
			else
				door.deactivate();
		}
		equipIntensify.startEnhance();
		
		if( Logger.isDebugEnabled() ) {
			String text = "Push1601 返回强化信息:";
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1601",text);
		}
	}

}

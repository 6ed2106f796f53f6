/*
 * Writes the two rates from a ForgeRateRsp into the refine panel's displays in every case. Unless
 * canceled is 1, it also disables the enhance button and may advance the panel from state 1 to
 * state 2 on an idle slot.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ForgeRateRsp;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.equip2.EquipPanel;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 强化概率更新
 */
public class PushHandle1603 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1603() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		ForgeRateRsp m = (ForgeRateRsp)message;
		
		GameController ctx = GameController.getInstance();
		
		RefinePanel dataCT = ctx.gameScene.refinePanel;
		dataCT.doors.get(0).percent = m.successRate;
		dataCT.doors.get(1).percent = m.brokenRate;
		
		if (m.canceled != 1)
		{
			dataCT.enhanceButton.setEnabled(false);
			EquipPanel slot = dataCT.findIdleSlot();
			// All four conditions must hold: an idle slot exists, its cooldown has run out, the
			// panel is in state 1, and the shared overlay icon is set. The slot is then
			// highlighted and the script runner paused.
			if (slot != null && slot.cooldownMillis <= 0 && dataCT.state == 1 && EquipPanel.overlayIcon != null)
			{
				dataCT.state = 2;
				slot.showHighlight();
				ScriptRunner.getInstance().setPaused(true);
			}
		}
		
		if( Logger.isDebugEnabled() ) {
			String text = "Push1603 强化结果: " + m.successRate + "  " + m.brokenRate;
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1603",text);
		}
	}
}

/*
 * Applies a time-slot update. Type 1 targets the refine panel's slot at timeSlot.idx: it can
 * unlock that slot, restarts its cooldown and sets the shared placeholder label from whether an
 * idle slot remains. Type 2 hands the whole time slot to the skill panel. Any other type changes
 * nothing and only logs.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TimeSlotPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.equip2.EquipPanel;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1702.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION :  时间槽加速回复
 *
 ******************************************************************************/
public class PushHandle1702 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1702()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		TimeSlotPush response = (TimeSlotPush)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		
		// This holds the lock state from before this push, so updateCooldown can tell a slot just
		// opened by this push from one that was already open.
		boolean wasUnlocked;
		
		if(response.timeSlot.type == 1)
		{
			Logger.debug("coolingTime", response.timeSlot.idx + "  1702   "+ response.timeSlot.coolTime);
			
			EquipPanel panel = scene.refinePanel.slots.get(response.timeSlot.idx);
			
			wasUnlocked = panel.unlocked;
			
            // Unlocking only goes from false to true here. An opened value of 0 on a slot that is
            // already unlocked does not lock it again.
            if(!panel.unlocked)
            {
            	panel.unlocked = response.timeSlot.opened == 1;
            	
            	// slots.get(idx) returns the same object held in panel, so unlock() runs on the
            	// slot that was just marked.
            	if(panel.unlocked)
            		scene.refinePanel.slots.get(response.timeSlot.idx).unlock();
            }

            panel.updateCooldown(wasUnlocked, response.timeSlot.coolTime);
            
            // placeholderLabel is static on EquipPanel and shared by all panels. It is shown only
            // when findIdleSlot returns null and hidden otherwise.
            if(scene.refinePanel.findIdleSlot() == null)
            	EquipPanel.placeholderLabel.setVisible(true);
            else
            	EquipPanel.placeholderLabel.setVisible(false);
		}
		else if(response.timeSlot.type == 2)
		{
			scene.skillPanel.startCooldown(response.timeSlot);
		}
		
		if(Logger.isDebugEnabled())
		{
			String log = "Push1702 时间槽加速回复";
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1702", log);
		}
	}
}

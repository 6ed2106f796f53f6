/*
 * Replaces the packet handler's pendingEffects list with one PetMessage per time slot in the push,
 * each copied from its TimeSlot. The list is cleared first, so it matches the latest push, and an
 * empty push leaves it empty.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TimeSlot;
import com.gartaro.game.message.TimeSlotsPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.PetMessage;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * 刷新时间槽
 *
 */
public class PushHandle1011 implements PushHandler {
	
	private GameClientManager gameClient = null;
	
	/**
	 * Reads packetHandler at construction, so the controller must have one before this handler is
	 * created.
	 */
	public PushHandle1011() {
		gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message) throws MessageProcessException{
		TimeSlotsPush pack = (TimeSlotsPush)message;
		GameController context = GameController.getInstance();
		GameScene scene = context.gameScene;
		
		if (!gameClient.pendingEffects.isEmpty()) {
			gameClient.pendingEffects.clear();
		}
		
		for(int i=0; i<pack.timeSlots.size(); i++){
			TimeSlot ts = (TimeSlot)pack.timeSlots.get(i);
			PetMessage pet = new PetMessage();
			pet.copyFrom(ts);
			gameClient.pendingEffects.add(pet);
		}
		
		if(Logger.isDebugEnabled()){
			String str = "Push1011 发送玩家各时间槽: ";
			GameController.getInstance().addRecentMessage(str);
			Logger.debug("unpakPush1011", str);
		}
	
	}

}

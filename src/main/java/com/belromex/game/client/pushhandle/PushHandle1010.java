/*
 * Applies the pushed PK level and PK value to the hero. The level goes through setMountLevel, the
 * same setter PushHandle1105 uses for other players' PK level.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PkWashPush;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 推送PK值和PK等级
 *
 */
public class PushHandle1010 implements PushHandler {

	@Override
	public void handle(AbstractMessage message){
		PkWashPush pack = (PkWashPush)message;
		
		// Needs the hero to exist already; the login result handler creates it.
		GameController.getInstance().hero.setMountLevel(pack.getPkLevel());
		GameController.getInstance().hero.setPkValue(pack.getPkValue());
	
		if(Logger.isDebugEnabled()){
			String str = "Push1010 当前PK值: " + pack.getPkValue() +"    "+"当前的PK等级："+ (int)pack.getPkLevel();
			GameController.getInstance().addRecentMessage(str);
			Logger.debug("unpakPush1010", str);
		}
	}

}

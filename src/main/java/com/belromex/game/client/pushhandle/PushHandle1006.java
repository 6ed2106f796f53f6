/*
 * Handles a server-forced exit by storing the server text as a type-1 pending message and setting
 * serverKicked on the packet handler for other code to act on. The kick type appears only in the
 * debug log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push1006Message;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 服务器要求退出<br>
 */
public class PushHandle1006 implements PushHandler {
	@Override
	public void handle(AbstractMessage message){
		Push1006Message pack = (Push1006Message)message;
		GameController context = GameController.getInstance();
		context.setPendingMessage(pack.getMsg(), (byte) 1);
		context.packetHandler.serverKicked = true;
		if(Logger.isDebugEnabled()){
			String str = "Push1006 服务器要求玩家退出: " + (int)pack.getType();
			context.addRecentMessage(str);
			Logger.debug("unpakPush1006", str);
		}
	}
}

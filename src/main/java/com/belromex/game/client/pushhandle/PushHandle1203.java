/*
 * Forwards value-capacity pushes unchanged to PushMessageDispatcher under key 1203, so other code
 * can consume them from there. The message fields are not read here, and the debug log records
 * only a fixed label.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ValueCapacityPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1203 implements PushHandler{
    private GameClientManager client = null;

    public PushHandle1203() {
    	client = GameController.getInstance().packetHandler;
    }
    
    @Override
    public void handle(AbstractMessage data) {

    	ValueCapacityPush message = (ValueCapacityPush) data;
		GameController controller = client.getGameContext();
		
		// The dispatcher is keyed by the same number as this handler, and the raw data object is
		// stored.
		PushMessageDispatcher.getInstance().put(1203, data);
		
		if (Logger.isDebugEnabled()) {
			String s = "Push1203 怒气值变化：";
			controller.addRecentMessage(s);
			Logger.debug("unpakPush1203", s);
		}
    }
}

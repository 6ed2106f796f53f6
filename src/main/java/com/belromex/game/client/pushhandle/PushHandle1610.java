/*
 * Builds the refine bucket list for the shake window. For each of three leading characters, the
 * first bucket whose name starts with it is copied into a ChatLineMessage. Its description is
 * parsed into rich lines, and the message is inserted at a fixed index. The window is shown
 * afterwards.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RefineBucketMessage;
import com.gartaro.game.message.RefineBucketsRsp;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ChatLineMessage;
import com.belromex.game.equip2.ShakeWindow;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * 洗练列表
 */
public class PushHandle1610 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1610() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		RefineBucketsRsp m = (RefineBucketsRsp)message;
		
		GameScene scene = gameContext.getCurrentScene();
		GameController ctx = gameContext.getGameContext();
		
		ShakeWindow bagView = scene.bagPanel2;
		// Each loop stops at its first match, so at most one bucket per character is added;
		// buckets beginning with any other character are skipped.
		for (RefineBucketMessage rbm : m.refineBuckets)
		{
			if(rbm.name.charAt(0) != '铜')
				continue;
			ChatLineMessage chat = new ChatLineMessage();
			chat.copyFrom(rbm);
			// The description is parsed with the fixed arguments 217, 20 and 16, the same for all
			// three buckets.
			chat.lines = RichTextParser.parseRich(rbm.description, 217, 20, 16);
			// The insertions at 0, 1 and 2 run in that order, so when all three characters match,
			// the buckets become the first three items, ahead of anything already in the list.
			bagView.items.add(0, chat);
			break;
		}
		for (RefineBucketMessage rbm : m.refineBuckets)
		{
			if(rbm.name.charAt(0) != '金')
				continue;
			ChatLineMessage chat = new ChatLineMessage();
			chat.copyFrom(rbm);
			chat.lines = RichTextParser.parseRich(rbm.description, 217, 20, 16);
			bagView.items.add(1, chat);
			break;
		}
		for (RefineBucketMessage rbm : m.refineBuckets)
		{
			if(rbm.name.charAt(0) != '银')
				continue;
			ChatLineMessage chat = new ChatLineMessage();
			chat.copyFrom(rbm);
			chat.lines = RichTextParser.parseRich(rbm.description, 217, 20, 16);
			bagView.items.add(2, chat);
			break;
		}
		bagView.show();
		
		if( Logger.isDebugEnabled() ) {
			String text = "Push1610 洗炼: " + m.refineBuckets.size();
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1610",text);
		}
	}

}

/*
 * Does not act on the arena ranking push itself. It stores the message under key 3021 in the
 * PushMessageDispatcher singleton and, when debug is on, logs the pushed weekScore.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ArenaRankingPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3021 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3021() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      ArenaRankingPush push = (ArenaRankingPush)message;
      // The message is stored before the debug check, so storing does not depend on logging being
      // enabled.
      PushMessageDispatcher.getInstance().put(3021, message);
      if(Logger.isDebugEnabled()) {
         String text = "Push3021显示武状元竞技场界面：" + push.weekScore;
         GameController controller = GameController.getInstance();
         controller.addRecentMessage(text);
         Logger.log("unpakPush3021", text);
      }

   }
}

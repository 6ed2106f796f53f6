/*
 * Hands a history ranking response to the scene's pvpRankPanel through setHistoryData when a
 * current scene exists.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.HistoryRankingRsp;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3029 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3029() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      HistoryRankingRsp push = (HistoryRankingRsp)message;
      GameScene scene = this.client.getCurrentScene();
      if(scene != null) {
         GameController.getInstance().gameScene.pvpRankPanel.setHistoryData(push);
         if(Logger.isDebugEnabled()) {
            // The log text uses the list size, so historyRankingList must be non-null whenever
            // debug is enabled.
            String text = "Push3029竞技场历史冠军列表：" + push.historyRankingList.size();
            GameController controller = GameController.getInstance();
            controller.addRecentMessage(text);
            Logger.log("unpakPush3029", text);
         }
      }

   }
}

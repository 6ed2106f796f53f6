/*
 * On a battle score push, sets the result type on the scene's BattleResultPanel, kept in
 * scene.questPanel, and shows the panel, provided there is a current scene.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.BattleScorePush;
import com.belromex.game.GameController;
import com.belromex.game.battle.result.BattleResultPanel;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3026 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3026() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      BattleScorePush push = (BattleScorePush)message;
      GameScene scene = this.client.getCurrentScene();
      if(scene != null) {
         BattleResultPanel resultPanel = scene.questPanel;
         // resultType is assigned before show, so the panel already has the value when it appears.
         // The debug line prints the same result as an int.
         resultPanel.resultType = push.result;
         resultPanel.show();
         if(Logger.isDebugEnabled()) {
            String text = "Push3026通知竞技战果：" + (int)push.result;
            GameController controller = GameController.getInstance();
            controller.addRecentMessage(text);
            Logger.log("unpakPush3026", text);
         }
      }

   }
}

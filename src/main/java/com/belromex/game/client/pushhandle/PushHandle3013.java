/*
 * While the controller reports being in game, this turns a team score push into two text lines and
 * a banner on the current scene. Team 1 increments the static counter
 * BattleResultManager.maxReward, and any other team increments maxPenalty. Because these are
 * static fields, the counts accumulate over successive pushes.
 */
package com.belromex.game.client.pushhandle;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TeamIntegralPush;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.room2.BattleResultManager;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3013 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3013() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) {
      TeamIntegralPush push = (TeamIntegralPush)message;
      GameController controller = this.client.getGameContext();
      if(controller.isInGame()) {
         Context appContext = AppConfig.getContext();
         appContext.getString(R.string.battle_ontime_kill);
         GameScene scene = this.client.getCurrentScene();
         String teamName = null;
         // Only the value 1 picks the red name; every other value, 0 included, takes the blue
         // branch.
         if(push.team == 1) {
            teamName = appContext.getString(R.string.battle_ontime_red);
            ++BattleResultManager.maxReward;
         } else {
            teamName = appContext.getString(R.string.battle_ontime_blue);
            ++BattleResultManager.maxPenalty;
         }

         // scoreLine and scene.chatBuffer are the same object, so the buffer is emptied and
         // rebuilt in place. For example, counts 3 and 1 give "3   :   1".
         StringBuffer scoreLine = scene.chatBuffer;
         scene.chatBuffer.setLength(0);
         scoreLine.append(BattleResultManager.maxReward).append("   :   ").append(BattleResultManager.maxPenalty);
         // Same in-place rebuild for logBuffer: team name, the localized integral label, a colon,
         // and the pushed integral.
         StringBuffer integralLine = scene.logBuffer;
         scene.logBuffer.setLength(0);
         integralLine.append(teamName).append(appContext.getString(R.string.integral)).append(": ").append(push.integral);
         // bannerId gets the current time in milliseconds, and bannerX is half the screen width
         // via a shift, so 720 gives 360.
         scene.bannerId = System.currentTimeMillis();
         scene.bannerX = scene.screenWidth >> 1;
         if(Logger.isDebugEnabled()) {
            String text = "Push3013 战斗中实时发送战斗信息";
            controller.addRecentMessage(text);
            Logger.log("unpakPush3013", text);
         }

      }
   }
}

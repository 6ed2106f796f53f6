/*
 * Loads end-of-battle team results into the scene's BattleResultManager, held in
 * scene.cacheLoader, and shows it, but only in game and when gameMode is not 1. Each BattleResult
 * in the push's right team list is copied into a new BaseRecord in rewardItems, and each one in
 * the left list into scoreItems. Both lists are cleared before they are refilled. After that the
 * panel is shown and refreshed. In every in-game case, auto movement is switched on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.BattleResult;
import com.gartaro.game.message.TeamBattleResultsPush;
import com.belromex.game.GameController;
import com.belromex.game.room2.BattleResultManager;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.BaseRecord;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.Iterator;

public class PushHandle3014 implements PushHandler {
   private GameClientManager client = null;

   public PushHandle3014() {
      this.client = GameController.getInstance().packetHandler;
   }

   @Override
   public void handle(AbstractMessage message) throws MessageProcessException {
      TeamBattleResultsPush push = (TeamBattleResultsPush)message;
      GameController controller = this.client.getGameContext();
      if(controller.isInGame()) {
         GameScene scene = this.client.getCurrentScene();
         if(controller.gameMode != 1) {
            BattleResultManager battleResult = scene.cacheLoader;
            // push.team is stored as stage, which the debug line later prints as an int.
            battleResult.stage = push.team;
            // Clearing before the refill keeps a previous battle's records out; a null list on the
            // push leaves that side empty.
            if(!battleResult.rewardItems.isEmpty()) {
               battleResult.rewardItems.clear();
            }

            BattleResult result;
            if(push.rightTeamResult != null) {
               Iterator iterator = push.rightTeamResult.iterator();

               while(iterator.hasNext()) {
                  result = (BattleResult)iterator.next();
                  BaseRecord record = new BaseRecord();
                  record.copyFrom(result);
                  battleResult.rewardItems.add(record);
               }
            }

            if(!battleResult.scoreItems.isEmpty()) {
               battleResult.scoreItems.clear();
            }

            if(push.leftTeamResult != null) {
               Iterator iterator = push.leftTeamResult.iterator();

               while(iterator.hasNext()) {
                  result = (BattleResult)iterator.next();
                  BaseRecord record = new BaseRecord();
                  record.copyFrom(result);
                  battleResult.scoreItems.add(record);
               }
            }

            // show runs before refreshItems, and both run only after both lists are filled.
            battleResult.show();
            battleResult.refreshItems();
            // When stateFlag is 0, the panel is flagged to switch and its pending tab is set to
            // index 1.
            if(controller.stateFlag == 0) {
               battleResult.panel.tabSwitched = true;
               battleResult.panel.pendingTab = 1;
            }
         }

         // Set even when gameMode is 1 and the results panel was skipped.
         scene.autoMoving = true;
         if(Logger.isDebugEnabled()) {
            String text = "Push3014 发送战果: " + (int)scene.cacheLoader.stage;
            controller.addRecentMessage(text);
            Logger.log("unpakPush3014", text);
         }

      }
   }
}

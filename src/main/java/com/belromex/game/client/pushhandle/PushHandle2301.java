/*
 * Routes a role list response by its type. Type 14 is checked first and fills the champion panel.
 * Types below 6, 16 and 17 fill the shared pendingPackets queue with RankMessage copies and set
 * phase. In game, these types also queue loader request 3 and mark rankingPanel. All other types
 * (6 to 13, 15, 18 and above) fill the toplist panel. The week data and the rank list are set
 * before their panels are enabled.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RoleListResponse;
import com.gartaro.game.message.RoleMessage;
import com.belromex.game.GameController;
import com.belromex.game.SceneLoader;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.RankMessage;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PushHandle2301 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle2301() {
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) throws MessageProcessException {
        GameController controller = this.clientContext.getGameContext();

        RoleListResponse response = (RoleListResponse) message;

        // type picks the target. 14 is the champion panel; below 6, 16 and 17 is the shared queue
        // and rankingPanel; all others are the medal panel.
        if (response.type == 14) {
            controller.gameScene.pvpRankPanel.setWeekData(response);
            controller.gameScene.pvpRankPanel.setDisabled(false);
            if (Logger.isDebugEnabled()) {
                String s = "Push2301 武状元排名数据：" + response.roles.size();
                controller.addRecentMessage(s);
                Logger.log("unpakPush2301", s);
            }
        } else if (response.type < 6 || response.type == 16 || response.type == 17) {

            // Created on first use, then reused by later pushes.
            if (GameController.getInstance().pendingPackets == null) {
                GameController.getInstance().pendingPackets = new ConcurrentLinkedQueue();
            }

            // Cleared so the queue holds only this push's roles: 20 left from before plus 10 new
            // gives 10.
            if (!GameController.getInstance().pendingPackets.isEmpty()) {
                GameController.getInstance().pendingPackets.clear();
            }

            // Each RoleMessage is copied into a new RankMessage, keeping the response order.
            for (RoleMessage m : (List<RoleMessage>) response.roles) {
                RankMessage k = new RankMessage();
                k.copyFrom(m);
                GameController.getInstance().pendingPackets.add(k);
            }
            // phase records which ranking type the queued roles belong to.
            GameController.getInstance().phase = response.type;

            // Outside the game the roles are still queued and phase is set, but rankingPanel is not
            // touched.
            if (controller.isInGame()) {

                // isLastIndex 1 sets the rankingPanel flag at the index that toRankType returns for
                // this type.
                if (response.isLastIndex == 1) {
                    byte index = this.clientContext.getCurrentScene().rankingPanel
                            .toRankType(response.type);
                    this.clientContext.getCurrentScene().rankingPanel.pageDisabled[index] = true;
                }
                // Loader request 3 is queued before rankingPanel is marked for refresh.
                SceneLoader.getInstance().enqueue((byte) 3);
                this.clientContext.getCurrentScene().rankingPanel.setDisabled(true);
            }
            if (Logger.isDebugEnabled()) {
                String s = "Push2301 排行榜数据：" + response.roles.size();
                controller.addRecentMessage(s);
                Logger.log("unpakPush2301", s);
            }
        } else {
            // Example: type 7 ends up here.
            controller.gameScene.toplistPanel.setRankList(response);
            controller.gameScene.toplistPanel.setDisabled(false);
            if (Logger.isDebugEnabled()) {
                String s = "Push2301 奥运奖牌榜数据：" + response.roles.size();
                controller.addRecentMessage(s);
                Logger.log("unpakPush2301", s);
            }
        }
    }
}

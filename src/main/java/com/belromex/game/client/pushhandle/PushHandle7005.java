/*
 * Handles a mission-cancel push. The id is removed from MissionManager2's static cachedMissions
 * and activeMissions, and an open attack window in mode 1 is switched to mode 0 and reloaded.
 * Debug logging records the cancelled id.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MissionIdMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.mission2.MissionManager2;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 通知玩家任务状态
 */
public class PushHandle7005 implements PushHandler {

    private GameClientManager client = null;

    public PushHandle7005() {
        client = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        MissionIdMessage msg = (MissionIdMessage) message;
        client.getCurrentScene();
        GameController controller = client.getGameContext();
        Long missionId = new Long(msg.missionId);
        MissionManager2 mm = MissionManager2.getInstance();
        MissionManager2.cachedMissions.remove(missionId);
        MissionManager2.activeMissions.remove(missionId);
        // The null check comes first because no attack window may exist. Only mode 1 is reset, and
        // any other mode is left as it is.
        if (mm.attackWindow != null && mm.attackWindow.mode == 1) {
            mm.attackWindow.mode = 0;
            mm.attackWindow.reloadView();
        }
        if (Logger.isDebugEnabled()) {
            StringBuffer buff = new StringBuffer();
            buff.append("Push7005 通知玩家任务已取消: ");
            buff.append(msg.missionId);
            controller.addRecentMessage(buff.toString());
            Logger.debug("unpakPush7005", buff.toString());
        }
    }

}

/*
 * Sends a logout request with the user and session ids held in AppState, logging a marker before
 * and after the call. Unlike the other tasks it shows no message on failure; an exception only
 * exits the game when GameUtils.dialogResult is 2.
 */
package com.belromex.game.client;

import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.protocol.LogoutReq;

class LogoutTask implements Runnable {

    LogoutTask(GameServerClient network) {
        this.network = network;
    }

    public void run() {
        boolean failed = false;
        LogoutReq request = new LogoutReq();
        request.setUserId(AppState.lastSyncTime);
        request.setSessionId(AppState.defaultPassword);
        Logger.log("logout", "++++++++++++++++++++");

        try {
            // The response is not read; the only check is that the call returns without throwing.
            GameServerClient.apiClient.logout(request);
            Logger.log("logout", "---------------------");
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }

        if(failed && GameUtils.dialogResult == 2) {
            GameController controller = GameController.getInstance();
            controller.exitGame();
        }

    }

    final GameServerClient network;
}

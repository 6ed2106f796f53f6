/*
 * Logs an account in through login91. It reads batch and recommend ids from the bundled properties
 * asset, then fills a Nd91LoginReq from the ItemTextInfo, GamePlus and AppState. Results 1 and 4
 * store the returned user id and session id in AppState and call enterGame. Result 2 shows the
 * message, sets the scene-reload flag and hides the server window. An exception shows the
 * no-server message and may exit the game.
 */
package com.belromex.game.client;

import com.nd.commplatform.NdCommplatform;
import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.ItemTextInfo;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.protocol.Nd91LoginReq;
import com.quararex.legend.protocol.LoginRsp;
import com.nornetia.gameplus.GamePlus;

import java.io.InputStream;
import java.util.Properties;

/**
 * Same flow as LoginTask, but it builds a Nd91LoginReq, adds the uin and session id from the login
 * info, and calls login91.
 */
class NdLoginTask implements Runnable {

    NdLoginTask(GameServerClient network, ItemTextInfo loginInfo) {
        this.network = network;
        this.loginInfo = loginInfo;
    }

    public void run() {
        boolean failed = false;
        int batchId = -1;
        // Both ids stay -1 when the asset or a key is missing or unparsable, and a failing BATCH
        // parse also skips RECOMMEND.
        int recommendId = -1;

        // channel data bundled with the package
        try {
            // If open() throws, the inner finally is never entered. Otherwise the stream is closed
            // before the outer catch runs, so a failing close is caught and printed there too.
            InputStream stream = AppConfig.getAssets().open("dc.property");
            try {
                Properties properties = new Properties();
                properties.load(stream);
                properties.getProperty("CHANNEL");
                batchId = Integer.parseInt(properties.getProperty("BATCH"));
                recommendId = Integer.parseInt(properties.getProperty("RECOMMEND"));
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Nd91LoginReq request = new Nd91LoginReq();
        request.setAccount(this.loginInfo.tag);
        request.setAccountNum(this.loginInfo.id);
        request.setAccountPT(this.loginInfo.iconText);
        request.setApkWithRes((byte) AppState.pendingType);
        String userSid = GamePlus.getUserSid();
        // A null sid is sent as an empty string.
        if(userSid == null) {
            userSid = "";
        }

        request.setAuthenticID(userSid);
        request.setBatchId(batchId);
        request.setChannelId(AppState.channel);
        request.setImei(this.loginInfo.desc);
        request.setNetType(AppState.networkType);
        request.setRecommendId(recommendId);
        request.setSystemVersion(AppState.osVersion);
        request.setUa(this.loginInfo.extraText);
        request.setPlatformUserId(NdCommplatform.a().c());
        request.setUin(this.loginInfo.text);
        request.setSessionId(this.loginInfo.nameText);
        Logger.log("login", request.getAccount() + "  " + request.getPlatformUserId());

        try {
            LoginRsp response = GameServerClient.apiClient.login91(request);
            GameController controller = GameController.getInstance();
            if(response.getResult() == 1) {
                // The ids stored here are the ones the later role, server and logout requests
                // send.
                AppState.lastSyncTime = response.getUserId();
                AppState.defaultPassword = response.getSessionId();
                this.network.enterGame();
            } else if(response.getResult() == 2) {
                controller.noticeWindow.loadSprite("" + response.getResultMessage());
                GameController.getInstance().needSceneReload = true;
                // The server window is re-enabled and hidden only when it exists and is showing.
                if(controller.serverWindow != null && controller.serverWindow.isVisible()) {
                    controller.serverWindow.setDisabled(false);
                    controller.serverWindow.setVisible(false);
                }
            } else if(response.getResult() == 4) {
                AppState.lastSyncTime = response.getUserId();
                AppState.defaultPassword = response.getSessionId();
                this.network.enterGame();
            }

            if(Logger.isDebugEnabled()) {
                // Only result 1 picks the first label, so a result of 4 enters the game but logs
                // the second.
                String message = " 服务器返回登陆结果: " + (response.getResult() == 1?"成功":"失败");
                controller.addRecentMessage(message);
                Logger.log("login", message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
            failed = true;
        }

        if(failed && GameUtils.dialogResult == 2) {
            GameController.getInstance().exitGame();
        }

    }

    final GameServerClient network;
    private final ItemTextInfo loginInfo;
}

/*
 * Logs an account in. It reads batch and recommend ids from a bundled properties asset, builds a
 * LoginReq from the given BaseInfo and platform values, and sends it. Results 1 and 4 both store
 * the returned user id and session id in AppState, where the role, server and logout tasks read
 * them, and then call enterGame. Result 2 shows the message and hides the server window. An
 * exception shows the no-server message and may exit the game.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseInfo;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.protocol.LoginReq;
import com.quararex.legend.protocol.LoginRsp;
import com.nornetia.gameplus.GamePlus;

import java.io.InputStream;
import java.util.Properties;

class LoginTask implements Runnable {

    LoginTask(GameServerClient network, BaseInfo loginInfo) {
        this.network = network;
        this.loginInfo = loginInfo;
    }

    public void run() {
        boolean failed = false;
        // Both ids stay -1 when the asset or a key is missing or is not a number.
        int batchId = -1;
        int recommendId = -1;

        // channel data bundled with the package
        InputStream stream = null;
        try {
            stream = AppConfig.getAssets().open("dc.property");
            Properties properties = new Properties();
            properties.load(stream);
            properties.getProperty("CHANNEL");
            // Integer.parseInt throws on a missing key (null). A BATCH failure therefore also
            // leaves recommendId at -1, while a RECOMMEND failure keeps the batch id already
            // parsed.
            batchId = Integer.parseInt(properties.getProperty("BATCH"));
            recommendId = Integer.parseInt(properties.getProperty("RECOMMEND"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // stream is still null if open() itself threw, so close is only tried on a stream that
            // was opened.
            if(stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        LoginReq request = new LoginReq();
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
        request.setPlatformUserId(GamePlus.getUserId());
        Logger.log("login", request.getAccount() + "  " + request.getPlatformUserId());

        try {
            LoginRsp response = GameServerClient.apiClient.login(request);
            GameController controller = GameController.getInstance();
            if(response.getResult() == 1) {
                // These two AppState fields become the user id and session id of the later
                // requests in this package.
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
                // Only result 1 picks the first label, so a result of 4 enters the game yet is
                // logged with the second.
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
    private final BaseInfo loginInfo;
}

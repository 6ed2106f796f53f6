/*
 * Handles the result of the password login started by message 14 with the account and password
 * from AppState.pendingValue and pendingContext. On success it saves the account, and also the
 * password when passwordRemembered is set. It then shows the server window if one exists and logs
 * in to the game server with a BaseInfo. On failure it flags a scene reload and shows the message.
 */
package com.gartaro.legend;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.client.element.BaseInfo;
import com.belromex.game.utils.GameUtils;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.GLUser;
import com.nornetia.gameplus.api.callback.GLUserCB;

class GamePlusLoginCallback implements GLUserCB {

    final CommonActivity activity;
    /**
     * Captured at construction; onFailure uses this copy while onSuccess fetches the controller
     * again.
     */
    GameController game;

    GamePlusLoginCallback(CommonActivity activity) {
        this.activity = activity;
        game = GameController.getInstance();
    }

    @Override
    public void onSuccess(GLUser user) {
        Logger.debug("woa", "callback");
        /*登陆成功回调到这里*/
        Logger.debug("callback", GamePlus.getWoaLoginName());
         /*账号密码登录成功保存帐号和密码*/
        GameUtils.saveStringPref("accounts", AppState.pendingValue, true);

        if (GameController.passwordRemembered == true) {
            GameUtils.saveStringPref("password", AppState.pendingContext, true);
        }
        BaseInfo data = new BaseInfo();
        data.tag = (AppState.pendingValue);
        data.id = (-1);
        data.desc = (AppState.deviceId);
        data.bindText = "";
        data.iconText = "";
        data.nameText = GamePlus.getUserSid();
        data.extraText = AppState.deviceModel;

        GameController game = GameController.getInstance();
        // Unlike the auto-login path, this path tolerates a missing server window and still sends
        // the login.
        if (game.serverWindow != null) {
            game.serverWindow.setDisabled(true);
            game.serverWindow.setVisible2(false);
            game.serverWindow.show();
        }

        GameServerClient.getInstance().loginByAccount(data);
    }

    @Override
    public void onFailure(String s) {
        GameController.getInstance().needSceneReload = true;
        game.noticeWindow.showMessage(s, (byte) 9);
    }
}

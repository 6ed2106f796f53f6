/*
 * Handles the result of the phone login started by message 13. On success it saves the platform
 * login name to preferences and the login form, and copies it with a masked password into
 * AppState. It then shows the server window disabled and logs in to the game server with a
 * BaseInfo built from the name, device id, user sid and device model. On failure it flags the
 * scene for reload and shows the message.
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

class GamePlusAutoLoginCallback implements GLUserCB {

    final CommonActivity activity;
    /**
     * Captured at construction and used only by onFailure; onSuccess looks the controller up
     * again.
     */
    GameController game;

    GamePlusAutoLoginCallback(CommonActivity activity) {
        this.activity = activity;
        game = GameController.getInstance();
    }

    @Override
    public void onSuccess(GLUser user) {
        Logger.debug("woa", "callbackAoto");
        /*登陆成功回调到这里*/

        GameController game = GameController.getInstance();
        String account = "";
        /*自动登录成功保存帐号和密码*/
        GameUtils.saveStringPref("accounts", GamePlus.getWoaLoginName(), true);
        // autoAccounts is one string with names appended without a separator. The indexOf check
        // skips any name already contained as a substring, so "bob" is not appended when "bobby"
        // is stored.
        account = GameUtils.loadStringPref("autoAccounts", "", true);

        /*判断是否添加了账号到本地文件中*/
        if (account.indexOf(GamePlus.getWoaLoginName()) == -1)
            account += GamePlus.getWoaLoginName();
        GameUtils.saveStringPref("autoAccounts", account, true);

        game.accountInput.setText(GamePlus.getWoaLoginName());
        game.passwordInput.setText("******");

        // The masked placeholder, not a real password, becomes the pending password, so a later
        // message 14 would send "******".
        AppState.pendingValue = GamePlus.getWoaLoginName();
        AppState.pendingContext = "******";
        Logger.debug("woa", GamePlus.getWoaLoginName());

        BaseInfo data = new BaseInfo();
        data.tag = (GamePlus.getWoaLoginName());
        data.id = (-1);
        data.desc = (AppState.deviceId);
        data.bindText = "";
        data.iconText = "";
        data.nameText = GamePlus.getUserSid();
        data.extraText = AppState.deviceModel;

        GameController controll = GameController.getInstance();
        controll.serverWindow.setDisabled(true);
        controll.serverWindow.setVisible2(false);
        controll.serverWindow.show();
        GameServerClient.getInstance().loginByAccount(data);
    }


    @Override
    public void onFailure(String s) {
        GameController.getInstance().needSceneReload = true;
        game.noticeWindow.showMessage(s, (byte) 9);
    }
}

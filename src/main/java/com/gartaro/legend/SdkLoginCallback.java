/*
 * Handles the outcome of the SDK login. On success it copies the token, token secret and open id
 * from GameApiClient into an ItemIdInfo, together with the device id and model, and asks
 * GameServerClient to log in with it. It then logs diagnostic values. On failure nothing is
 * retried; it only logs whether the token had expired.
 */
package com.gartaro.legend;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.client.element.ItemIdInfo;
import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.GameApiClient;

class SdkLoginCallback implements SdkCallback {

    final CommonActivity activity;

    SdkLoginCallback(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int flag) {
        // The extra SDK call with a result string is made only when the activity's sdkType is 0,
        // on both success and failure.
        if (activity.sdkType == 0) {
            com.tencent.android.sdk.a.b.a(AppConfig.getActivity(), "登录成功");
        }
        GameController.getInstance();
        ItemIdInfo data = new ItemIdInfo();
        // The slots are filled as firstId = token, secondId = token secret, thirdId = open id,
        // which is not the order the lines run in.
        data.firstId = GameApiClient.getInstance2().getToken();
        data.thirdId = GameApiClient.getInstance2().getOpenId();
        data.secondId = GameApiClient.getInstance2().getTokenSecret();
        data.tag = "-1";
        data.id = -1L;
        data.desc = AppState.deviceId;
        data.bindText = "";
        data.iconText = "";
        data.nameText = "";
        data.extraText = AppState.deviceModel;
        GameController.getInstance();
        GameServerClient.getInstance().loginBySdk(data);
        Logger.debug("login", "登录获取token成功了....");
        Logger.debug("login", "userId: " + GameApiClient.getInstance2().readOpenId());
        Logger.debug("login", "proxyip: " + GameApiClient.getInstance2().getProxyIp());
    }

    @Override
    public void onFailure(SdkCallException exception) {
        if (activity.sdkType == 0) {
            com.tencent.android.sdk.a.b.a(AppConfig.getActivity(), "登录失败");
        }
        // The two failure kinds differ only in log text; nothing here requests a new token or
        // secret.
        if (exception.isTokenExpired()) {
            Logger.debug("login", "这里表示token失效了，需要获取新的token、secret");
        } else {
            Logger.debug("login", "登陆获取token失败了 ....");
        }
    }
}

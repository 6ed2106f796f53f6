/*
 * Receives the integer result of the NdCommplatform call made for message 21 on channel 258. A
 * zero code builds an ItemTextInfo from the device id, the device model and two values returned by
 * NdCommplatform. It then shows the server window if present and logs in to the game server as a
 * guest. Any other code shows a short failure toast.
 */
package com.gartaro.legend;

import android.widget.Toast;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.gartaro.engine.AppConfig;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.client.element.ItemTextInfo;

class LoginProcessCallback implements NdMiscCallbackListener.OnLoginProcessListener {

    final GameMessageHandler handler;

    LoginProcessCallback(GameMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void c_(final int code) {
        if (code == 0) {
            ItemTextInfo textInfo = new ItemTextInfo();
            // Every login through this path sends the fixed tag "-1" and id -1; only the platform
            // values and device fields vary.
            textInfo.tag = "-1";
            textInfo.id = -1L;
            textInfo.desc = (AppState.deviceId);
            textInfo.bindText = "";
            textInfo.iconText = "";
            textInfo.nameText = NdCommplatform.a().d();
            textInfo.text = NdCommplatform.a().c();
            textInfo.extraText = AppState.deviceModel;

            GameController game = GameController.getInstance();
            if (game.serverWindow != null) {
                game.serverWindow.setDisabled(true);
                game.serverWindow.setVisible2(false);
                game.serverWindow.show();
            }
            GameServerClient.getInstance().loginByGuest(textInfo);
        } else {
            Toast.makeText(AppConfig.getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Receives the result of the NdCommplatform call that GameMessageHandler makes for message 24,
 * carrying the channel, batch and recommend numbers read from dc.property. On success it picks an
 * action from the returned status: an upgrade check with the game server, or an event to the
 * current scene. On failure it shows a toast.
 */
package com.gartaro.legend;

import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.gartaro.engine.AppConfig;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;

class ChannelInitCallback extends NdCallbackListener {

    final GameMessageHandler handler;
    /**
     * Each number stays -1 if dc.property could not be read or stopped parsing before it, and is
     * passed on to checkUpgrade unchanged.
     */
    private final int channel;
    private final int batch;
    private final int recommend;

    ChannelInitCallback(GameMessageHandler handler, int channel, int subChannel, int recommend) {
        this.handler = handler;
        this.channel = channel;
        this.batch = subChannel;
        this.recommend = recommend;
    }

    /**
     * The payload is cast to Integer before forwarding, so a payload of any other type throws
     * ClassCastException here.
     */
    @Override
    public void a(final int code, final Object object) {
        handleResult(code, (Integer) object);
    }

    public void handleResult(int code, Integer object) {
        // A nonzero code only shows a long toast. With code 0, status 0 runs the upgrade check,
        // status 5 sends event 16 to the current scene, and any other status does nothing.
        if (code == 0) {
            switch (object.intValue()) {
                case 0:
                    // getResVersion reads the version file again on every call and yields 0 when
                    // the file or its key is missing.
                    GameServerClient.getInstance().checkUpgrade(AppState.deviceModel, AppState.getSessionToken(), handler.getResVersion(), this.channel, this.batch, this.recommend);
                    break;
                case 5:
                    GameController.getInstance().getCurrentScene().onEvent(16, null);
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(AppConfig.getContext(), "网络异常或者服务端出错", Toast.LENGTH_LONG).show();
        }
    }
}

package com.gartaro.legend;

import com.gartaro.engine.log.Logger;
import com.nornetia.gameplus.api.callback.GLDialogDismissCB;

import java.util.Map;

/**
 * Passed to the in-game charge dialog by GameMessageHandler.recharge; when that dialog is
 * dismissed it only logs the map it receives at debug level.
 */
class DialogDismissCallback implements GLDialogDismissCB {

    final CommonActivity activity;

    DialogDismissCallback(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Map map) {
        Logger.debug("onDismiss", map.toString());
    }
}

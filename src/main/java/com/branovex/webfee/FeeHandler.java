/*
 * Sets EgameFeeSdk.feeInProgress to true on message 100 and to false on 101, ignoring every other
 * code; changes land only when the handler's looper dispatches them.
 */
package com.branovex.webfee;

import android.os.Handler;
import android.os.Message;

class FeeHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 100:
                EgameFeeSdk.feeInProgress = true;
                break;
            case 101:
                EgameFeeSdk.feeInProgress = false;
                break;
        }
    }
}

/*
 * Turns the SMS fee task's status into an outcome. feeOk reports success on the SMS channel to the
 * registered SDK listener and closes the activity, but only when a listener exists. feeTimeout and
 * any other status show a short toast and leave the screen open. The activity is reached through
 * the FeeConfirmListener that created this callback.
 */
package com.branovex.webfee.ui;

import android.widget.Toast;

import com.branovex.callback.ResultCallback;
import com.branovex.webfee.EgameFeeChannel;
import com.branovex.webfee.EgameFeeSdk;

class SmsFeeResultCallback implements ResultCallback {
    
    final FeeConfirmListener confirmListener;
    
    SmsFeeResultCallback(FeeConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
    
    @Override
    public void onResult(String status, String message) {
        if ("feeOk".equals(status)) {
            if (EgameFeeSdk.getListener() != null) {
                EgameFeeSdk.getListener().egameFeeSucceed(confirmListener.activity.gameUserId, confirmListener.activity.feeCode, EgameFeeChannel.SMS);
                confirmListener.activity.finish();
            }
        } else if ("feeTimeout".equals(status)) {
            Toast.makeText(confirmListener.activity.getApplicationContext(), "话费验证查询超时", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(confirmListener.activity.getApplicationContext(), "话费支付失败", Toast.LENGTH_SHORT).show();
        }
    }
    
}

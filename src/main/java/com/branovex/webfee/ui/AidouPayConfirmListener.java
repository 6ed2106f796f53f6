/*
 * Handles the OK button of the aidou payment confirmation dialog: it starts a PaymentTask with the
 * activity's userId, gameUserId and feeCode, plus the SDK's game id and user id prefix.
 */
package com.branovex.webfee.ui;

import android.content.DialogInterface;

import com.branovex.webfee.EgameFeeSdk;
import com.branovex.webfee.task.PaymentTask;

class AidouPayConfirmListener implements DialogInterface.OnClickListener {
    
    final EgameSdkWebFeeActivity activity;

    AidouPayConfirmListener(EgameSdkWebFeeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PaymentTask(activity, activity.userId, EgameFeeSdk.getGameId(), activity.gameUserId, activity.feeCode,
                EgameFeeSdk.getUserIdPrefix()).execute("");
    }
    
}

/*
 * Confirms a phone-bill charge: it dismisses the dialog, then starts an SmsFeeTask for the
 * activity's gameUserId and feeCode. The task's result goes to an SmsFeeResultCallback, which
 * reaches the activity through this listener.
 */
package com.branovex.webfee.ui;

import android.content.DialogInterface;

import com.branovex.callback.ResultCallback;
import com.branovex.webfee.task.SmsFeeTask;

class FeeConfirmListener implements DialogInterface.OnClickListener {
    
    final EgameSdkWebFeeActivity activity;

    FeeConfirmListener(EgameSdkWebFeeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ResultCallback callback = new SmsFeeResultCallback(this);
        new SmsFeeTask(activity, activity.gameUserId, activity.feeCode, callback, true).execute(new String[0]);
    }
    
}

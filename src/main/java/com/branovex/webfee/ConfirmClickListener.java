/*
 * Handles the confirm button. It dismisses the dialog and starts an SmsFeeTask for the captured
 * user and amount, and the task reports its outcome through a FeeCallback.
 */
package com.branovex.webfee;

import android.content.DialogInterface;

import com.branovex.webfee.task.SmsFeeTask;

class ConfirmClickListener implements DialogInterface.OnClickListener{
    private final int gameUserId;
    private final int  feeCode;
    private final boolean openRechargePage;

    ConfirmClickListener(int gameUserId, int feeCode, boolean openRechargePage) {
        this.gameUserId = gameUserId;
        this.feeCode = feeCode;
        this.openRechargePage = openRechargePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Uses the context stored by EgameFeeSdk.init, so init must have run first; the
        // FeeCallback keeps this listener as parentClick.
        new SmsFeeTask(EgameFeeSdk.context,
                gameUserId, feeCode,
                new FeeCallback(this, gameUserId, feeCode),
                openRechargePage).execute(new String[0]);

    }
}

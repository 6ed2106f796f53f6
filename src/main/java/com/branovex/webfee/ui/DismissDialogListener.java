/*
 * Serves the 取消 button of the phone-bill confirmation dialog by dismissing it, so no charge starts
 * and the payment screen stays as it was.
 */
package com.branovex.webfee.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    
    final EgameSdkWebFeeActivity activity;

    DismissDialogListener(EgameSdkWebFeeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
}

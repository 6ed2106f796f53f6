/*
 * Dismisses the dialog on a click, then reports cancellation to the registered FeeListener if one
 * is set.
 */
package com.branovex.webfee;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (EgameFeeSdk.listener != null) {
            EgameFeeSdk.listener.egameFeeCancel();
        }
    }
}

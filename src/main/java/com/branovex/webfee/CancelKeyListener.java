/*
 * Handles key presses on the fee-confirmation dialog. A back-key press dismisses it and reports
 * cancellation, the same way CancelClickListener does.
 */
package com.branovex.webfee;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CancelKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            if (EgameFeeSdk.listener != null) {
                EgameFeeSdk.listener.egameFeeCancel();
            }
            // Returning true consumes the back key so default dialog handling does not also run;
            // every other key returns false and passes through.
            result = true;
        }
        return result;
    }
}

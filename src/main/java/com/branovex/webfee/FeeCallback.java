/*
 * Maps the SmsFeeTask result onto the FeeListener. Code "feeOk" reports success on the SMS channel
 * with the stored user and amount; any other code, including null, reports failure. The message
 * argument is not read.
 */
package com.branovex.webfee;

import com.branovex.callback.ResultCallback;

class FeeCallback implements ResultCallback {
    
    private final int gameUserId;
    private final int feeCode;
    final ConfirmClickListener parentClick;

    FeeCallback(ConfirmClickListener parentClick, int gameUserId, int feeCode) {
        this.parentClick = parentClick;
        this.gameUserId = gameUserId;
        this.feeCode = feeCode;
    }

    @Override
    public void onResult(String resultCode, String message) {
        if ("feeOk".equals(resultCode)) {
            if (EgameFeeSdk.listener != null) {
                EgameFeeSdk.listener.egameFeeSucceed(gameUserId, feeCode, EgameFeeChannel.SMS);
            }
        } else {
            if (EgameFeeSdk.listener != null) {
                EgameFeeSdk.listener.egameFeeFailed();
            }
        }
    }
}

/*
 * Callbacks a game implements to learn whether a charge succeeded, failed or was cancelled.
 */
package com.branovex.webfee;

public interface FeeListener {
    void egameFeeSucceed(int gameUserId, int feeCode, EgameFeeChannel channel);

    void egameFeeFailed();

    void egameFeeCancel();
}

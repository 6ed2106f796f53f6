/*
 * Reports a call's outcome: response text and request type, or an SdkCallException.
 */
package com.tencent.android.sdk;

public interface SdkCallback {
    public void onSuccess(String response, int requestType);

    public void onFailure(SdkCallException e);
}

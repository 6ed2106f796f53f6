/*
 * Pairs an Android Handler with the OpenApiClient it serves and a delegate Handler given at
 * construction, and carries an SdkCallback that callers set and read back.
 */
package com.tencent.android.sdk;

import android.os.Handler;

class ChainedHandler extends Handler {
	final OpenApiClient client;

	// to be chained
	private Handler delegate = null;

	private SdkCallback callback = null;

	public ChainedHandler(OpenApiClient client, Handler delegate) {
		super();
		this.client = client;
		this.delegate = delegate;
	}

	public SdkCallback getCallback() {
		return this.callback;
	}

	public void setCallback(SdkCallback callback) {
		this.callback = callback;
	}
}

/*
 * Stand-in for the 91 platform's NdAppInfo: the game's context, app id and app key at the
 * platform.
 */
package com.nd.commplatform.entry;

import android.content.Context;

public class NdAppInfo {
	Context context;
	int appId;
	String appKey;

	public void a(Context context) {
		this.context = context;
	}

	public void a(int appId) {
		this.appId = appId;
	}

	public void a(String appKey) {
		this.appKey = appKey;
	}
}

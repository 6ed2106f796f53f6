/*
 * Chrome client for the payment WebView that only answers app-cache quota requests, granting twice
 * the space asked for: 3 MB needed gives a 6 MB quota.
 */
package com.tencent.android.sdk.view;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

class PayProxyActivity$1 extends WebChromeClient {

	final PayProxyActivity activity;
	
	PayProxyActivity$1(PayProxyActivity activity) {
		super();
		
		this.activity = activity;
	}

	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		quotaUpdater.updateQuota(spaceNeeded * 2);
	}
}

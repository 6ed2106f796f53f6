/*
 * Shows a Sina Weibo login page in a web view and treats a loaded page whose title contains "200"
 * as a successful login. When that happens, the activity returns RESULT_OK with its launching
 * intent and closes.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import com.nornetia.gameplus.framework.CommonWebActivity;

public class SinaWeiboActivity extends CommonWebActivity {
	/**
	 * Sent from onPageFinished when the page title shows the login succeeded.
	 */
	private static final int LOGIN_SUCCESS = 10001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView.setWebViewClient(new SinaWeiboWebViewClient());
	}

	@Override
	protected void handleOtherMessages(Message msg) {
		switch (msg.what) {
		case LOGIN_SUCCESS:
				// Hands back the launching intent with RESULT_OK and closes.
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			break;
		}

	}

	final class SinaWeiboWebViewClient extends MyWebViewClient {

		SinaWeiboWebViewClient() {
			super(SinaWeiboActivity.this);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the link in this same view before deferring to the base client, so navigation
			// stays inside the activity.
			view.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (view != null && view.getUrl() != null) {
				// Progress is removed, and the title checked, only when the view reports a current
				// URL.
				SinaWeiboActivity.this.sendMessage(REMOVE_PROGRESS);
				// 页面标题含"200"判断
				String url_title = view.getTitle();
				if (url_title != null && url_title.contains("200")) {
					// 返回登陆成功
					SinaWeiboActivity.this.sendMessage(LOGIN_SUCCESS);
				}
			}
			super.onPageFinished(view, url);
		}

	}

}

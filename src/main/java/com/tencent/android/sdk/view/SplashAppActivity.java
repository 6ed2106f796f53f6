/*
 * Splash screen: onCreate clears the GameApiClient and OpenApiClient instances, gives
 * GameApiClient this context, fixes portrait orientation and sends message 0 to
 * SplashAppActivity$DelayHandler after 2000 ms. getAllAppInfo just returns AppConfig2's value.
 */
package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.android.sdk.AppConfig2;
import com.tencent.android.sdk.GameApiClient;
import com.tencent.android.sdk.LayoutIds;
import com.tencent.android.sdk.OpenApiClient;

public class SplashAppActivity extends Activity {

	private Handler delayHandler = new SplashAppActivity$DelayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.ts_splash_layout);
		GameApiClient.clearInstance();
		OpenApiClient.clearInstance();
		GameApiClient.setContext(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		delayHandler.sendEmptyMessageDelayed(0, 2000);
	}

	public static String getAllAppInfo() {
		return AppConfig2.getAllAppInfo();
	}
}

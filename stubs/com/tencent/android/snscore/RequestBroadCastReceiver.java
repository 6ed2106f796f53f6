/*
 * Stand-in for the OpenSns core app (the QQ login app of A666): not rebuilt. It has the device's
 * QQ user signed in; asked by the OpenSns jar, it answers the environment check (result 10), and a
 * login (result 4) with an access token that it gets for that user from the open API server. The
 * device's host installs it with install(context), with its package com.tencent.android.snscore.
 */
package com.tencent.android.snscore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.tencent.android.sdk.ServerUrls;
import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.util.TokenResult;
import com.tencent.sdk.snsjar.ActionResString;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class RequestBroadCastReceiver extends BroadcastReceiver {

	public static void install(Context context) {
		context.getApplicationContext().registerReceiver(new RequestBroadCastReceiver(),
				new IntentFilter(ActionResString.getInstance().getOpenSnsCoreIntentFilterName()));
	}

	@Override
	public void onReceive(final Context context, Intent request) {
		final String requestId = request.getStringExtra("requestId");
		final String callback = request.getStringExtra("callbackaction");
		final String appId = request.getStringExtra("appid");
		if (callback == null) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				Intent answer = new Intent(callback);
				if ("checkEnvironment".equals(requestId)) {
					answer.putExtra("result", 10);
					answer.putExtra("loggerVersionCode", "1");
				} else if ("login".equals(requestId)) {
					String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
					String user = "QQ" + Integer.toHexString(String.valueOf(id).hashCode() & 0xfffffff).toUpperCase();
					try {
						InputStream in = new URL(ServerUrls.getApiBaseUrl() + "/invitation/callback?it=4&appId=" + appId
								+ "&userId=" + user + "&a8=" + Long.toHexString(System.currentTimeMillis())).openStream();
						TokenResult token = ByteUtil.parseParams(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
						in.close();
						answer.putExtra("result", 4);
						answer.putExtra("token", token.getValue("oauth_token"));
						answer.putExtra("tokenSecret", token.getValue("oauth_token_secret"));
						answer.putExtra("open_id", token.getValue("open_id"));
						answer.putExtra("oid", token.getValue("oid"));
						answer.putExtra("openkey", token.getValue("openkey"));
						answer.putExtra("proxy_ip", token.getValue("proxy_ip"));
						answer.putExtra("durl", "");
					} catch (Exception e) {
						answer.putExtra("result", -1);
					}
				} else {
					return;
				}
				context.sendBroadcast(answer);
			}
		}).start();
	}
}

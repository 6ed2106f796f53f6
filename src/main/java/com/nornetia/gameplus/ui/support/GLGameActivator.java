/*
 * Reports a one-time game activation to the server and records success in the private gamelive
 * preferences, so later calls return early once the active flag is set. The request runs
 * asynchronously, and its success callback posts message 0 to ActivateHandler, which sets and
 * commits the flag.
 */
package com.nornetia.gameplus.ui.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.IMEIUtil;
import com.nornetia.gameplus.util.ManifestUtil;

import java.util.Map;

public class GLGameActivator {

	private static SharedPreferences preferences;
	static SharedPreferences.Editor editor;
	/**
	 * Constructed when the class is first used, so the handler binds to the looper of that thread.
	 */
	static Handler mHandler = new ActivateHandler();
	private static final int ACTIVATE_SUCCESS = 0;

	public static void activate(final Context context, final String appid) {
		ManifestUtil.initMarketCode(context);
		// The preferences and editor are created once and kept static, because ActivateHandler
		// writes through the same editor.
		if(preferences==null||editor==null){
			preferences= context.getSharedPreferences("gamelive", Context.MODE_PRIVATE);
			editor = preferences.edit();
		}
		if (preferences.getBoolean("active", false)) {
			return;
		}
		final String imei = IMEIUtil.getImei(context);
		String marketCode = ManifestUtil.getMarketCode(context);
		GLRequestExecutor.doAsync(new GLRequest(RequestConstant
				.gameActivateUri(appid, imei, marketCode)) {
			@Override
			protected void onSuccess(Map data) {
				mHandler.sendMessage(mHandler.obtainMessage(ACTIVATE_SUCCESS));
			}
		});

	}
}

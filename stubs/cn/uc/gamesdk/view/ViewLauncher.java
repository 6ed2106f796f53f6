/*
 * Stand-in for the UC game SDK's screen launcher: opens the SDK screen of a business ("login",
 * "pay", "userCenter") with its web page.
 */
package cn.uc.gamesdk.view;

import android.content.Intent;

import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.log.Logger;

public class ViewLauncher {
	public static void show(String business) {
		Intent intent = new Intent(GameContext.appContext, SdkWebActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(SdkWebActivity.ACTIVITY_WORK_TYPE, SdkWebActivity.ACTIVITY_WORK_TYPE_WEBVIEW);
		intent.putExtra("h5EntryKey", business);
		intent.putExtra("uiBusiness", business);
		Logger.stat(business, "show", null);
		GameContext.appContext.startActivity(intent);
	}

	/** Opens a native SDK screen (LoadingManager's page ids) for a business. */
	static void showNative(int pageId, String business) {
		Intent intent = new Intent(GameContext.appContext, SdkWebActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(SdkWebActivity.ACTIVITY_WORK_TYPE, SdkWebActivity.ACTIVITY_WORK_TYPE_NATIVE_UI);
		intent.putExtra("nativePageId", pageId);
		intent.putExtra("uiBusiness", business);
		GameContext.appContext.startActivity(intent);
	}
}

/*
 * Opens in-game customer service. If a specific external app component resolves, it is launched in
 * a new task with the appid and a "goto" page extra; otherwise an OnlineServiceDialog is shown
 * inside the game.
 */
package com.nornetia.gameplus.api.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.gartaro.legend.R;
import com.nornetia.gameplus.ui.support.OnlineServiceDialog;

import java.util.List;

/**
 * 游戏内客服
 *
 */
public class GLOnlineServiceUI {
	public static void show(Activity act, String appid) {
		boolean hasInstall = checkInstall(act);
		if (hasInstall) {
			Intent intent = new Intent("android.intent.action.MAIN");

			ComponentName cn = new ComponentName("com.sdo.crm.kf",
					"com.sdo.crm.kf.main");
			intent.setComponent(cn);
			intent.addCategory("android.intent.category.LAUNCHER");
			// NEW_TASK starts the service app in its own task rather than on top of the game's
			// back stack.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intent.putExtra("goto", "msg.html");
			intent.putExtra("appid", appid);
			// Any failure to start, such as the app being removed between the check and the
			// launch, is swallowed, so the user then sees nothing.
			try{
			act.startActivity(intent);
			}catch(Exception e){
			}
		} else {
			new OnlineServiceDialog(act, R.style.gl_dialog_share, appid).show();
		}
	}

	private static boolean checkInstall(Activity act) {
		PackageManager pm = act.getPackageManager();
		Intent intent = new Intent();
		ComponentName cn = new ComponentName("com.sdo.crm.kf", "com.sdo.crm.kf.main");
		intent.setComponent(cn);
		// Any resolved activity counts as installed; an empty list sends show() to the dialog
		// fallback.
		List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
}

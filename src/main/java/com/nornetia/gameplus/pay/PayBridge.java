/*
 * Hands a payment request to a separately installed payment app, or shows a dialog offering to
 * download that app when it is missing. gotoPay needs a "channel" value in the JSON and passes the
 * whole JSON as the "data" extra. The outcome comes back through the caller's onActivityResult
 * with the given requestCode.
 */
package com.nornetia.gameplus.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.gartaro.legend.R;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.List;

public class PayBridge {

	public static void gotoPay(Activity act, String jsonWithData, int requestCode) {
		if(JsonUtils.getValue(jsonWithData, "channel") == null){
			System.out.println("error: channel is null. data = " + jsonWithData);
			return;
		}
		if (checkInstall(act)) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName("com.nornetia.gameplus.pay", "com.nornetia.gameplus.pay.GamePlusPayActivity"));
			intent.putExtra("data", jsonWithData);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			System.out.println("start Activity");

			act.startActivityForResult(intent, requestCode);
		} else {
			new PayDownloadDialog(act, R.style.gl_dialog_share).show();
		}
	}

	private static boolean checkInstall(Activity act) {
		PackageManager pm = act.getPackageManager();
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.nornetia.gameplus.pay", "com.nornetia.gameplus.pay.GamePlusPayActivity"));

		// For this explicit component, the list is non-empty only when the payment activity exists
		// on the device.
		List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}
}

/*
 * Reports the installed app version to the Config2 version path and tracks progress in the
 * MyGameSDK preferences. The first run only records the version, because the stored name is still
 * 0.0. A changed version stores the new name, sets the isUpload flag to 1, and posts the version,
 * current time in milliseconds and game id. An unchanged version posts again only while the flag
 * is not 0. A server reply of 0 sets the flag to 0, which stops uploads until the version changes.
 */
package com.solnonia.myplaysdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class VersionUploadTask implements Runnable {

	private Context context;
	
	public VersionUploadTask(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	public void run() {
		String isUpload = "-1";
		String version = "0.0";
		
		long date = TimeUtils.currentTimeMillis();
		
		SharedPreferences sp = context.getSharedPreferences("MyGameSDK", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();

		String versionName = sp.getString("versionName", "0.0");
		String isUploadFlag = sp.getString("isUpload", "-1");
		try {
			// If the package lookup fails, version stays 0.0 and is compared like any other name.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} 
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String[] params = new String[] { "version", "date", "gameId" };
		String[] values = new String[] { version, String.valueOf(date),
				Config2.getGameId() };

		if ("0.0".equals(versionName)) {
			editor.putString("versionName", version);
			editor.commit();
		} 
		else {
			if (versionName.equals(version)) {
				if (!"0".equals(isUploadFlag)) {
					HttpRequester httpRequester = new HttpRequester();
					try {
						isUpload = httpRequester.post(params, values, Config2.getPathVersion());
					} 
					catch (Exception e) {
						e.printStackTrace();
						isUpload = "-1";
					}
					
					if ("0".equals(isUpload)) {
						editor.putString("isUpload", "0");
						editor.commit();
					} 
					else {
						editor.putString("isUpload", "1");
						editor.commit();
					}
				}
			} 
			else {
				editor.putString("versionName", version);
				editor.putString("isUpload", "1");
				editor.commit();
				HttpRequester httpRequester = new HttpRequester();
				
				try {
					isUpload = httpRequester.post(params, values, Config2.getPathVersion());
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
				
				if ("0".equals(isUpload)) {
					editor.putString("isUpload", "0");
					editor.commit();
				} else {
					editor.putString("isUpload", "1");
					editor.commit();
				}
			}
		}
	}
}

/*
 * Stand-in for GamePlus' PushService (missing from the tree): what sign-in tells the push client:
 * the signed-in user (kept in preferences "gameplus_push"), the last push time file, and a
 * broadcast that the user changed.
 */
package com.nornetia.gameplus.push;

import android.content.Context;
import android.content.Intent;

import com.nornetia.gameplus.GamePlus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PushService {

	public static final String ACTION_USER_CHANGED = "com.nornetia.gameplus.push.USER_CHANGED";

	public static boolean writeStringToFile(File file, String content) {
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void saveUserInfo(Context context) {
		context.getSharedPreferences("gameplus_push", Context.MODE_PRIVATE).edit()
				.putString("userid", GamePlus.getUserId()).putString("sid", GamePlus.getUserSid())
				.putString("gameid", GamePlus.getGameId()).commit();
	}

	public static void sendBroadcast(Context context) {
		Intent intent = new Intent(ACTION_USER_CHANGED);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}

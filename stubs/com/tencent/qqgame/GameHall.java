/*
 * Stand-in for the QQ game hall app: not rebuilt. The hall has the device's QQ user signed in;
 * asked by a game (MSG_ID 2 on com.tencent.qqgame.action.sdkreceiver), it starts the game for that
 * user: it answers on com.tencent.qqgame.action.hallreceiver with the user's id, the hall's session
 * token, the A8 auth data for the game's own token, its proxy list and channels. The device's host
 * installs it with install(context).
 */
package com.tencent.qqgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

public class GameHall extends BroadcastReceiver {

	public static void install(Context context) {
		context.getApplicationContext().registerReceiver(new GameHall(), new IntentFilter("com.tencent.qqgame.action.sdkreceiver"));
	}

	/** The QQ user signed in on this device. */
	static String qqUser(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return "QQ" + Integer.toHexString(String.valueOf(id).hashCode() & 0xfffffff).toUpperCase();
	}

	@Override
	public void onReceive(Context context, Intent request) {
		if (request.getIntExtra("MSG_ID", -1) != 2) {
			return;
		}
		String user = qqUser(context);
		Intent answer = new Intent("com.tencent.qqgame.action.hallreceiver");
		answer.putExtra("MSG_ID", 2);
		answer.putExtra("GAME_ID", request.getIntExtra("GAME_ID", -1));
		answer.putExtra("RESULT_ID", request.getStringExtra("COMSUMER_KEY") == null ? 3 : 0);
		answer.putExtra("STARTGAME_USERID", user);
		answer.putExtra("STARTGAME_TOKEN", "H" + user + System.currentTimeMillis());
		answer.putExtra("STARTGAME_TOKENSECRET", "HS" + user);
		answer.putExtra("HALL_PROXYARRAY", new String[] { "127.0.0.1" });
		answer.putExtra("HALL_CHANNE", "00A55500");
		answer.putExtra("HALL_INNERCHANNLE", "555");
		answer.putExtra("channelId", "A555");
		answer.putExtra("HALL_MSF_D3A_ST", user.getBytes());
		answer.putExtra("HALL_encryptA8AuthData", Long.toString(System.currentTimeMillis()).getBytes());
		context.sendBroadcast(answer);
	}
}

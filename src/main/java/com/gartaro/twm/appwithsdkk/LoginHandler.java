/*
 * Receives the login result that LoginWebHelper sends for VersionCheckAndLogin. A what of 0 closes
 * the login screen and starts a guest login on the game server, and any other value only closes
 * the screen.
 */
package com.gartaro.twm.appwithsdkk;

import android.os.Handler;
import android.os.Message;

import com.belromex.game.client.GameServerClient;

class LoginHandler extends Handler {

	final VersionCheckAndLogin activity;

	LoginHandler(VersionCheckAndLogin activity) {
		this.activity = activity;
	}
			
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			//登錄成功
			System.out.println("登入成功");
			activity.finish();

			// finish only schedules the close, so the guest login still runs in this same call.
			GameServerClient gsc = GameServerClient.getInstance();
			gsc.guestLogin();
		} else {
			activity.finish();
		}
	}

}

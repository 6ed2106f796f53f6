/*
 * Receives the game hall's broadcasts and forwards only MSG_ID 2 to its ReceiverManager's handler,
 * as a Message whose what is 2 and whose obj is the whole extras Bundle, as GameHallHandler
 * expects.
 */
package com.tencent.android.sdk.hall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.android.sdk.util.Logger;

/**
 * 游戏大厅广播返回处理
 * 
 */
class HallBroadcastReceiver extends BroadcastReceiver{
	final ReceiverManager manager;
	
	HallBroadcastReceiver(final ReceiverManager manager){
		this.manager = manager;
	}
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle extras = intent.getExtras();
			int msgID = extras.getInt("MSG_ID", -1);
			Logger.debug("--onReceive-- appId=" + extras.getInt("GAME_ID", -1) + ",msgId=" + msgID);
			switch (msgID) {
			case 2:
				manager.handler.sendMessage(
						Message.obtain(manager.handler, msgID, extras));
				break;
			default:
			}
		} catch (Exception e) {
			// Null extras or a handler not yet set both throw above and end here, so the broadcast
			// is dropped.
			Logger.error("onGameHallReceiver exception, msg:" + e.getMessage());
			e.printStackTrace();
		}
	}
}

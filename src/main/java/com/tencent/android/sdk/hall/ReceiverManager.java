/*
 * Registers a HallBroadcastReceiver for the hall's action on the given context and holds the
 * Handler that receiver posts to. setHandler must be called before a broadcast arrives, and the
 * registered flag pairs register with unregister.
 */
package com.tencent.android.sdk.hall;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.tencent.android.sdk.util.Logger;

/**
 * 处理游戏广播返回数据时的转发
 */
public class ReceiverManager {
	
	private HallBroadcastReceiver receiver = null;
	private Context context = null;
	/**
	 * Package-private so HallBroadcastReceiver can post to it directly; null until setHandler.
	 */
	Handler handler = null;
	
	private boolean registered = false;
	
	public ReceiverManager(Context context) {
		this.context = context;
	}
	
	public void register() {
		// A repeat call while registered only logs, so the receiver is not registered twice.
		if (receiver == null && !registered) {
			receiver = new HallBroadcastReceiver(this);
			IntentFilter intentFilter = new IntentFilter(
					"com.tencent.qqgame.action.hallreceiver");
			if (context != null) {
				context.registerReceiver(receiver, intentFilter);
				registered = true;
			} else {
				Logger.error("in ReceiverManager registerResultReceiver() mContext is null !!");
			}
		} else {
			Logger.error("对大厅的广播已注册，不要重复注册！");
		}
	}

	public void unregister() {
		if (context != null) {
			// Skips unregisterReceiver when nothing is registered, since Android throws for a
			// receiver it does not know.
			if (registered) {
				if(receiver != null) {
					context.unregisterReceiver(receiver);
				}
				receiver = null;
				registered = false;
			} else {
				Logger.error("对大厅的广播还未注册，不能注销！");
			}
		} else {
			Logger.error("in ReceiverManager unregisterResultReceiver() mContext is null !!");
		}
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}

/*
 * Signs a user out by clearing stored user data and cached state, then either exits through
 * CommonOperation.exitGamePlus or returns to a given activity. clear sets the change_account
 * preference, marks GamePlus as logged out, and resets the task list, the task UI flag and the
 * login cache.
 */
package com.nornetia.gameplus.api.service;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.ui.GLTaskUI;
import com.nornetia.gameplus.local.UserStorage;
import com.nornetia.gameplus.operation.CommonOperation;
import com.nornetia.gameplus.ui.task.TaskListManager;
import com.nornetia.gameplus.util.LoginUserCacheUtil;
import com.quararex.woa.a.a_2;

public class GLSignoutHelper {
	/**
	 * 注销GamePlus
	 * 
	 * @param ctx
	 */
	public static void signout(Activity ctx) {
		clear(ctx);
		CommonOperation.exitGamePlus(ctx);
	}

	/**
	 * 注销GamePlus
	 * 
	 * @param ctx
	 */
	public static void signout(Activity ctx, Class backToClazz) {
		// A null class falls back to the exit path. Otherwise FLAG_ACTIVITY_CLEAR_TOP brings an
		// existing instance of that activity forward and finishes the activities above it.
		if(backToClazz == null)
			signout(ctx);
		else{
			clear(ctx);
			Intent intent = new Intent(ctx, backToClazz);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ctx.startActivity(intent);
		}
	}
	
	private static void clear(Activity ctx){
		UserStorage.delete();

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx)
				.edit();

		editor.putBoolean("change_account", true);
		// commit writes synchronously, so the flag is stored before the next activity starts.
		editor.commit();
		
		GamePlus.setLogin(false);
		
		a_2.c(ctx);
		
		//清空task
		TaskListManager.init();
		
		GLTaskUI.firstTimeFlag = true;
		
		//清空登录框的缓存
		LoginUserCacheUtil.clear();
	}
}

/*
 * Shows the login dialog and keeps the most recent one in a static field so it can be dismissed or
 * queried later. Each show overload builds a new WoaLoginDialog, resets
 * WoaLoginDialog.hasShowDialog to false, and then shows it. dismiss and isShowing act only while
 * that flag is true.
 */
package com.nornetia.gameplus.api.ui;

import android.app.Activity;
import android.app.Dialog;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.ui.woa.WoaLoginDialog;

/**
 * 登录
 *
 */
public class GLLoginUI {

	private static Dialog dialog;
	
	/**
	 * 启动一个dialog 登录界面
	 */
	public static void show(Activity act) {
		dialog = new WoaLoginDialog(act, R.style.gl_dialog_login);
		WoaLoginDialog.hasShowDialog = false;
		dialog.show();
	}
	
	/**
	 * 启动一个dialog 登录界面
	 * 
	 * @param cb 登录后的回调
	 */
	public static void show(Activity act, GLUserCB cb) {
		dialog = new WoaLoginDialog(act, R.style.gl_dialog_login, cb);
		WoaLoginDialog.hasShowDialog = false;
		dialog.show();
	}

	/**
	 * 启动一个dialog 登录界面
	 * 
	 * @param cb 登录后的回调
	 * @param showAsCharge 是否要显示为充值入口
	 */
	public static void show(Activity act, GLUserCB cb, boolean showAsCharge) {
		dialog = new WoaLoginDialog(act, R.style.gl_dialog_login, cb, showAsCharge);
		WoaLoginDialog.hasShowDialog = false;
		dialog.show();
	}
	
	public static void dismiss(){
		// While the flag is false, the reference is kept and nothing is dismissed.
		if(dialog!=null&&WoaLoginDialog.hasShowDialog){
			dialog.dismiss();
			WoaLoginDialog.hasShowDialog = false;
			dialog = null;
		}
	}
	
	public static boolean isShowing(){
		// All three conditions must hold: a stored dialog, the shared flag, and the dialog's own
		// showing state.
		if(dialog!=null&&WoaLoginDialog.hasShowDialog&&dialog.isShowing()){
			return true;
		}else{
			return false;
		}
	}
}

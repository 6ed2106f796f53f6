/*
 * Turns a dialog cancel into a back-key press by calling the activity's onKeyDown directly with a
 * synthesized ACTION_DOWN back event, so the activity's own back handling runs.
 */
package com.branovex.alipay;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框被取消时，向Activity发送返回键。
 */
public class CancelListener implements DialogInterface.OnCancelListener {
	Activity activity;
	public CancelListener(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel( DialogInterface dialog ) {
		this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}

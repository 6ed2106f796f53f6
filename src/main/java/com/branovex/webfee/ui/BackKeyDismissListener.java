/*
 * Handles keys on the phone-bill confirmation dialog: the back key dismisses the dialog and is
 * consumed, and any other key is left to default handling.
 */
package com.branovex.webfee.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
	final EgameSdkWebFeeActivity activity;

	BackKeyDismissListener(EgameSdkWebFeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			return true;
		} else {
			return false;
		}
	}
	
}

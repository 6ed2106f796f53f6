/*
 * Handles the log-in button of the already-registered dialog shown by VerifyCodeTask by switching
 * the LoginDialog to its login view, whichever button index is passed.
 */
package com.branovex.webfee.task;

import android.content.DialogInterface;

class VerifyLoginClickListener implements DialogInterface.OnClickListener {

	final VerifyCodeTask verifyCodeTask;

	VerifyLoginClickListener(VerifyCodeTask verifyCodeTask) {
		this.verifyCodeTask = verifyCodeTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		verifyCodeTask.callback.showLoginView();
	}

}

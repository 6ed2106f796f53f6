/*
 * Handles the change-number button of the already-registered dialog shown by VerifyCodeTask by
 * switching the LoginDialog to its register view, whichever button index is passed.
 */
package com.branovex.webfee.task;

import android.content.DialogInterface;

class VerifyChangePhoneClickListener implements DialogInterface.OnClickListener {

	final VerifyCodeTask verifyCodeTask;

	VerifyChangePhoneClickListener(VerifyCodeTask verifyCodeTask) {
		this.verifyCodeTask = verifyCodeTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		verifyCodeTask.callback.showRegisterView();
	}

}

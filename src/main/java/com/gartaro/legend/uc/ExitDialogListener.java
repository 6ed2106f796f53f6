/*
 * Handles the no-network dialog's exit button: any click ends the whole process through
 * System.exit(0), whatever button it was.
 */
package com.gartaro.legend.uc;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final UcSdkManager outer;

	ExitDialogListener(UcSdkManager outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}

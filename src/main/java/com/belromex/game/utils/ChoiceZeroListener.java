/*
 * Dismisses the dialog and sets GameUtils.dialogResult to 0, whichever button was pressed.
 */
package com.belromex.game.utils;

import android.content.DialogInterface;

class ChoiceZeroListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		GameUtils.dialogResult = 0;
	}
}

/*
 * Dismisses the dialog and sets GameUtils.dialogResult to 1, whichever button was pressed.
 */
package com.belromex.game.utils;

import android.content.DialogInterface;

class ChoiceOneListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		GameUtils.dialogResult = 1;
	}
}

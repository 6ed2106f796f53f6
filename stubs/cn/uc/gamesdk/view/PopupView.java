/*
 * Stand-in for the UC game SDK's native popup over its screens.
 */
package cn.uc.gamesdk.view;

import android.app.Dialog;

public abstract class PopupView {
	protected Dialog dialog;

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}

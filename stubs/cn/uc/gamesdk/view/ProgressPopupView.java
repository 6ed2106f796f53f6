/*
 * Stand-in for the UC game SDK's native loading popup: a spinning progress wheel.
 */
package cn.uc.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class ProgressPopupView extends PopupView {
	public ProgressPopupView(Context ctx) {
		dialog = new Dialog(ctx, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setCancelable(false);
		dialog.setContentView(new ProgressBar(ctx));
	}
}

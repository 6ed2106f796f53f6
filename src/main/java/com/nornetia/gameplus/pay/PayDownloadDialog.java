/*
 * Dialog shown when the payment app is missing: its text is gl_pay_notinstall, confirming opens a
 * fixed download page in the browser, and cancelling just closes it.
 */
package com.nornetia.gameplus.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gartaro.legend.R;
import com.nornetia.gameplus.ui.support.BaseDialog;

public class PayDownloadDialog extends BaseDialog {

	public PayDownloadDialog(Activity context, int theme) {
		super(context, theme);
	}

	@Override
	public String getShareContent() {
		return act.getString(R.string.gl_pay_notinstall);
	}

	@Override
	public void okFun() {
		Uri uri = Uri.parse("http://203.0.113.10/");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		act.startActivity(intent); 
		dismiss();
	}

	@Override
	public void cancleFun() {
		dismiss();
	}

}

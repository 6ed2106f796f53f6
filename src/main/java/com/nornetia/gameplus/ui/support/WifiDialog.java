/*
 * Dialog about wireless connectivity: OK opens the system wireless settings screen and closes,
 * cancel only closes.
 */
package com.nornetia.gameplus.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.gartaro.legend.R;

public class WifiDialog extends BaseDialog{
	
	public WifiDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public String getShareContent() {
		return act.getString(R.string.gl_support_wifi_tip);
	}

	@Override
	public void okFun() {
		// Started for result with request code 0, so any result goes to the host activity's
		// onActivityResult, not to this dialog.
		act.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
		dismiss();
	}

	@Override
	public void cancleFun() {
		dismiss();
	}

}

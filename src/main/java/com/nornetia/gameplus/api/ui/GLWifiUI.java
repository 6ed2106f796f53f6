/*
 * Shows a WifiDialog styled gl_dialog_share when NetworkDetector.checkWifi reports false for the
 * activity; otherwise it does nothing.
 */
package com.nornetia.gameplus.api.ui;

import android.app.Activity;

import com.gartaro.legend.R;
import com.nornetia.gameplus.network.NetworkDetector;
import com.nornetia.gameplus.ui.support.WifiDialog;

/**
 * wifi检方类
 * 
 */
public class GLWifiUI {


	public static void checkWifi(Activity activity) {
		if (!NetworkDetector.checkWifi(activity)) {
			new WifiDialog(activity, R.style.gl_dialog_share).show();
		}
	}

}

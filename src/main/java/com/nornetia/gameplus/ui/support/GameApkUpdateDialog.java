/*
 * Turns BaseDialog into an update prompt whose text depends on whether the update is forced, and
 * reports the user's choice to an optional ExitCB. OK opens the game download through
 * CommonOperation and reports true. Cancel reports true for a forced update and false otherwise,
 * then dismisses.
 */
package com.nornetia.gameplus.ui.support;

import android.app.Activity;
import android.os.Bundle;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.ui.GLGameApkUpdateUI;
import com.nornetia.gameplus.operation.CommonOperation;

public class GameApkUpdateDialog extends BaseDialog {

	private boolean forceUpdate = false;
	private GLGameApkUpdateUI.ExitCB exitCB = null;
	private Activity context = null;
	private String version = null;
	private String url = null;


	public GameApkUpdateDialog(Activity context,int theme,boolean isForce, GLGameApkUpdateUI.ExitCB exit, String v, String url) {
		super(context, theme);
		this.context = context;
		forceUpdate = isForce;
		exitCB = exit;
		version = v;
		this.url = url;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public String getShareContent(){
		String str="";
		if (forceUpdate) {
			// The new version is the only format argument, and act is the Activity stored by
			// BaseDialog.
			str = String.format(act.getString(R.string.gl_support_apkforceupdate),
					version);
		} else {
			str = String.format(act.getString(R.string.gl_support_apkupdate), version);
		}
		return str;
	}

	@Override
	public void okFun() {
		CommonOperation.gotoGameDownload(context, url);
		if (exitCB != null) {
			exitCB.onResult(true);
		}
		dismiss();
	}

	@Override
	public void cancleFun() {
		if (exitCB != null) {
			if (forceUpdate) {
				// For a forced update, declining is reported the same way as accepting.
				exitCB.onResult(true);
			} else {
				exitCB.onResult(false);
			}
		}
		dismiss();
	}
}

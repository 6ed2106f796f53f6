/*
 * Confirmation dialog whose OK opens a support web page in the browser, with the stored app id
 * appended as a query value; cancel only closes it.
 */
package com.nornetia.gameplus.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gartaro.legend.R;

public class OnlineServiceDialog extends BaseDialog {

	private String appId;

	public OnlineServiceDialog(Activity activity, int themeResId, String appID) {
		super(activity, themeResId);
		this.appId = appID;
	}

	@Override
	public String getShareContent() {
		return act.getString(R.string.gl_support_onlineservice_notinstall);
	}

	@Override
	public void okFun() {
		// Plain string concatenation: a null appId ends up as the text "null" in the query.
		String url = "http://support.example/kf/mobile/mobilekf.aspx?appid=" + appId;
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		act.startActivity(intent);
		dismiss();
	}

	@Override
	public void cancleFun() {
		dismiss();
	}
	
}

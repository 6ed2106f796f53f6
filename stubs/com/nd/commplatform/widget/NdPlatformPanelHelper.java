/*
 * Stand-in for the 91 platform's NdPlatformPanelHelper: the platform centre panel, with the top
 * bar, the signed-in account and the tabs "my account" and "switch account".
 */
package com.nd.commplatform.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.d.c.ca;

public class NdPlatformPanelHelper {

	private final Dialog dialog;
	private final NdTextView content;

	public NdPlatformPanelHelper(Context context) {
		dialog = new Dialog(context);
		dialog.setTitle("91社区");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(new NdTopBar(context, "91社区"));
		content = new NdTextView(context);
		layout.addView(content);
		NdBottomBar bottom = new NdBottomBar(context, new String[] { "我的账号", "切换账号" });
		bottom.setOnSwitchInnerContentListener(new PanelSwitchListener(this));
		layout.addView(bottom);
		dialog.setContentView(layout);
	}

	public void show(int page) {
		ca.a(this);
		dialog.show();
		showContent(page);
	}

	public void showContent(int page) {
		NdCommplatform platform = NdCommplatform.a();
		if (page == 1) {
			close();
			platform.switchAccount();
		} else if (platform.isLogined()) {
			content.setText("91账号: " + platform.d() + " (" + platform.c() + ")");
		} else {
			content.setText("未登录");
		}
	}

	public void close() {
		ca.a(null);
		dialog.dismiss();
	}
}

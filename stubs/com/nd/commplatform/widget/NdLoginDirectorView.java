/*
 * Stand-in for the 91 platform's NdLoginDirectorView: shows the sign-in progress, polling the
 * platform once a second and giving up after five tries.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.widget.TextView;

import com.nd.commplatform.NdCommplatform;

public class NdLoginDirectorView extends TextView {

	int d;
	private final LoginDirectorHandler handler = new LoginDirectorHandler(this);

	public NdLoginDirectorView(Context context) {
		super(context);
	}

	boolean c() {
		return NdCommplatform.a().isLogined();
	}

	void q() {
		setText("登录成功");
	}

	void b() {
		setText("登录超时");
	}

	void m() {
		setText("登录中...");
		handler.sendEmptyMessageDelayed(0, 1000);
	}
}

/*
 * On each message it increments director.d, then calls director.q when director.c() is true;
 * otherwise it calls director.b once d exceeds 5 and director.m before that.
 */
package com.nd.commplatform.widget;

import android.os.Handler;
import android.os.Message;

final class LoginDirectorHandler extends Handler {
	final NdLoginDirectorView director;
	
	LoginDirectorHandler(NdLoginDirectorView v) {
		director = v;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		director.d++;
		
		if (director.c()) {
			director.q();
		} else {
			if (director.d > 5) {//计数超过5次
				director.b();
			} else {
				director.m();
			}
		}
	}
}

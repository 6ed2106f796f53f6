/*
 * Toggles the owning activity's progress bar by message: 0 shows it, 1 hides it but keeps its
 * space, and other codes are ignored.
 */
package com.tencent.android.sdk.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

class ShareAppWithPicActivity$ProgressHandler extends Handler {
	
	final ShareAppWithPicActivity activity;
	
	ShareAppWithPicActivity$ProgressHandler(ShareAppWithPicActivity activity) {
		// Binds to the creating thread's looper, which must be the UI thread.
		super();
		
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.progressBar.setVisibility(ProgressBar.VISIBLE);
			break;
		case 1:
			this.activity.progressBar.setVisibility(ProgressBar.INVISIBLE);
			break;
		default:
			break;
		}
	}
}

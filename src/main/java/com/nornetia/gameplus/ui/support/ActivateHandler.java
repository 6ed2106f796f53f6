/*
 * Handles the activation-success message from GLGameActivator by setting the shared active flag to
 * true and committing it.
 */
package com.nornetia.gameplus.ui.support;

import android.os.Handler;
import android.os.Message;

class ActivateHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			GLGameActivator.editor.putBoolean("active", true);
			GLGameActivator.editor.commit();
			break;
		}
	}
}

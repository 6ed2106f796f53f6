/*
 * Stand-in for GamePlus' ToastUtil (missing from the tree): shows a toast, on the main thread
 * whichever thread asks (the request callbacks call it from worker threads).
 */
package com.nornetia.gameplus.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

	public static void showMessage(Context context, int resId) {
		showMessage(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showMessage(Context context, int resId, int duration) {
		showMessage(context, context.getString(resId), duration);
	}

	public static void showMessage(Context context, String message) {
		showMessage(context, message, Toast.LENGTH_SHORT);
	}

	public static void showMessage(final Context context, final String message, final int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, message, duration).show();
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, message, duration).show();
			}
		});
	}
}

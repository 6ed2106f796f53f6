package com.gartaro.legend.host;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's text toasts, over Robolectric's toast shadow, which gives a text toast no view: on
 * a device the compat change CHANGE_TEXT_TOASTS_IN_THE_SYSTEM (147798919) is on only for an app
 * that targets a later SDK than 29 (Q); before it, Toast.makeText gives the toast the platform's
 * text view (ToastPresenter's), as the chatting screen's toasts (Toast.getView) expect.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		if (context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.Q) {
			toast.setView(ToastPresenter.getTextToastView(context, text));
		}
		return toast;
	}
}

/*
 * Stand-in for the UC game SDK's screen helper: the SDK's context, dp to pixels, and toasts.
 */
package cn.uc.gamesdk.core;

import android.content.Context;
import android.widget.Toast;

public class DensityUtil2 {
	private static Context context;

	public static void init(Context ctx) {
		context = ctx;
	}

	public static Context getContext() {
		return context != null ? context : GameContext.appContext;
	}

	public static int dpToPx(int dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/** Shows the text as a toast, from any thread. */
	public static void showToast(final String msg) {
		GameContext.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}

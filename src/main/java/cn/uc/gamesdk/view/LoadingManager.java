/*
 * Keeps at most one popup open. showType closes the current popup before opening a
 * ProgressPopupView for TYPE_LOADING; any other type value changes nothing. show passes its code
 * on as the type.
 */
package cn.uc.gamesdk.view;

import android.content.Context;

import cn.uc.gamesdk.view.PopupView;
import cn.uc.gamesdk.view.ProgressPopupView;

import org.json.JSONObject;

public class LoadingManager {
	public static final int TYPE_LOADING = 1;
	
	private static PopupView current = null;
	
	public static void show(int code, Context context) {
		showType(code, context, null);
	}
	
	public static void showType(int type, Context context, JSONObject config) {
		switch (type) {
		case TYPE_LOADING:
			dismiss();
			current = new ProgressPopupView(context);
			current.show();
			break;
		}
	}
	
	public static void dismiss() {
		if (current != null) {
			current.dismiss();
			current = null;
		}
	}
}

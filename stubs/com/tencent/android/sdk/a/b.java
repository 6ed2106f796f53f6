/*
 * Stand-in for the Tencent open SDK's toast helper (obfuscated a.b).
 */
package com.tencent.android.sdk.a;

import android.content.Context;
import android.widget.Toast;

public class b {
	public static void a(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}

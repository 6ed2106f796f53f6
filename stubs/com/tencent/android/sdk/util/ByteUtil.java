/*
 * Stand-in for the Tencent open SDK's ByteUtil: string, query and hex helpers, toasts and
 * dialogs, with the members the SDK calls.
 */
package com.tencent.android.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import oauth.signpost.OAuth;

public class ByteUtil {

	public static final String sdkRoot = Environment.getExternalStorageDirectory().getPath();

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static byte[] toBytes(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s.getBytes();
		}
	}

	public static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		if (data != null) {
			for (byte b : data) {
				sb.append(String.format("%02x", b & 0xff));
			}
		}
		return sb.toString();
	}

	/** "a=1&b=2" as name/value pairs, values URL-decoded. */
	public static TokenResult parseParams(String s) {
		TokenResult result = new TokenResult();
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				try {
					result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					result.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return result;
	}

	/** Values form-encoded. */
	public static String toQueryString(Map params) {
		return join(params, false);
	}

	/** Values percent-encoded as OAuth encodes them. */
	public static String toEncodedQueryString(Map params) {
		return join(params, true);
	}

	private static String join(Map params, boolean oauth) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String value = e.getValue() == null ? "" : e.getValue().toString();
			try {
				value = oauth ? OAuth.percentEncode(value) : URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(value);
		}
		return sb.toString();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showDialog(Context context, String title, String message) {
		showDialog(context, title, message, "确定", null, null, null, null);
	}

	public static void showDialog(Context context, String title, String message,
			String okText, DialogInterface.OnClickListener okListener,
			String cancelText, DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnCancelListener onCancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
		if (okText != null) {
			builder.setPositiveButton(okText, okListener);
		}
		if (cancelText != null) {
			builder.setNegativeButton(cancelText, cancelListener);
		}
		builder.setOnCancelListener(onCancel);
		builder.show();
	}

	/** Asks the user to install the QQ login app (OpenSns core), which the A666 login needs. */
	public static void promptInstallLogger(Context context) {
		showDialog(context, "QQ登录", "请先安装QQ登录器");
	}
}

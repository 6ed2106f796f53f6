/*
 * Static helpers that game+ screens call when a game message arrives. They return to a registered
 * activity, open URLs, download a file in the background and offer it for install, build the
 * signed home URL, clear WebView cookies and fire requests whose result is ignored. exitGamePlus
 * does nothing until setExitToActivity has stored a target class. Background downloads run on
 * GLRequestExecutor as a DownloadGame task, which posts an install notification on success.
 */
package com.nornetia.gameplus.operation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.HttpConnecter;
import com.nornetia.gameplus.network.auth.AuthCreator;
import com.nornetia.gameplus.network.auth.AuthProvider;
import com.nornetia.gameplus.util.ManifestUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * 
 *  游戏+通用事件响应工具类，用于游戏+在接收到游戏消息后进行相应事件的处理， 处理结果多为进行跳转
 */
public class CommonOperation {
	/**
	 * Activity class that exitGamePlus returns to; while it is null, exit is a no-op.
	 */
	private static Class exitToClass = null;

	public static void setExitToActivity(Class cls) {
		exitToClass = cls;
	}

	public static void exitGamePlus(Context context) {
		if (exitToClass != null) {
			Intent intent = new Intent(context, exitToClass);
			// CLEAR_TOP finishes any activities above an existing instance of the target, so the
			// user lands back on it instead of on a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}

	}

	public static void openInBrowser(Context context, String url) {
		// Null or empty URLs are ignored; a failure such as no activity handling the URI is
		// printed and swallowed.
		if (url != null && !"".equals(url)) {
			try {
				Uri uri = Uri.parse(url);
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void gotoGameDownload(Context context, String url) {
		openInBrowser(context, url);
	}

	public static void gotoDownloadBackstage(Context context, String url) {
		if (url != null && !"".equals(url)) {
			String filename = StringUtils.getFileName(url);
			// Only a bare name is accepted, so the file lands directly in Config.FILE_SDCARD;
			// otherwise no toast is shown and nothing is downloaded.
			if (!isPlainFileName(filename)) {
				return;
			}

			// 提示开始下载，并在后台下载
			File file = new File(Config.FILE_SDCARD, filename);
			String message = context.getString(R.string.gl_download_game) + "," + filename;
			ToastUtil.showMessage(context, message);
			GLRequestExecutor.doAsync(new DownloadGame(context, file, url));

		}
	}

	private static boolean isPlainFileName(String filename) {
		if (filename == null || filename.length() == 0) {
			return false;
		}
		// getName() drops any path prefix, so the equality test rejects inputs like "a/b.apk"; the
		// explicit checks also reject "." and "..".
		String name = new File(filename).getName();
		return name.equals(filename) && !".".equals(name) && !"..".equals(name);
	}

	public static String getMainUri(Context context, String callback) {

		// A new seed and key are created on each call, so every URL carries the current timestamp.
		AuthProvider ap = AuthCreator.create();

		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHomeUri()).append("?c=setheader&sid=").append(GamePlus.getUserSid()).append("&gameid=").append(GamePlus.getGameId())
				.append("&channel=").append(ManifestUtil.getMarketCode(context)).append("&version=").append("1.5.10.0")
				.append("&gameseed=").append(ap.getSeed()).append("&gameskey=").append(ap.getSkey());
		String uri = sb.toString();

		if (callback != null && callback.length() > 0) {
			uri += ("&callback=" + callback);
		}
		return uri;
	}

	public static String getMainUri(Context context, String callback, String gameid) {
		String uri = getMainUri(context, callback);

		// The URL now carries two gameid parameters: the configured one first, then this argument.
		uri += "&gameid=" + gameid;
		return uri;
	}

	public static void clearCookie() {
		try {
			CookieManager cookieManager = CookieManager.getInstance();
			if (cookieManager.hasCookies()) {
				cookieManager.removeAllCookie();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isPhoneNumberValid(String phone) {
		// Matches exactly 11 digits beginning with 1; because of the anchors, find() behaves like
		// a full match, so "1" followed by ten digits passes and a 10-digit string fails.
		String check = "^[1][0-9]{10}$"; // 验证11位的电话号码
		Pattern p = Pattern.compile(check);
		return p.matcher(phone).find();
	}

	public static void sendRequestQuietly(String uri) {
		// The anonymous subclass overrides nothing, so the request runs with GLRequest's own
		// callbacks and the caller never sees the response.
		GLRequestExecutor.doAsync(new GLRequest(uri) {
		});
	}

	/**
	 * 普通下载工具类，用于进行下载，完成后通知安装
	 */
	public static class DownloadGame implements Runnable {
		private Context act;
		private File file;
		private String uri;

		public DownloadGame(Context activity, File file, String uri) {
			this.act = activity;
			this.file = file;
			this.uri = uri;
		}

		@Override
		public void run() {
			try {
				// A notification is posted only when download reports success; an IOException is
				// printed and no notification appears.
				if (HttpConnecter.download(file, uri)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

					NotificationManager nm = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
					PendingIntent contentIntent = PendingIntent.getActivity(act, 0, intent, 0);

					Notification notification = new Notification(R.drawable.gl_icon, file.getName(), System.currentTimeMillis());
					notification.setLatestEventInfo(act, file.getName(), file.getName(), contentIntent);
					notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击后自动取消通知
					// The notification id is always 0, so a later finished download replaces the
					// earlier notification.
					nm.notify(0, notification);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

}

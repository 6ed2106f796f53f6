/*
 * Stand-in for the UC game SDK's log: writes the SDK's lines, timings and statistics events to
 * the Android log under one tag. Debug lines show only at the level the game sets.
 */
package cn.uc.gamesdk.log;

import android.util.Log;

import cn.uc.gamesdk.UCLogLevel;

import java.util.HashMap;

public class Logger {
	private static final String TAG = "UCGameSDK";
	private static UCLogLevel level;
	private static final HashMap<String, Long> enterTimes = new HashMap<String, Long>();

	public static void setLevel(UCLogLevel l) {
		level = l;
	}

	private static String line(String cls, String method, String msg) {
		return cls + "." + method + ": " + msg;
	}

	public static void debug(String cls, String method, String msg) {
		if (level == UCLogLevel.DEBUG) {
			Log.d(TAG, line(cls, method, msg));
		}
	}

	public static void log(String cls, String method, String msg) {
		Log.i(TAG, line(cls, method, msg));
	}

	public static void log(String cls, String method, String msg, String detail) {
		Log.i(TAG, line(cls, method, msg + " " + detail));
	}

	public static void log(String cls, String method, String msg, String detail, Exception e) {
		Log.i(TAG, line(cls, method, msg + " " + detail), e);
	}

	public static void warn(String cls, String method, String msg) {
		Log.w(TAG, line(cls, method, msg));
	}

	public static void warn(String cls, String method, String msg, Exception e) {
		Log.w(TAG, line(cls, method, msg), e);
	}

	public static void error(String cls, String method, String msg) {
		Log.e(TAG, line(cls, method, msg));
	}

	public static void error(String cls, String method, String tag, String msg) {
		Log.e(TAG, line(cls, method, "[" + tag + "] " + msg));
	}

	public static void error(String cls, String method, String tag, String msg, Exception e) {
		Log.e(TAG, line(cls, method, "[" + tag + "] " + msg), e);
	}

	public static void logError(String cls, String method, String msg, Exception e) {
		Log.e(TAG, line(cls, method, msg), e);
	}

	public static void logTaggedError(String cls, String method, String tag, String msg, Exception e) {
		error(cls, method, tag, msg, e);
	}

	/** Logs the method that calls it. */
	public static void trace() {
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		debug(caller.getClassName(), caller.getMethodName(), "trace");
	}

	/** Phase "enter" starts a timing of cls.method; phase "cost" logs the time since. */
	public static void trace(String cls, String method, String phase, String msg) {
		String key = cls + "." + method;
		synchronized (enterTimes) {
			if ("enter".equals(phase)) {
				enterTimes.put(key, System.currentTimeMillis());
				debug(cls, method, "enter " + msg);
			} else {
				Long start = enterTimes.remove(key);
				long cost = start == null ? 0 : System.currentTimeMillis() - start;
				debug(cls, method, phase + " " + cost + " ms " + msg);
			}
		}
	}

	/** A statistics event: the business, its step and a remark. */
	public static void stat(String business, String step, String content) {
		Log.i(TAG, "stat " + business + "/" + step + (content == null ? "" : " " + content));
	}

	public static void logBack() {
		stat("ui", "back", null);
	}

	public static void logEnd() {
		stat("ui", "end", null);
	}
}

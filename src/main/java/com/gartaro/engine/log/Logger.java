package com.gartaro.engine.log;

import android.util.Log;

/**
 * The engine's log, written to android.util.Log under the caller's tag. Callers build costly
 * messages only when isDebugEnabled() is true. setEnabled turns debug, log and info output on or
 * off (AppConfig.configure passes its debug flag, CommonActivity turns it off); setVerbose does the
 * same for log() alone. Warnings and errors are always written.
 */
public final class Logger {

	private static boolean enabled = true;
	private static boolean verbose = true;

	private Logger() {
	}

	public static boolean isDebugEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}

	public static void setVerbose(boolean verbose) {
		Logger.verbose = verbose;
	}

	public static void debug(String tag, String message) {
		if (enabled) {
			Log.d(tag, String.valueOf(message));
		}
	}

	public static void log(String tag, String message) {
		if (enabled && verbose) {
			Log.v(tag, String.valueOf(message));
		}
	}

	public static void info(String tag, String message) {
		if (enabled) {
			Log.i(tag, String.valueOf(message));
		}
	}

	public static void warn(String tag, String message) {
		Log.w(tag, String.valueOf(message));
	}

	public static void error(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void logException(String tag, String message, Throwable t) {
		Log.e(tag, String.valueOf(message), t);
	}

	/**
	 * android.util.Log writes each line at once; only the standard streams may hold output back.
	 */
	public static void flush() {
		System.out.flush();
		System.err.flush();
	}
}

/*
 * Static wrapper over the app's default SharedPreferences. init must run before any getter or
 * setter, since prefs is null until then. Each put writes one key and commits it synchronously,
 * returning after the write finishes. Getters return the supplied default when the key is absent.
 */
package com.belromex.game.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {

	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	
	// ==================INT===========================//
	
	public static int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putInt2(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	
	// ==================String===========================//
	
	public static String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public static void putString2(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	
	// ==================boolean===========================//
	
	public static boolean getBooleanFalse(String key) {
		return getBoolean(key, false);
	}
	
	public static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void putBoolean2(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}

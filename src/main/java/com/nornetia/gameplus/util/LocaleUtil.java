/*
 * Keeps the first context it is given and reports whether that context's configured locale is
 * English.
 */
package com.nornetia.gameplus.util;

import android.content.Context;

import java.util.Locale;

/**
 * 获取当前语言的国际化工具类
 */
public class LocaleUtil {
	private static Context mContext = null;

    /**
     * 初始化context
     */
	public static void initContext(Context context) {
		if (mContext == null) {
			mContext = context;
		}

	}

    /**
     * 是否显示为英文
     */
	public static boolean isEnglish() {
		if (mContext == null) {
			return false;
		} else {
			Locale app_locale = mContext.getResources().getConfiguration().locale;
			// Compares display language names as rendered in the device's default locale, and
			// returns false before initContext has run.
			if (app_locale.getDisplayLanguage().equals(Locale.ENGLISH.getDisplayLanguage())) {
				return true;
			} else {
				return false;
			}
		}
	}
}

/*
 * Stand-in for the Tencent open SDK's PinyinUtil: the pinyin of a nick name (the friends list is
 * sorted by it), handed on to pinyin4j.
 */
package com.tencent.android.sdk.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtil {

	/** Each Chinese character becomes its first reading without tone, or only its initial. */
	public static String toPinyin(String text, boolean initialsOnly) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
			}
			if (readings != null && readings.length > 0) {
				sb.append(initialsOnly ? readings[0].substring(0, 1) : readings[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}

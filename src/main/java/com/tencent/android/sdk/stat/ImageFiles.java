/*
 * Builds cache file paths for PNG images under the .snssdk folder of the SDK root.
 */
package com.tencent.android.sdk.stat;

import com.tencent.android.sdk.util.ByteUtil;

import java.io.File;

/**
 * 缓存相关类
 *
 */
public class ImageFiles {
	private static final String tag = ImageFiles.class.getSimpleName();
	public static final String baseDir =  ByteUtil.sdkRoot + File.separator + ".snssdk";//Base dir of all image files
	/**
	 * A null dir yields an empty string; otherwise dir "icons" and name "abc" give
	 * baseDir/icons/abc.png.
	 */
	public static String pngPath(final String dir, final String png_name) {
		return dir != null ? new StringBuffer().append(ImageFiles.baseDir).append(File.separator).append(dir).append(File.separator).append(png_name).append(".png").toString() : "";
	}
}

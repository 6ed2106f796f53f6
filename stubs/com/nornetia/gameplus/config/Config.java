/*
 * Stand-in for GamePlus' Config (missing from the tree): the platform's addresses and local files.
 * The address is a setting: system property gameplus.domain, which the stand-in GamePlus server on
 * this machine (com.nornetia.gameplus.server.GamePlusServer) sets when it starts; its pages are
 * under /web. EnvUtil still replaces both when the manifest names an ENV.
 */
package com.nornetia.gameplus.config;

import android.os.Environment;

import java.io.File;

public class Config {

	public static String DOMAIN = System.getProperty("gameplus.domain", "http://127.0.0.1:18090");
	public static String WEB_DOMAIN = DOMAIN + "/web";

	public static final File FILE_SDCARD = new File(Environment.getExternalStorageDirectory(), "gameplus");
	public static final File FILE_APK_FILES = new File(FILE_SDCARD, "apk");
	public static final File FILE_ICONS_GAMES = new File(FILE_SDCARD, "icons");
	public static final File FILE_IMAGE_TASKS = new File(FILE_SDCARD, "tasks");
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_SDCARD, "screenshot");
	public static final File FILE_PORTRAITS = new File(FILE_SDCARD, "portraits");
	public static final File FILE_PUSH_TIME = new File(FILE_SDCARD, "pushtime");

	/** the platform's web home, whose pages the "c" parameter selects */
	public static String getHomeUri() {
		return WEB_DOMAIN + "/index.php";
	}
}

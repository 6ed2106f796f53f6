/*
 * Stand-in for GamePlus' Config (missing from the tree): the platform's addresses and local files.
 * The addresses are settings: system properties gameplus.domain and gameplus.webdomain, by default
 * the stand-in GamePlus server on this machine (com.nornetia.gameplus.server.GamePlusServer);
 * EnvUtil still replaces them when the manifest names an ENV.
 */
package com.nornetia.gameplus.config;

import android.os.Environment;

import java.io.File;

public class Config {

	public static String DOMAIN = System.getProperty("gameplus.domain", "http://127.0.0.1:18090");
	public static String WEB_DOMAIN = System.getProperty("gameplus.webdomain", DOMAIN + "/web");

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

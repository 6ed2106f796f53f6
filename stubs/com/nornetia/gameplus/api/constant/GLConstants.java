/*
 * Stand-in for GamePlus' GLConstants (missing from the tree): where results made offline wait for
 * the next sign-in.
 */
package com.nornetia.gameplus.api.constant;

import com.nornetia.gameplus.config.Config;

import java.io.File;

public class GLConstants {
	public static final File ACHIEVEMENT_OFFLINE_DIR = new File(Config.FILE_SDCARD, "offline/achievement");
	public static final File RANKING_OFFLINE_DIR = new File(Config.FILE_SDCARD, "offline/ranking");
}

/*
 * Stand-in for GamePlus' StorageConfig (missing from the tree): the files the local storages write.
 */
package com.nornetia.gameplus.local;

import com.nornetia.gameplus.config.Config;

import java.io.File;

public class StorageConfig {
	public static final File STORAGE_CACHE_FILE = new File(Config.FILE_SDCARD, "storage/cache.dat");
	public static final File STORAGE_ROLE_FILE = new File(Config.FILE_SDCARD, "storage/role.dat");
	public static final File STORAGE_USER_FILE = new File(Config.FILE_SDCARD, "storage/user.dat");
	public static final File STORAGE_USERPROMPT_FILE = new File(Config.FILE_SDCARD, "storage/userprompt.dat");
}

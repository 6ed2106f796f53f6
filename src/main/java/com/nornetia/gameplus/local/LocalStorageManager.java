/*
 * Connects the storage files named in StorageConfig to CacheStorage and RoleStorage, and logs
 * failures under the "GameLive" tag instead of returning them. clearAllStorage and initialize just
 * return true. storeCache refreshes CacheManager before writing, while restoreCache refreshes it
 * only after a successful read.
 */
package com.nornetia.gameplus.local;

import com.nornetia.gameplus.local.cache.CacheManager;
import com.nornetia.gameplus.log.LogDebugger;

public class LocalStorageManager
{
	
	public static boolean clearAllStorage()
	{
		return true;
	}
	
	public static boolean initialize()
	{
		return true;
	}
	
	public static void storeCache()
	{
		CacheManager.updateCache();
		if (!CacheStorage.storeCache(StorageConfig.STORAGE_CACHE_FILE))
			LogDebugger.debug("GameLive", "Can't store cache.");
	}
	
	public static void restoreCache()
	{
		boolean isSuccess = CacheStorage.restoreCache(StorageConfig.STORAGE_CACHE_FILE);
		if (!isSuccess)
			LogDebugger.debug("GameLive", "Can't restore cache.");
		
		if (isSuccess)
			CacheManager.updateCache();
	}
	
	public static void storeRole()
	{
		if (!RoleStorage.storeRole(StorageConfig.STORAGE_ROLE_FILE))
			LogDebugger.debug("GameLive", "Can't store role.");
	}
	
	public static void restoreRole()
	{
		if (!RoleStorage.restoreRole(StorageConfig.STORAGE_ROLE_FILE))
			LogDebugger.debug("GameLive", "Can't restore role.");
	}
	
	/**
	 * Only checks that the file exists; restoreRole can still fail when its contents cannot be
	 * read.
	 */
	public static boolean hasRoleInfo()
	{
		return StorageConfig.STORAGE_ROLE_FILE.exists();
	}
}

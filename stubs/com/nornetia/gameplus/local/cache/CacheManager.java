/*
 * Stand-in for GamePlus' CacheManager (missing from the tree): replies cached by key, each with its
 * CacheConfig; updateCache drops the expired ones.
 */
package com.nornetia.gameplus.local.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheManager {

	private static final HashMap<String, String> caches = new HashMap<String, String>();
	private static final HashMap<String, CacheConfig> configs = new HashMap<String, CacheConfig>();

	public static synchronized Map<String, String> getCacheMap() {
		return new HashMap<String, String>(caches);
	}

	public static synchronized Map<String, CacheConfig> getCacheConfigMap() {
		return new HashMap<String, CacheConfig>(configs);
	}

	public static synchronized void addCache(String key, String value, CacheConfig config) {
		caches.put(key, value);
		configs.put(key, config);
	}

	public static synchronized void clearCache() {
		caches.clear();
		configs.clear();
	}

	public static synchronized void updateCache() {
		for (Iterator<Map.Entry<String, CacheConfig>> i = configs.entrySet().iterator(); i.hasNext();) {
			Map.Entry<String, CacheConfig> e = i.next();
			if (e.getValue().isExpired()) {
				caches.remove(e.getKey());
				i.remove();
			}
		}
	}
}

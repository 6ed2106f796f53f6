/*
 * Stand-in for GamePlus' CacheConfig (missing from the tree): how long a cached reply stays valid.
 */
package com.nornetia.gameplus.local.cache;

import java.io.Serializable;

public class CacheConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	/** when the entry was stored and how long it lives, in milliseconds */
	public long createdTime;
	public long lifeTime;

	public CacheConfig(long lifeTime) {
		this.createdTime = System.currentTimeMillis();
		this.lifeTime = lifeTime;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() - createdTime > lifeTime;
	}
}

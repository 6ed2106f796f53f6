/*
 * Copies res.lpk through the loading scene with progress bounds 0 and 20. These bounds come before
 * those used by the version copy (21, 22) and by the unzip (23, 100).
 */
package com.belromex.game;

class ResLoadTask implements Runnable {
	final ResourceLoadingScene owner;

	public void run() {
		owner.copyAsset("res.lpk", 0, 20);
	}

	ResLoadTask(ResourceLoadingScene game) {
		owner = game;
	}
}

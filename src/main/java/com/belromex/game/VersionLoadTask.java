/*
 * Copies ver.properties through the loading scene with progress bounds 21 and 22.
 */
package com.belromex.game;

class VersionLoadTask implements Runnable {
	final ResourceLoadingScene owner;

	public void run() {
		owner.copyAsset("ver.properties", 21, 22);
	}

	VersionLoadTask(ResourceLoadingScene game) {
		owner = game;
	}
}

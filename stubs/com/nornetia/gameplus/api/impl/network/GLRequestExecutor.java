/*
 * Stand-in for GamePlus' GLRequestExecutor (missing from the tree): runs each request on a worker
 * thread; the request's own callbacks run there too.
 */
package com.nornetia.gameplus.api.impl.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class GLRequestExecutor {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "gameplus-request");
			t.setDaemon(true);
			return t;
		}
	});

	public static void doAsync(Runnable request) {
		EXECUTOR.execute(request);
	}
}

/*
 * Stand-in for the UC game SDK's worker threads: runs network and disk work off the UI thread.
 */
package cn.uc.gamesdk.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackgroundExecutor {
	private static final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ucgamesdk-worker");
			t.setDaemon(true);
			return t;
		}
	});

	public static void execute(Runnable task) {
		pool.execute(task);
	}
}

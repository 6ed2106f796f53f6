/*
 * Stand-in for the Tencent open SDK's AvatarDownloader: fetches avatar images into files on a
 * worker thread, one download per URL at a time, and tells the listener.
 */
package com.tencent.android.sdk.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashSet;

public class AvatarDownloader {

	private final HashSet<String> running = new HashSet<String>();
	private FileDownloadListener listener;

	public void setListener(FileDownloadListener listener) {
		this.listener = listener;
	}

	public synchronized boolean isDownloading(String url) {
		return running.contains(url);
	}

	public synchronized void download(String url, String path, Object data) {
		running.add(url);
		final DownloadTask task = new DownloadTask(url, path, data);
		new Thread(new Runnable() {
			public void run() {
				fetch(task);
			}
		}, "AvatarDownloader").start();
	}

	private void fetch(DownloadTask task) {
		if (listener != null) {
			listener.fileDownloadStart(System.currentTimeMillis(), task);
		}
		try {
			File file = new File(task.path);
			file.getParentFile().mkdirs();
			InputStream in = new URL(task.url).openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			if (listener != null) {
				listener.fileDownloadFinnish(task);
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.fileDownloadError(String.valueOf(e.getMessage()), task);
			}
		} finally {
			synchronized (this) {
				running.remove(task.url);
			}
		}
	}
}

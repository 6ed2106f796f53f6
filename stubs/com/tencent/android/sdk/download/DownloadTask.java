/*
 * Stand-in for the Tencent open SDK's DownloadTask: one file to fetch, with the caller's data.
 */
package com.tencent.android.sdk.download;

public class DownloadTask {
	public final String url;
	public final String path;
	public final Object data;

	DownloadTask(String url, String path, Object data) {
		this.url = url;
		this.path = path;
		this.data = data;
	}
}

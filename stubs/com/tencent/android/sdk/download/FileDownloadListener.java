/*
 * Stand-in for the Tencent open SDK's download listener.
 */
package com.tencent.android.sdk.download;

public interface FileDownloadListener {
	void fileDownloadStart(long curtime, DownloadTask task);

	void fileDownloadUpdate(long curtime, long percent, DownloadTask task);

	void fileDownloadFinnish(DownloadTask task);

	void fileDownloadError(String msg, DownloadTask task);
}

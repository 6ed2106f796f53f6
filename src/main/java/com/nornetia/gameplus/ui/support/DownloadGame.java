/*
 * Downloads an APK on a worker thread and reports to GggApkUpdateDialog through its handler:
 * message 2 as bytes arrive, 4 on success and 3 on failure. Bytes go to a sibling .tmp file that
 * is renamed onto the target only after the stream ends, so an existing target counts as already
 * downloaded and is not fetched again. The dialog's fileSize and downloadSize fields are written
 * here and read by UpdateHandler on the UI thread.
 */
package com.nornetia.gameplus.ui.support;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.auth.AuthConstants;
import com.nornetia.gameplus.network.auth.AuthCreator;
import com.nornetia.gameplus.network.auth.AuthProvider;
import com.nornetia.gameplus.util.LocaleUtil;
import com.nornetia.gameplus.util.ManifestUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadGame implements Runnable {
	final GggApkUpdateDialog updateDialog;
	private File file;
	private String uri;

	public DownloadGame(GggApkUpdateDialog dialog, File apkFile,String url) {
		super();
		updateDialog = dialog;
		file = apkFile;
		uri = url;
	}

	@Override
	public void run() {
		boolean downloadSuccess;
		// A false result and any thrown exception both end in message 3, including IOExceptions
		// that download rethrows unchecked.
		try {
			downloadSuccess = download(file, uri);
			if (downloadSuccess) {
				// 游戏安装包下载完毕,提示游戏的安装
				updateDialog.mHandler.sendMessage(updateDialog.mHandler
						.obtainMessage(4));

			} else {
				// 下载失败
				updateDialog.mHandler.sendMessage(updateDialog.mHandler
						.obtainMessage(3));
			}
		} catch (Exception e) {
			// 下载失败
			updateDialog.mHandler.sendMessage(updateDialog.mHandler
					.obtainMessage(3));
		}
	}

	public boolean download(File file, String uri) {
		boolean result = false;
		// A directory target returns false without a request, and an existing file returns true at
		// once.
		if (file.exists() && file.isDirectory()) {
			// 目标是目录时不下载
		} else if (file.exists()) {
			return true;
		} else {
			// Creates the parent directories first so the temp file can be created beside the
			// target.
			file.getParentFile().mkdirs();
			File tmpFile = new File(file.getAbsolutePath() + ".tmp");
			// 下载文件
			InputStream is = null;
			BufferedOutputStream fos = null;
			HttpClient client = null;

			try {
				client = new DefaultHttpClient();
				HttpGet get = new HttpGet(uri);
				setHeader(get);
				HttpResponse response = client.execute(get);

				// Any status other than 200 leaves result false without throwing.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					tmpFile.createNewFile();

					// getContentLength returns -1 when the server sends no length, and that value
					// becomes the progress bar maximum.
					updateDialog.fileSize = (int) response.getEntity()
							.getContentLength();
					updateDialog.downloadSize = 0;
					// 正在下载
					updateDialog.mHandler.sendMessage(updateDialog.mHandler
							.obtainMessage(2));

					is = response.getEntity().getContent();
					fos = new BufferedOutputStream(new FileOutputStream(tmpFile));
					byte[] bs = new byte[4096];// 4k
					int byteCount = is.read(bs);
					while (byteCount != -1) {
						fos.write(bs, 0, byteCount);
						// The counter is updated before the next read, and a progress message
						// follows every read, including the final one that returns -1.
						updateDialog.downloadSize += byteCount;
						byteCount = is.read(bs);
						updateDialog.mHandler
								.sendMessage(updateDialog.mHandler
										.obtainMessage(2));
					}

					// Renames the finished temp file into place, so a partial download never
					// appears under the final name.
					tmpFile.renameTo(file);
					result = true;
				}

			} catch (IOException e) {
				// The exception is logged and then propagates unchecked to run, which turns it
				// into message 3.
				LogDebugger.exception(e.getMessage());
				// 异常交给调用方处理
				throw sneakyThrow(e);
			} finally {
				// Both streams are closed before the connection manager shuts down, and the inner
				// finally still shuts it down if closing throws.
				try {
					if (fos != null) {
						fos.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					throw sneakyThrow(e);
				} finally {
					if (client != null) {
						client.getConnectionManager().shutdown();
					}
				}
			}
		}

		return result;
	}

	/**
	 * 给api请求header赋值
	 * @param get
	 */
	private void setHeader(final HttpRequestBase get) {
		// Sets the version, session, game id, seed and skey headers on every request; market code
		// and language headers are added only when their conditions hold.
		if (get != null) {
			get.setHeader(AuthConstants.REQUEST_HEADER_VERSION,
					"1.5.10.0");
			get.setHeader(AuthConstants.REQUEST_HEADER_SID,
					GamePlus.getUserSid());
			get.setHeader(AuthConstants.REQUEST_HEADER_GAME_ID,
					GamePlus.getGameId());
			// A new AuthProvider from AuthCreator supplies the seed and skey pair for this
			// request.
			AuthProvider p = AuthCreator.create();
			get.setHeader(AuthConstants.REQUEST_HEADER_GAME_SEED, p.getSeed());
			get.setHeader(AuthConstants.REQUEST_HEADER_GAME_SKEY, p.getSkey());
			if (ManifestUtil.getMarketCode() != null) {
				get.setHeader(AuthConstants.REQUEST_HEADER_MARKET,
						ManifestUtil.getMarketCode());
			}
			// 英文国际版
			if (Assembly.supportEnglishVersion) {
				// The en language header is sent only when English support is enabled and the
				// device locale is English.
				if (LocaleUtil.isEnglish()) {
					get.setHeader(AuthConstants.REQUEST_HEADER_LAN, "en");
				}
			}
		}
	}

	/**
	 * 不声明 throws 而抛出受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at runtime, so the original checked exception is rethrown
		// unchanged; the RuntimeException return type lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}

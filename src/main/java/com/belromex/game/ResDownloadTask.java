/*
 * Downloads each listed resource file over HTTP into the game's sdcard folder on a background
 * thread and writes progress into the owning UpdateScene as it goes. Files are fetched from the
 * last array slot down to the first. If the byte count differs from the entry's expected size, the
 * same file is fetched again. A good file records that entry's version, except in states 12 and
 * 13. Any exception ends the whole pass and is turned into an error event chosen by the scene's
 * state.
 */
package com.belromex.game;

import com.gartaro.engine.log.Logger;
import com.belromex.game.utils.ErrorLogger;
import com.belromex.game.utils.GameSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ResDownloadTask implements Runnable {
	ResDownloadTask(UpdateScene scene) {
		this.owner = scene;
	}

	@Override
	public void run() {
		try {
			owner.retryCount = 0;
			this.owner.downloadedBytes = 0L;
			// Walks the array backwards; null slots are skipped and add nothing to the byte count.
			for (int i = this.owner.resFiles.length - 1; i >= 0; i--) {
				if (this.owner.resFiles[i] != null) {
					String resName = this.owner.resFiles[i].label;
					// Runs before any connection is opened. A name such as ../x resolves outside
					// legend_world, fails the prefix test and throws, which lands in the outer
					// catch.
					checkInsideBase("/sdcard/snda/sdg/legend_world/",
							"/sdcard/snda/sdg/legend_world/" + resName);
					URL url = new URL(this.owner.resBaseUrl + resName);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(90000);
					conn.setReadTimeout(90000);
					InputStream in = conn.getInputStream();
					byte[] buffer = new byte[4096];
					long downloadedBytesForCurFile = 0L;
					String targetFileName = "/sdcard/snda/sdg/legend_world/"
							+ resName;
					String parentPath = targetFileName.substring(0,
							targetFileName.lastIndexOf("/"));
					File parentFile = new File(parentPath);
					if (!parentFile.exists())
						parentFile.mkdirs();

					File targetFile = new File(targetFileName);
					if (!targetFile.exists())
						targetFile.createNewFile();

					FileOutputStream os = null;
					try {
					os = new FileOutputStream(targetFile);

					int readed = 0;
					while ((readed = in.read(buffer)) > 0) {
						os.write(buffer, 0, readed);
						downloadedBytesForCurFile += readed;
						this.owner.downloadedBytes += readed;
						// The percentage is cumulative over all files. For example, 512000 of
						// 2048000 bytes gives 100*512000/2048000 = 25. Bytes from a failed attempt
						// stay counted, so a retry can push the value past 100, which
						// drawProgressBar clamps.
						this.owner.progressPercent = ((int) (100L
								* this.owner.downloadedBytes / this.owner.resTotalSize));
					}
					os.flush();
					} finally {
						// The nested finally blocks close the file, then the stream, then the
						// connection, so a failing close still lets the later ones run.
						try {
							if (os != null)
								os.close();
						} finally {
							try {
								in.close();
							} finally {
								conn.disconnect();
							}
						}
					}

					if (this.owner.resFiles[i].max != downloadedBytesForCurFile) {
						if (ErrorLogger.enabled) {
							ErrorLogger.getInstance().log(
									"IO出错！" + targetFileName + "  文件size:"
											+ downloadedBytesForCurFile + "  "
											+ this.owner.resFiles[i].max);
						}

						Logger.info("HttpGetFiles", "IO出错！" + targetFileName
								+ "  文件size:" + downloadedBytesForCurFile + "  "
								+ this.owner.resFiles[i].max);

						// retryCount is shared by all files and is reset only at the start of run.
						// Counts 0 to 10 each allow one more try, so the pass gives up on the
						// twelfth mismatch overall.
						if (this.owner.retryCount > 10) {
							Logger.info("HttpGetFiles", "下载失败10次");
							this.owner.onEvent(6, null);
							return;
						}
						// After the increment below, the loop's i-- lands on the same index.
						UpdateScene updateScene = this.owner;
						updateScene.retryCount = ((byte) (updateScene.retryCount + 1));
						// download the same file again on the next pass
						i++;
					}
					else {
						if ((this.owner.state != 12)
								&& (this.owner.state != 13)) {
							GameSettings
									.saveVersionInfo(this.owner.resFiles[i].min);
						}
						Logger.info("HttpGetFiles", "下载文件成功:" + resName);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("HttpGetFiles", "下载文件出错:" + e.toString());
			// Maps the scene state to a failure event: 5 to 6, 12 to 14, 13 to 15. Any other state
			// sends no event.
			if (this.owner.state == 5)
				this.owner.onEvent(6, null);
			else if (this.owner.state == 12)
				this.owner.onEvent(14, null);
			else if (this.owner.state == 13)
				this.owner.onEvent(15, null);
		}
	}

	/**
	 * Both paths are made canonical so that .. segments and links are resolved before the prefix
	 * test. Appending the separator keeps a sibling folder such as legend_world2 from passing.
	 */
	private static void checkInsideBase(String baseDir, String path)
			throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		if (!target.startsWith(base + File.separator)) {
			throw new IOException("Invalid resource name: " + path);
		}
	}

	final UpdateScene owner;
}

/*
 * Runs the pre-game update check and downloads, driven by one int, state, that holds the last
 * accepted event code. The first update checks connectivity, reads the local resource version and
 * channel properties, and asks the game server for an upgrade. Answers come back through onEvent,
 * which shows buttons, starts the APK or resource download thread, and stores the event as the new
 * state. update polls that state each frame to wait on threads, install the APK, or move on to the
 * splash or scene 4. render draws the matching message and progress bar. The worker threads write
 * the progress fields, and this scene reads them each frame.
 */
package com.belromex.game;

import android.content.Intent;
import android.net.Uri;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.client.element.CountedLabel;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameSettings;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

public class UpdateScene extends GameState {
	/**
	 * Holds the last event code accepted by onEvent, or 8 when space runs out. update and render
	 * both switch on it. Once it is 4, onEvent no longer changes it.
	 */
	int state = 1;

	private String apkFileName = "Legend.apk";
	private long startTime;
	private long resNoticeSize;
	boolean apkReady = false;
	long apkSize;
	/**
	 * Bytes needed for the current download. When space runs out it is set to the APK size, so
	 * that render state 8 can show that figure.
	 */
	long resTotalSize;
	long downloadedBytes;
	int progressPercent = 0;
	/**
	 * Each entry's label is the relative file name, max is its expected byte size, and min is the
	 * version saved once it downloads.
	 */
	CountedLabel[] resFiles = null;
	String resBaseUrl = null;
	private Thread resDownloadThread = null;
	byte retryCount = 0;
	private String apkUrl = null;
	private Thread apkDownloadThread = null;

	private boolean noticeShown;
	private SpritePlayer progressBarMain = null;
	private SpritePlayer progressBarLeft = null;
	private SpritePlayer progressBarRight = null;
	private UiButton okButton = null;
	private UiButton exitButton = null;
	UiButton yesButton = null;
	UiButton noButton = null;

	/**
	 * initWidgets must run first, because onEvent hides exitButton before doing anything else and
	 * needs the button to exist.
	 */
	public UpdateScene() {
		initWidgets();
		onEvent(1, null);
	}

	/**
	 * A missing file, missing key or non-numeric value yields 0. Surrounding blanks are trimmed,
	 * so " 12 " gives 12.
	 */
	private int readResVersion() {
		int version = 0;
		FileInputStream is = null;
		try {
			File targetFile = new File("/sdcard/snda/sdg/legend_world/ver.properties");
			is = new FileInputStream(targetFile);
			Properties pro = new Properties();
			pro.load(is);
			version = Integer.parseInt(((pro.getProperty("res_ver") == null) ? "0" : pro.getProperty("res_ver").trim()));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return version;
	}

	final String getApkPath() {
		return "/sdcard/" + this.apkFileName;
	}

	@Override
	public void onEvent(int evt, Vector extraInfo) {
		// Every event hides the exit button; only event 1 shows it again.
		exitButton.setVisible(false);
		switch (evt) {
		// On network type 1 the URL arrives with this event and the size is fetched here.
		// Otherwise the size from an earlier event 9 is used.
		case 3:
			if (AppState.networkType == 1) {
				apkUrl = (String) extraInfo.firstElement();
				apkSize = fetchApkSize();
			}
			// Low space leaves through state 8 without storing 3. resTotalSize takes the APK size
			// so the message can show it; for example, 52428800 bytes shows as 50.
			if (GameUtils.getFreeSpace("/sdcard") < apkSize) {
				resTotalSize = apkSize;
				okButton.setVisible(true);
				state = 8;
				return;
			}

			apkDownloadThread = startApkDownloadTask();
			break;
		case 9:
			apkUrl = (String) extraInfo.firstElement();
			apkSize = fetchApkSize();
			// A value of -1 means either a failed request, in which case fetchApkSize has already
			// sent event 4, or a missing length. The nested event 4 sets state 4, and the final
			// assignment then keeps it.
			if (apkSize == -1L) {
				onEvent(4, null);
			} else {
				yesButton.setVisible(true);
				noButton.setVisible(true);
			}
			break;
		case 4:
			yesButton.setVisible(false);
			noButton.setVisible(false);
			okButton.setVisible(true);
			break;
		case 10:
			// The base URL is stored in yesButton's tag, so a later event 5 without its own URL
			// can read it back.
			resBaseUrl = (String) extraInfo.firstElement();
			resNoticeSize = computeResTotalSize();
			yesButton.setVisible(true);
			yesButton.setTag(resBaseUrl);
			noButton.setVisible(true);
			break;
		case 6:
			yesButton.setVisible(false);
			noButton.setVisible(false);
			okButton.setVisible(true);
			break;
		case 5:
			if (AppState.networkType == 1) {
				resBaseUrl = (String) extraInfo.firstElement();
				resNoticeSize = computeResTotalSize();
			} else {
				resBaseUrl = (String) yesButton.getTag();
			}
			// The total is summed from resFiles, so setResFiles must be called before this event;
			// with no files the total is 0.
			resTotalSize = computeResTotalSize();
			if (GameUtils.getFreeSpace("/sdcard") < resTotalSize) {
				okButton.setVisible(true);
				state = 8;
				return;
			}
			resDownloadThread = startResDownload();
			break;
		case 16:
			startTime = System.currentTimeMillis();
			break;
		case 1:
			exitButton.setVisible(true);
			break;
		case 15:
			yesButton.setVisible(false);
			noButton.setVisible(false);
			okButton.setVisible(true);
			break;
		case 14:
			yesButton.setVisible(false);
			noButton.setVisible(false);
			okButton.setVisible(true);
			break;
		case 11:
			yesButton.setVisible(false);
			noButton.setVisible(false);
			okButton.setVisible(true);
			break;
		// Events 12 and 13 download the same way as 5 but always take the URL from the event. They
		// fall through to the shared state assignment.
		case 13:
		case 12:
			resBaseUrl = (String) extraInfo.firstElement();
			resNoticeSize = computeResTotalSize();
			resTotalSize = computeResTotalSize();
			if (GameUtils.getFreeSpace("/sdcard") < resTotalSize) {
				okButton.setVisible(true);
				state = 8;
				return;
			}
			resDownloadThread = startResDownload();
		case 2:
		case 7:
		case 8:
		}

		// State 4 is sticky: later events still run their case but no longer replace it.
		if (state != 4) {
			state = evt;
		}
	}

	public void setResFiles(CountedLabel[] resFiles) {
		this.resFiles = resFiles;
	}

	/**
	 * Sums max over the non-null entries; a null array gives 0.
	 */
	private long computeResTotalSize() {
		long total = 0L;
		if (resFiles != null) {
			for (int ii = 0; ii < resFiles.length; ii++) {
				if (resFiles[ii] != null)
					total += resFiles[ii].max;
			}
		}

		return total;
	}

	private Thread startResDownload() {
		ResDownloadTask task = new ResDownloadTask(this);
		Thread thread = new Thread(task);
		thread.start();
		return thread;
	}

	/**
	 * Opens the downloaded file with the package-archive MIME type through a VIEW intent, then
	 * exits the game.
	 */
	private void installApk() {
		Intent intent = new Intent();

		intent.setAction("android.intent.action.VIEW");

		intent.setDataAndType(Uri.fromFile(new File(getApkPath())), "application/vnd.android.package-archive");

		AppConfig.getActivity().startActivity(intent);
		GameController.getInstance().exitGame();
	}

	/**
	 * Connects only to read the Content-Length header; getContentLength gives -1 when the length
	 * is unknown. Any exception returns -1 and sends event 4 from here.
	 */
	private long fetchApkSize() {
		long size = 0L;
		try {
			String urlString = apkUrl;
			URL url = new URL(urlString);
			Logger.info("down", urlString);
			HttpURLConnection urlconn = (HttpURLConnection) url.openConnection();
			urlconn.setRequestMethod("GET");
			urlconn.setDoOutput(true);
			urlconn.setConnectTimeout(90000);
			urlconn.setReadTimeout(90000);
			urlconn.connect();
			size = urlconn.getContentLength();
			Logger.info("downloadAPK", "apk size: " + size);
			urlconn.disconnect();
		} catch (Exception ex) {
			ex.printStackTrace();
			size = -1L;
			onEvent(4, null);
		}

		return size;
	}

	private Thread startApkDownload(String url) {
		DownloadTask task = new DownloadTask(this, url);

		Thread thread = new Thread(task);
		thread.start();
		return thread;
	}

	private Thread startApkDownloadTask() {
		Logger.info("GS_UpdatePackage", "strDownLoadAPK: " + apkUrl);
		return startApkDownload(apkUrl);
	}

	@Override
	public void update() {
		// Stays -1 unless the CHANNEL property below parses.
		int channel = -1;
		if (progressBarLeft != null)
			progressBarLeft.update();
		if (progressBarMain != null)
			progressBarMain.update();
		if (progressBarRight != null)
			progressBarRight.update();
		GameController controller = GameController.getInstance();
		switch (state) {
		case 3:
			// State 3 waits here each frame until apkReady becomes true.
			if (apkReady) {
				File apkFile = new File(getApkPath());
				long fileSize = 0L;

				try {
					FileInputStream apkStream = new FileInputStream(apkFile);
					try {
						// available() on a new file stream serves as the file length. After an
						// IOException the size stays 0, so the comparison fails unless apkSize is
						// also 0.
						fileSize = apkStream.available();
					} finally {
						apkStream.close();
					}
					System.out.println("文件size:" + fileSize + "  " + apkSize);
				} catch (IOException e) {
					e.printStackTrace();
					System.out.println("IO出错！");
				}

				// A size that differs from the advertised length goes to error state 4 instead of
				// installing.
				if (apkSize != fileSize) {
					this.onEvent(4, (Vector) null);
				} else {
					this.installApk();
				}
			}
			break;
		case 1:
			if (!noticeShown) {
				// Wi-Fi state 3 is WifiManager's enabled state, so the notice appears in airplane
				// mode unless Wi-Fi is on.
				if ((GameUtils.isAirplaneModeOn())
						&& (AppState.wifiManager.getWifiState() != 3)) {
					AppState.showMessage(AppConfig.getContext().getString(R.string.update_noconnection));
					noticeShown = true;
				}
			}
			// Once the notice is up, the check never starts; the scene waits for dialog result 2
			// and then exits.
			if (noticeShown) {
				if (GameUtils.dialogResult == 2) {
					GameController.getInstance().exitGame();
				}

				return;
			}

			// the answer's thread sets the next state: waiting (2) is set before the check starts
			this.state = 2;
			// Without a server client, the state stays 2 and only a message is shown.
			if (GameServerClient.getInstance() != null) {
				int batch = -1;
				int recommend = -1;
				try {
					// The properties parse in order, so a failure leaves -1 for that value and
					// every value after it.
					InputStream stream = AppConfig.getAssets().open("dc.property");
					Properties properties = new Properties();
					properties.load(stream);
					stream.close();
					channel = Integer.parseInt(properties.getProperty("CHANNEL"));
					batch = Integer.parseInt(properties.getProperty("BATCH"));
					recommend = Integer.parseInt(properties.getProperty("RECOMMEND"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Channel 258 requests the balance instead of running the upgrade check.
				if (AppState.isChannel258()) {
					AppState.requestBalance();
				} else {
					GameServerClient.getInstance().checkUpgrade(AppState.deviceModel, AppState.getSessionToken(),
							readResVersion(), channel, batch, recommend);
				}
				// Starts the clock that state 7 uses for its one-second delay.
				this.startTime = System.currentTimeMillis();
			} else {
				AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
			}
			break;
		case 7:
			// Waits more than one second from startTime, then points resources at the download
			// folder and leaves.
			if ((System.currentTimeMillis() - this.startTime) > 1000L) {
				AppState.setResLocation("file:///sdcard/" + "snda/sdg/legend_world/");
				controller.prepareResources();

				if (AppState.isChannel259())
					controller.setSceneId((byte) 9);
				else {
					controller.setCurrentScene(new SplashScene());
				}
			}
			break;
		case 5:
			// When the worker ends without having sent an error event, moves to state 7 to load
			// the new resources.
			if (resDownloadThread.getState() == Thread.State.TERMINATED) {
				state = 7;
			}

			break;
		case 16:

			// Exits the game once more than 2500 ms have passed since event 16 set startTime.
			if ((System.currentTimeMillis() - this.startTime) <= 2500) {
				break;
			}

			GameController.getInstance().exitGame();
			break;
		case 12:
			// After the download thread ends, scene 4 starts and the video setting is saved as 1.
			// State 13 below does the same with the sound setting.
			if (resDownloadThread.getState() == Thread.State.TERMINATED) {
				controller.setSceneId((byte) 4);
				GameSettings.saveVideoSetting("1");
			}

			break;
		case 13:
			if (resDownloadThread.getState() == Thread.State.TERMINATED) {
				controller.setSceneId((byte) 4);
				GameSettings.saveSoundSetting("1");
			}

			break;
		case 14:
			// States 14 and 15 follow failed 12 and 13 downloads and go on to scene 4 with sound
			// saved as 0.
			controller.setSceneId((byte) 4);
			GameSettings.saveSoundSetting("0");
			break;
		case 15:
			controller.setSceneId((byte) 4);
			GameSettings.saveSoundSetting("0");
			break;
		case 2:
		case 4:
		case 6:
		case 8:
		case 9:
		case 10:
		case 11:
		}
	}

	@Override
	public void render(Graphics g) {
		RichTextParser.restoreScreenSize(g);
		// Draws the background first, then a message centered for the current state.
		MapRenderer.draw(g);

		int midX = AppConfig.getScreenWidth() >> 1;
		int midY = AppConfig.getScreenHeight() >> 1;
		switch (state) {
		case 1:
			g.setTextSize(24.0F);
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_connecting), midX, midY, -205957, 33);
			break;
		case 2:
		case 7:
			g.setTextSize(24.0F);
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_check), midX, midY, -205957, 33);
			break;
		case 8:
			g.setTextSize(24.0F);
			// Shows whole megabytes rounded down; for example, 5000000 bytes shows as 4.
			int needSize = (int) (this.resTotalSize / 1024L / 1024L);
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_nospace1) + needSize
					+ AppConfig.getContext().getString(R.string.update_nospace2), midX, midY, -205957, 33);
			break;
		case 6:
			g.setTextSize(24.0F);
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_download_res_error), midX, midY, -205957, 33);
			break;
		case 4:
			g.setTextSize(24.0F);
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_download_app_error), midX, midY, -205957, 33);
			break;
		case 9:
			g.setTextSize(24.0F);
			// States 9 and 10 are prompts answered with the yes and no buttons. A size of -1 hides
			// their text.
			String size = GameUtils.formatFileSize(this.apkSize - this.downloadedBytes);
			if (apkSize != -1L) {
				g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_APK_notice1).replaceAll("XX",
						size), midX, midY, -205957, 33);
				g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_APK_notice2),

				midX, midY + g.getFontHeight(), -205957, 33);
			}
			break;
		case 10:
			g.setTextSize(24.0F);
			String size1 = GameUtils.formatFileSize(resNoticeSize);
			if (resNoticeSize != -1L) {
				g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_RES_notice1).replaceAll("XX",
						size1), midX, midY, -205957, 33);
				g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_APK_notice2),

				midX, midY + g.getFontHeight(), -205957, 33);
			}
			break;
		case 3:
			g.setTextSize(24.0F);
			long remain = this.apkSize - this.downloadedBytes;
			String sizeStr = GameUtils.formatFileSize(remain);
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_download_app) + " (" + sizeStr + " )", midX,
					midY, -205957, 33);
			// The 470-pixel bar starts 235 pixels left of center, so it is centered 30 pixels
			// below the text. On a 1280-wide screen it spans 405 to 875.
			midX -= 235;
			midY += 30;
			drawProgressBar(g, midX, midY, 470, 18, progressPercent);
			break;
		case 5:
		case 13:
		case 12:
			g.setTextSize(24.0F);
			remain = resTotalSize - downloadedBytes;
			sizeStr = GameUtils.formatFileSize(remain);
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_download_res) + " (" + sizeStr + ")",

			midX, midY, -205957, 33);
			midX -= 235;
			midY += 30;
			drawProgressBar(g, midX, midY, 470, 18, progressPercent);
			break;
		case 16:
			g.setTextSize(24.0F);
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_download_tip), midX, midY, -205957, 33);
			break;
		case 11:
			g.setTextSize(24.0F);
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.update_login_server_error), midX, midY, -205957, 33);
		}
	}

	/**
	 * Clamps percent to 0..100 and fills that share of totalWidth; for example, 25 percent of 470
	 * gives 117 pixels. The right cap is drawn 5 pixels left of the fill's end.
	 */
	public void drawProgressBar(Graphics g, int x, int y, int totalWidth, int totalHeight, int percent) {
		int _Percent = 100;
		this.progressBarMain.draw(g, x, y, null);
		if (percent < 0)
			percent = 0;
		percent = percent > 100 ? _Percent : percent;
		int width = percent * totalWidth / 100;
		g.fillRect(x + 1, y + 1, width, totalHeight);
		this.progressBarLeft.draw(g, x, y, null);
		g.fillRect(x + 1, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
		this.progressBarRight.draw(g, width + x - 5, y, null);
		g.fillRect(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
	}

	private void initWidgets() {
		noticeShown = false;

		MapRenderer.load("res://bg.jpg");
		if (progressBarMain == null) {
			progressBarMain = new SpritePlayer(AppConfig.getResCache().load("res://" + "HProgressBar.anm"));
			progressBarMain.play();
			progressBarLeft = new SpritePlayer(AppConfig.getResCache().load("res://" + "HProgressBar1.anm"));
			progressBarLeft.play();
			progressBarRight = new SpritePlayer(AppConfig.getResCache().load("res://" + "HProgressBar2.anm"));
			progressBarRight.play();
		}
		// The OK button is 100x50, centered horizontally at 70 percent of the screen height: x is
		// half the width minus 50.
		short[] rect = { (short) ((AppConfig.getScreenWidth() >> 1) - 50), (short) (AppConfig.getScreenHeight() * 0.7F), 100, 50 };

		okButton = new UiButton("OK", rect);
		okButton.setTextSize(24);
		okButton.setTouchListener(new BackButtonListener(this));
		okButton.setVisible(false);
		WidgetManager.getInstance().addWidget(okButton);

		// The exit button is 70x28 in the bottom-right corner with a 5-pixel margin.
		rect[0] = (short) (AppConfig.getScreenWidth() - 70 - 5);
		rect[1] = (short) (AppConfig.getScreenHeight() - 28 - 5);
		rect[2] = 70;
		rect[3] = 28;
		this.exitButton = new UiButton(AppConfig.getContext().getString(R.string.pause_exit), rect);
		this.exitButton.setTextSize(18);
		this.exitButton.setTouchListener(new CloseListener(this));
		this.exitButton.setVisible(false);

		WidgetManager.getInstance().addWidget(this.exitButton);

		// Yes at x 200 and no at width minus 300 mirror each other, each with a 200-pixel side
		// margin.
		rect[0] = 200;
		rect[1] = (short) (AppConfig.getScreenHeight() * 0.7F);
		rect[2] = 100;
		rect[3] = 50;
		this.yesButton = new UiButton(AppConfig.getContext().getString(R.string.yes), rect);
		this.yesButton.setTextSize(24);
		this.yesButton.setTouchListener(new MenuActionListener(this));
		this.yesButton.setVisible(false);
		WidgetManager.getInstance().addWidget(this.yesButton);
		rect[0] = (short) (AppConfig.getScreenWidth() - 200 - 100);
		rect[1] = (short) (AppConfig.getScreenHeight() * 0.7F);
		rect[2] = 100;
		rect[3] = 50;
		this.noButton = new UiButton(AppConfig.getContext().getString(R.string.no), rect);
		this.noButton.setTextSize(24);
		this.noButton.setTouchListener(new ExitListener(this));
		this.noButton.setVisible(false);
		WidgetManager.getInstance().addWidget(this.noButton);

		startTime = System.currentTimeMillis();
	}

	@Override
	public void onDispose() {
		// Detaches the buttons that initWidgets added to WidgetManager, then disposes the bar
		// sprites and releases the background map.
		if (this.okButton != null) {
			this.okButton.detach();
			this.okButton = null;
		}
		if (this.exitButton != null) {
			this.exitButton.detach();
			this.exitButton = null;
		}
		if (this.yesButton != null) {
			this.yesButton.detach();
			this.yesButton = null;
		}
		if (this.noButton != null) {
			this.noButton.detach();
			this.noButton = null;
		}
		if (this.progressBarMain != null) {
			this.progressBarMain.dispose();
			this.progressBarMain = null;
		}
		if (this.progressBarLeft != null) {
			this.progressBarLeft.dispose();
			this.progressBarLeft = null;
		}
		if (this.progressBarRight != null) {
			this.progressBarRight.dispose();
			this.progressBarRight = null;
		}
		MapRenderer.release();
	}
}

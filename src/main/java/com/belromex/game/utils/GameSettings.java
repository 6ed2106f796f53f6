/*
 * Reads and writes game switches and version data stored as properties files on external storage,
 * and loads channel data from app assets into AppState. The two read methods return true unless
 * the stored value is exactly "0". The save methods keep the other switch or the existing version
 * keys, then rewrite the whole file with only those keys, so any other key in it is lost.
 */
package com.belromex.game.utils;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.AppState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GameSettings {

		public static boolean isVideoEnabled() {

			// A missing file, an unreadable file or an absent key all leave the switch on.
			boolean flag = true;
			Properties props = new Properties();
			String result;
			try {
				// 从属性资源文件加载开关设置
				File sdCardPath = new File("/sdcard/snda/sdg/legend_world/res.properties");
				FileInputStream in = new FileInputStream(sdCardPath);
				// The inner finally closes the stream even when load fails.
				try { props.load(in); } finally { in.close(); }

				result = props.getProperty("video_res");
			} catch (Exception e) {
				e.printStackTrace();
				return flag;
			}
			if ("0".equals(result))
				flag = false;
			return flag;
		}

		public static boolean isSoundEnabled() {

			// Follows the same rule as isVideoEnabled, but for the sound_res key.
			boolean flag = true;
			Properties props = new Properties();
			String result;
			try {
				// 从属性资源文件加载开关设置
				File sdCardPath = new File("/sdcard/snda/sdg/legend_world/res.properties");
				FileInputStream in = new FileInputStream(sdCardPath);
				try { props.load(in); } finally { in.close(); }

				result = props.getProperty("sound_res");
			} catch (Exception e) {
				e.printStackTrace();
				return flag;
			}
			if ("0".equals(result))
				flag = false;
			return flag;
		}

		public static void saveVideoSetting(String newValue) {
			try {
				Properties settings = new Properties();
				// 从属性资源文件加载开关设置
				String value = "1";
				try {
					File sdCardPath = new File("/sdcard/snda/sdg/legend_world/res.properties");
					FileInputStream in = new FileInputStream(sdCardPath);
					try { settings.load(in); } finally { in.close(); }
					// If the file cannot be read, the sound value stays "1". If the file loads
					// without sound_res, the value becomes null and is also written as "1".
					value = settings.getProperty("sound_res");
				} catch (Exception e) {
				}

				Properties props = new Properties();
				// A null argument is stored as "1", meaning enabled.
				props.setProperty("video_res", newValue == null ? "1" : newValue);
				props.setProperty("sound_res", value == null ? "1" : value);

				File file = new File("/sdcard/snda/sdg/legend_world/res.properties");
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream out = new FileOutputStream(file);
				// FileOutputStream is opened without append, so store replaces the old contents;
				// Properties also writes a timestamp comment line.
				props.store(out, "");
				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Mirrors saveVideoSetting: it keeps the stored video_res and writes the new sound_res.
		 */
		public static void saveSoundSetting(String newValue) {
			try {
				Properties settings = new Properties();
				//从属性资源文件加载开关设置
				String value = "1";
				try {
				File sdCardPath = new File("/sdcard/snda/sdg/legend_world/res.properties");
				FileInputStream in = new FileInputStream(sdCardPath);
				try { settings.load(in); } finally { in.close(); }
				value = settings.getProperty("video_res");
				} catch (Exception e) {}

				Properties props = new Properties();
				props.setProperty("sound_res",newValue==null?"1":newValue);
				props.setProperty("video_res",value==null?"1":value);

				File file = new File("/sdcard/snda/sdg/legend_world/res.properties");
				if (!file.exists()){
					file.createNewFile();
				}
				FileOutputStream out = new FileOutputStream(file);
				props.store(out, "");
				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public static void saveVersionInfo(int versionNum) {
			try {

				Properties settings = new Properties();
				// These "" defaults survive when the file cannot be read. The fallbacks below
				// apply only when the file loads but a key is absent.
				String apkVersion = "";
				String resource = "";

				try {
					File sdCardPath = new File("/sdcard/snda/sdg/legend_world/ver.properties");
					FileInputStream in = new FileInputStream(sdCardPath);
					try { settings.load(in); } finally { in.close(); }
					apkVersion = settings.getProperty("apk_ver");
					resource = settings.getProperty("with_res");
				} catch (Exception e) {
				}

				Properties props = new Properties();
				// A missing apk_ver is filled from AppState.getSessionToken(). res_ver is always
				// replaced by the given number, so 12 is written as "12".
				props.setProperty("apk_ver", apkVersion == null ? AppState.getSessionToken() : apkVersion);
				props.setProperty("res_ver", "" + versionNum);
				props.setProperty("with_res", resource == null ? "" : resource);

				File file = new File("/sdcard/snda/sdg/legend_world/ver.properties");
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream out = new FileOutputStream(file);
				props.store(out, "");
				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Values come from two asset files. A failure while opening or reading either file stops
		 * the method at that point and leaves the later AppState fields unchanged.
		 */
		public static void loadChannelInfo() {
			Properties props = new Properties();
			Properties verProps = new Properties();
			try {
				InputStream in = AppConfig.getAssets().open("dc.property");
				try { props.load(in); } finally { in.close(); }
				AppState.extraInfo = props.getProperty("CHANNEL");
				// BATCH, RECOMMEND and with_res must be integers. Only IOException is caught here,
				// so a missing or non-numeric value throws NumberFormatException to the caller.
				AppState.pendingRequest = Integer.parseInt(props.getProperty("BATCH"));
				AppState.pendingCode = Integer.parseInt(props.getProperty("RECOMMEND"));

				InputStream verIn = AppConfig.getAssets().open("ver.properties");
				try { verProps.load(verIn); } finally { verIn.close(); }
				AppState.pendingType = Integer.parseInt(verProps.getProperty("with_res"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
}

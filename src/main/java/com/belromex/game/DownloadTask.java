/*
 * Runnable that streams a URL's body into the file path the update scene reports, and publishes
 * progress through fields on that scene. The scene's apkSize must be set before run, because the
 * percent is computed against it. apkReady turns true only after the file, the input stream and
 * the connection have all been closed; any exception instead sends event 4 to the scene.
 */
package com.belromex.game;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {
  final UpdateScene menu;
  private final String url;

  DownloadTask(UpdateScene menu, String url) {
    this.menu = menu;
    this.url = url;
  }

  @Override
  public void run() {
    try {
      String url = this.url;
      HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
      conn.setConnectTimeout(90000);
      conn.setReadTimeout(90000);
      long length = menu.apkSize;

      InputStream ips = conn.getInputStream();

      int len;
      byte[] buf = new byte[4096];
      len = ips.read(buf);

      File file = new File(menu.getApkPath());
      if (!file.exists()) {
        file.createNewFile();
      }

      FileOutputStream fos = null;
      try {
      fos = new FileOutputStream(file);
      menu.downloadedBytes = 0;
      while (len > 0) {
        fos.write(buf, 0, len);
        menu.downloadedBytes += len;
        // Multiplying before dividing keeps the percent exact: 2,048 of 8,192 bytes gives 204,800
        // / 8,192 = 25.
        menu.progressPercent = (int) (menu.downloadedBytes * 100 / length);

        len = ips.read(buf);
      }

      } finally {
        try {
          if (fos != null)
            fos.close();
        } finally {
          try {
            ips.close();
          } finally {
            conn.disconnect();
          }
        }
      }

      menu.apkReady = true;
    } catch (Exception e) {
      e.printStackTrace();

      // report the failed download to the scene
      menu.onEvent(4, null);
    }
  }
}

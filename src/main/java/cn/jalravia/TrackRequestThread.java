/*
 * Background thread that sends the track request built by Tracker, making up to three attempts one
 * second apart, and records success in shared preferences so that no later request is sent.
 */
package cn.jalravia;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

class TrackRequestThread extends Thread {
    final Tracker tracker;
    String appId;
    Context context;

    public TrackRequestThread(Tracker tracker, String appId, Context context) {
        this.tracker = tracker;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void run() {
        // The counter runs 0, 1, 2, so at most three requests are made. A non-200 response or any
        // exception falls through to the sleep and then the next attempt.
        int i = 0;
        while (i < 3) {
            HttpURLConnection conn = null;
            try {
                // The URL is rebuilt on each attempt, so its ts parameter differs between retries.
                String urlString = Tracker.buildTrackUrl(appId, context);
                URL url = new URL(urlString);
                Tracker.LOG.verbose("track request URL is" + url);
                HttpURLConnection.setFollowRedirects(true);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int respCode = conn.getResponseCode();
                Tracker.LOG.verbose("tracker response code is:" + respCode);
                // Only HTTP 200 marks the install as tracked. Returning here skips the sleep and
                // any remaining attempts, and the finally block still disconnects.
                if (respCode == HttpURLConnection.HTTP_OK) {
                    Tracker.setTracked(context);
                    Tracker.LOG.verbose("Complete tracker and setTracked to true");
                    return;
                } else {
                    conn.disconnect();
                }
            } catch (Exception t) {
                /* Ignore any exception (e.g., network issues, etc...) */
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            try {
                // If the thread is interrupted, the trace is printed and the loop goes on to the
                // next attempt.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            i++;
        }
    }

}

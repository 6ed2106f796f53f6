/*
 * Reports an app install to a remote tracker once. start stores the first-launch time, then
 * launches ProfileUpdateThread if the tracked flag is unset and an app id is given. That thread
 * calls fetchProfile, which downloads a JSON profile and stores its url and turnoff values, then
 * updateProfile, which checks the flag again and launches TrackRequestThread. TrackRequestThread
 * sends the URL from buildTrackUrl and sets the flag on HTTP 200. All state lives in one private
 * preferences file, so the flag, the URL and the date persist across launches.
 */
package cn.jalravia;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.jalravia.util.AppInfo;
import cn.jalravia.util.Logger;
import cn.sdk.ad.tracker.util.Odin;
import cn.jalravia.util.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Tracker {

    /**
     * Package-visible so the thread classes in this package log through it too.
     */
    static Logger LOG = new Logger(Tracker.class.getSimpleName());
    private static String defaultUrl = "";

    public static void start(Context context, String appId)
    {
        // The initial date is written once, by the first call that finds none stored. It is then
        // sent as the date parameter of every track request.
        if (getInitialDate(context).equals("")) {
            saveInitialDate(String.valueOf(System.currentTimeMillis()), context);
            LOG.verbose("setInitialDate is:" + getInitialDate(context));
        }
        boolean isTracked = isTracked(context);
        // Once the flag is set, either by a successful track request or by a turnoff profile,
        // start launches no further network work.
        if (!isTracked) {
              // A null or empty app id stops here, before any thread starts. The initial date has
              // already been saved by this point.
              if (appId == null || appId.length() == 0)
              {
                   LOG.debug("appID error it's:" + appId);
                   return;
              }
            // Networking runs on a new thread, so start returns at once and can be called from the
            // main thread.
            new ProfileUpdateThread(Objects.requireNonNull(new Tracker()), appId, context).start();
             } else {
                 LOG.debug("not tracked and isTracked had set to true");
             }
    }

    private static boolean isTracked(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("domob_tracker_config", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("domob_tracker_start", false);
    }

    /**
     * commit writes synchronously, so the flag is stored before the track thread returns.
     */
    static void setTracked(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("domob_tracker_config", Context.MODE_PRIVATE).edit();
        editor.putBoolean("domob_tracker_start", true);
        editor.commit();
    }

      private static String getInitialDate(Context context) {
          SharedPreferences sharedPreferences = context.getSharedPreferences("domob_tracker_config", Context.MODE_PRIVATE);
          return sharedPreferences.getString("domob_tracker_initial_date", "");
      }


    /**
     * turnoff true sets the tracked flag, so updateProfile, which runs right after, sends no track
     * request. The url key is stored even when it is missing, because optString returns a default
     * instead of throwing. Malformed JSON leaves both settings unchanged.
     */
    private static void processProfileJson(String content, Context context) {
      try {
          JSONObject jsonObject = new JSONObject(content);
          boolean turnOff = jsonObject.optBoolean("turnoff");
          LOG.verbose("turnOff is" + turnOff);
          if (turnOff) {
              Tracker.setTracked(context);
              LOG.verbose("profile update set turnoff = true");
          }
          String url = jsonObject.optString("url");
          saveTrackerUrl(url, context);

          LOG.verbose("set trackerUrl=" + url);
      }catch (JSONException e) {
          LOG.debug("process json error");
          e.printStackTrace();
      }
    }

    /**
     * Falls back to defaultUrl until a profile has stored a URL.
     */
    private static String getTrackerUrl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("domob_tracker_config", Context.MODE_PRIVATE);
        return sharedPreferences.getString("domob_tracker_url", defaultUrl);
    }



    static void fetchProfile(String appId, Context context)
    {
        // The host comes from the system property cn.jalravia.tracker.host when it is set,
        // otherwise from a built-in default. The app id is appended without URL encoding.
        String urlString = System.getProperty("cn.jalravia.tracker.host", "http://tracker.example")
                + "/track/profile?app_id=" + appId;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(urlString);
            LOG.verbose("updateProfile URL is " + url);
            HttpURLConnection.setFollowRedirects(true);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            int respCode = conn.getResponseCode();
            LOG.verbose("profile response code is:" + respCode);
            if (respCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                // Reads the whole body into memory in 4096-byte chunks, then decodes it as UTF-8
                // before parsing.
                BufferedInputStream bis = new BufferedInputStream(
                        inputStream, 4096);
                byte[] buffer = new byte[4096];
                int count = 0;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(
                        4096);

                while ((count = bis.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }

                byte[] buf = outputStream.toByteArray();
                String content = new String(buf, "UTF-8");
                LOG.debug("[get profile content string:]" + content);

                processProfileJson(content, context);
                conn.disconnect();
            } else {
                LOG.debug("resp error!");
            }
        } catch (Exception exception) {
            LOG.debug("update profile exception");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * Returns the telephony device id, or null when the lookup throws or yields none.
     */
    private static String getDeviceId(Context context) {
       String deviceId = null;
        String Mdeviceid=null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
            deviceId = tm.getDeviceId();
        } catch (Exception exception) {
        }
        if( deviceId != null ) {
            Mdeviceid = deviceId;
        }
        return Mdeviceid;
    }


    private static void saveInitialDate(String initialDate, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("domob_tracker_config", Context.MODE_PRIVATE).edit();
        editor.putString("domob_tracker_initial_date", initialDate);
        editor.commit();
    }


    /**
     * The result is the stored tracker URL, a question mark, and a form-encoded query of the
     * parameters below. Because a HashMap is used, the parameter order is not fixed, for example
     * v=2&os=android&... in whatever order the map iterates.
     */
    static String buildTrackUrl(String appId, Context context) {
        String url = getTrackerUrl(context);
        HashMap hashMap = new HashMap();
        hashMap.put("v", "2");
        hashMap.put("os", "android");
        hashMap.put("device", AppInfo.getDeviceModel(context));
        hashMap.put("app_id", appId);
        hashMap.put("date", getInitialDate(context));
        hashMap.put("pkg", AppInfo.getPackageName(context));
        hashMap.put("odin1", Odin.getOdin1(context));
        // The MAC is added only when the wifi-state permission is granted. It is sent as the MD5
        // hex of its upper-cased form, so lowercase and uppercase spellings of the same address
        // hash alike.
        if (Utils.hasWifiPermission(context)) {
            hashMap.put("mac", Utils.md5(Utils.toUpperAscii(getMacAddress(context))));
        } else {
            LOG.debug("access wifi state is not authorized");
        }
        hashMap.put("uuid", getDeviceId(context));
        hashMap.put("ts", String.valueOf(System.currentTimeMillis()));

        return url + "?" + Utils.buildQueryString(hashMap);
    }

    private static void saveTrackerUrl(String url, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("domob_tracker_config", Context.MODE_PRIVATE).edit();
        editor.putString("domob_tracker_url", url);
        editor.commit();
    }

   /**
    * An instance method because ProfileUpdateThread calls it on its tracker. It checks the flag
    * again so that a turnoff applied by fetchProfile stops the track request.
    */
   public void updateProfile(String appId, Context context) {
       LOG.debug("profile updated" );
       boolean isTracked = isTracked(context);
       if (!isTracked)
       {
           LOG.verbose("isTracked is false start to track");
             new TrackRequestThread(Objects.requireNonNull(new Tracker()), appId, context).start();
        }
    }
}

/*
 * Static helpers for the tracker: building a URL-encoded query string from a parameter map,
 * checking the wifi-state permission, and upper-casing and hashing identifiers before they are
 * sent. On failure the helpers return null or an empty string instead of throwing.
 */
package cn.jalravia.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class Utils {
    private static Logger LOG = new Logger(Utils.class.getSimpleName());

    /**
     * Encodes the map as UTF-8 form data through UrlEncodedFormEntity, then reads the encoded body
     * back as text and joins its lines. For example, a map holding v=2 and os=android yields
     * v=2&os=android in key iteration order. Any exception, such as a value that is not a String,
     * returns null.
     */
    public static String buildQueryString(HashMap hashMap) {
        String string;
        String line;
        try {
            List nVPList = new ArrayList();
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : (Set<String>) hashMap.keySet()) {
                nVPList.add(new BasicNameValuePair(key, (String) hashMap.get(key)));
            }
            UrlEncodedFormEntity uref = new UrlEncodedFormEntity(nVPList, HTTP.UTF_8);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(uref.getContent()));
            while ( (line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            LOG.logException(e);
            string = null;
        }
        return string;
    }

    private static String toHex(byte[] bytes, String separator) {
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps negative bytes into 0 to 255, and one-digit values get a
            // leading zero, so each byte becomes exactly two lowercase hex characters. For
            // example, 0x0a gives 0a and -1 gives ff.
            String strHex = Integer.toHexString(b & 0xff);
            if (strHex.length() == 1) {
                buf.append("0").append(strHex);
            } else {
                buf.append(strHex);
            }
        }
        return buf.toString();
    }

    public static boolean hasWifiPermission(Context context) {
        boolean hasPermission = false;
        // checkCallingOrSelfPermission also counts the app's own grant, so the result follows
        // whether the host app holds the permission.
        if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            LOG.info("access wifi state is enabled");
            hasPermission = true;
        }
        return hasPermission;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String md5(String strText) {
        // A digest failure also returns an empty string, so callers cannot tell it apart from
        // empty input. Otherwise the result is 32 lowercase hex characters.
        if (strText == null || strText.length() == 0) {
                  return "";
        }
        String result;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(strText.getBytes(HTTP.UTF_8));
            result = toHex(messageDigest.digest(), "");
        } catch (Exception e) {
                  LOG.logException(e);
            result = "";
        }
        return result;
    }

    public static String toUpperAscii(String str) {
        // Null returns an empty string, which md5 then turns into an empty string as well.
        if (str == null) {
            return "";
        }
        String result = "";
        int length = str.length();
        for (int i = 0; i < length; i++) {
            // Only ASCII a to z are shifted to A to Z, and every other character passes unchanged,
            // so ab:cd becomes AB:CD.
            if (((str.charAt(i) >= 'a') && (str.charAt(i) <= 'z'))) {
                result += (char)(str.charAt(i) + 'A' - 'a');
            } else {
                result += str.charAt(i);
            }
        }
        return result;
    }


}

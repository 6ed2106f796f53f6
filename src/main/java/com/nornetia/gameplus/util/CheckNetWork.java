/*
 * Classifies the device's connection so HTTP calls can be routed through a carrier WAP proxy.
 * getNetworkType reads the active network through the context held by EnvUtil, so EnvUtil.initEnv
 * must run first; it checks the preferred APN's user column and then the network's extra info to
 * pick one of the TYPE_ codes. setAgent calls it on each use and, for either WAP type, reopens the
 * URL through the matching HTTP proxy and sets the same proxy as the HttpClient's default route.
 * isNetworkAvailable is a separate instance check over all networks.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpParams;

/**
 * 网络检测类
 */
public class CheckNetWork {

    public static final int TYPE_NET_WORK_DISABLED = 0;// 网络不可用
    public static final int TYPE_CM_CU_WAP = 4;// 移动联通wap10.0.0.172
    public static final int TYPE_CT_WAP = 5;// 电信wap; 10.0.0.200
    public static final int TYPE_OTHER_NET = 6;// 其他网络(含wifi)

    /**
     * To check whether the network is valid
     *
     * @param activity Activity
     * @return true: the net work is valid; false: the net work is invalid
     */
    public boolean isNetworkAvailable(Activity activity) {
        // True as soon as any network reports CONNECTED, not only the active one; a missing
        // service or network list gives false.
        boolean bret = false;
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        bret = true;
                        break;
                    }
                }
            }
        }
        return bret;

    }

    /**
     * 获取上网方式
     *
     * @return 上网方式的类型值
     */
    public static int getNetworkType() {
        // Starts at the disabled code, which is returned when there is no connectivity service, no
        // active network, or the active one is unavailable.
        int NetType = TYPE_NET_WORK_DISABLED;
        ConnectivityManager cm = (ConnectivityManager) EnvUtil.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NetType;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                NetType = TYPE_OTHER_NET;
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    // The preferred APN's user name decides the telecom WAP case first; a user
                    // starting with ctwap returns TYPE_CT_WAP, and the cursor is closed before
                    // that return.
                    Uri uri = Uri.parse("content://telephony/carriers/preferapn");
                    Cursor mCursor = EnvUtil.getApplicationContext().getContentResolver().query(uri,
                            null, null, null, null);
                    boolean ctwap;
                    if (mCursor != null) {
                        ctwap = false;
                        String user = mCursor.moveToFirst() ? mCursor.getString(mCursor
                                .getColumnIndex("user")) : null;

                        if (!TextUtils.isEmpty(user)) {
                            if (user.startsWith("ctwap")) {
                                ctwap = true;
                            }
                        }
                        mCursor.close();
                        if (ctwap) {
                            NetType = TYPE_CT_WAP;
                            return NetType;
                        }
                    }
                    String info = networkInfo.getExtraInfo();
                    if (info != null) {
                        // Lowercased before matching, so extra info CMWAP becomes cmwap and yields
                        // TYPE_CM_CU_WAP.
                        info = info.toLowerCase();
                        if (info.equals("cmwap")
                                || info.equals("3gwap")
                                || info.equals("uniwap")) {
                            NetType = TYPE_CM_CU_WAP;
                            return NetType;
                        }
                    }
                }
                // Any other mobile APN, and any active network that is neither Wi-Fi nor mobile,
                // is treated as TYPE_OTHER_NET.
                NetType = TYPE_OTHER_NET;
            }
        }
        return NetType;
    }

    /**
     * 按接入点类型为连接设置wap代理，返回经代理打开的连接
     */
    public static HttpURLConnection setAgent(HttpURLConnection connection, HttpClient client, URL url) {
        try {
            int AccessType = getNetworkType();
            if (AccessType == TYPE_NET_WORK_DISABLED) {
                return connection;
            }
            if (AccessType == TYPE_CM_CU_WAP) {
                Proxy p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                        "10.0.0.172", 80));
                // The connection is replaced only when both it and the URL are given; otherwise
                // the caller's connection is returned unchanged and only the client, if any, gets
                // the proxy.
                if (connection != null && url != null) {
                    connection = (HttpURLConnection) url.openConnection(p);
                }
                HttpParams params = null;
                HttpHost proxy = new HttpHost("10.0.0.172", 80);

                if (client != null) {
                    params = client.getParams();
                    params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                }
            } else if (AccessType == TYPE_CT_WAP) {
                Proxy p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                        "10.0.0.200", 80));
                if (connection != null && url != null) {
                    connection = (HttpURLConnection) url.openConnection(p);
                }
                HttpParams params = null;
                HttpHost proxy = new HttpHost("10.0.0.200", 80);

                if (client != null) {
                    params = client.getParams();
                    params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                }
            }
        } catch (IOException e) {
            // The IOException from openConnection leaves as an unchecked throw, so callers need no
            // catch clause; the throw keyword only satisfies the compiler, since sneakyThrow never
            // returns.
            throw CheckNetWork.<RuntimeException>sneakyThrow(e);
        }
        return connection;
    }

    // 重新抛出受检异常而无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception is thrown
        // unchanged.
        throw (T) thrown;
    }

}

/*
 * Holds the SDK's process-wide state: a lazily created singleton, a static Android Context, and
 * static OAuth consumer and provider objects. Most getters and savers read and write one
 * SharedPreferences file, "open_sdk_prefname", through that context, so setContext must come
 * before them and before initOAuth, which loads the saved token pair into a new consumer.
 * initOAuth in turn must run before saveToken and the sign methods, which use that consumer.
 * saveToken persists the pair, updates the consumer and the login state, and notifies listeners.
 * sendRequest turns a parameter map into a GET or POST HttpTask against the API base URL, and the
 * report methods build their maps and post through it.
 */
package com.tencent.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.util.Logger;
import com.tencent.android.sdk.util.LocalStore;
import com.tencent.android.sdk.net.HttpTask;
import com.tencent.android.sdk.net.NetworkUtils;
import com.tencent.android.sdk.stat.FriendsDbHelper;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public class OpenApiClient {

  /**
   * clearInstance only drops this reference, so the next getInstance builds a client with no
   * listeners and loggedIn false, while the static consumer, provider and context keep their
   * values.
   */
  private static OpenApiClient instance = null;

  /**
   * Static, so it is shared by every instance; initOAuth is the only place it is assigned, and it
   * always assigns a CommonsHttpOAuthConsumer.
   */
  private static OAuthConsumer consumer = null;

  private static OAuthProvider provider = null;

  private FriendsDbHelper reporter;

  /**
   * Set through setLoggedIn by saveToken: true after a non-empty token pair is saved, false after
   * an empty one.
   */
  private boolean loggedIn = false;

  /**
   * saveToken notifies these in list order, with onLogout for an empty token or secret and onLogin
   * otherwise.
   */
  private ArrayList<LoginListener> listeners = new ArrayList<LoginListener>();

  public static OpenApiClient getInstance() {
    if (instance == null) {
      instance = new OpenApiClient();
    }
    return instance;
  }

  public static void clearInstance() {
    instance = null;
  }

  /**
   * Replaces both OAuth objects. The consumer gets the app key and secret and is seeded with the
   * token pair saved in preferences, so requests can be signed straight after a restart; with
   * nothing saved, both values are "" by the getters' defaults.
   */
  public void initOAuth() {
    consumer = null;
    provider = null;

    String consumKey = AppConfig2.getConsumerKey();
    String consumerSecret = AppConfig2.getConsumerSecret();

    consumer = new CommonsHttpOAuthConsumer(consumKey, consumerSecret);
    consumer.setTokenWithSecret(getToken(), getTokenSecret());
    provider = new CommonsHttpOAuthProvider(ServerUrls.getRequestTokenUrl(), ServerUrls.getAccessTokenUrl(),
        ServerUrls.getAuthorizeUrl());
  }

  /**
   * The cast holds because initOAuth only ever stores this type; the result is null until
   * initOAuth has run.
   */
  public CommonsHttpOAuthConsumer getConsumer() {
    return (CommonsHttpOAuthConsumer) consumer;
  }

  public static int getTimeout() {
    return 10000;
  }
  /**
   * Static, so it outlives clearInstance; the instance methods dereference it directly and throw
   * NullPointerException if setContext was never called.
   */
  public static Context context = null; 
  /**
   * Unlike the instance methods, this logs a hint and returns null when no context is set, leaving
   * the null check to the caller.
   */
  public static Context getContext() {
    if (context == null) {
      Logger.info("请先通过Tencent.setmContext(context)设置上下文！");
      return null;
    }
    return context;
  }
  public static void setContext(Context cxt) {
    context = cxt;
  }

  /**
   * Builds a value such as "SDK_V:2.0.6;DeV:<model>;AndroidV:<release>;Net:<type>". The Net part
   * appears only when a context is set and NetworkUtils returns a non-null name.
   */
  public static String getUserAgent() {
    String str = null;
    if (context != null) {
      str = NetworkUtils.getNetworkTypeName(context);
    }
    StringBuilder builder = new StringBuilder();
    builder.append("SDK_V:");
    builder.append("2.0.6");
    builder.append(";DeV:");
    builder.append(Build.MODEL);
    builder.append(";AndroidV:");
    builder.append(Build.VERSION.RELEASE);
    if (str != null) {
      builder.append(";Net:");
      builder.append(str);
    }
    Logger.info("getHTTPUAString = " + builder.toString());
    return builder.toString();
  }

 

  // Signs a request with the current OAuth consumer.
  public synchronized void signGetRequest(HttpGet get)
      throws OAuthCommunicationException, OAuthExpectationFailedException, OAuthMessageSignerException {
    // Signing uses whichever token pair initOAuth or saveToken last set on the consumer. Both sign
    // methods are synchronized on this client, so it signs one request at a time.
    consumer.sign(get);
  }

  public synchronized void signPostRequest(HttpPost post)
      throws OAuthCommunicationException, OAuthExpectationFailedException, OAuthMessageSignerException {
    consumer.sign(post);
  }

  /**
   * The method name is compared case-insensitively. Any value other than get or post sends nothing
   * but still returns true. The encoded flag and headers apply only to POST, and the handler is
   * passed to HttpTask as given, null included.
   */
  protected boolean sendRequest(String path, String method, Map requestParams, boolean encoded,
      Handler handler, HashMap headers) {
    if (method.toLowerCase().equals("get")) {
      // GET always uses the plain query string, appended after "?" to the base URL plus path.
      String params = ByteUtil.toQueryString(requestParams);
      new HttpTask(handler).get(ServerUrls.getApiBaseUrl() + path + "?" + params);
    } else if (method.toLowerCase().equals("post")) {
      String params = "";
      if (encoded) {
        params = ByteUtil.toEncodedQueryString(requestParams);
      } else {
        params = ByteUtil.toQueryString(requestParams);
      }
      new HttpTask(handler, encoded).post(ServerUrls.getApiBaseUrl() + path, params, headers);
    }
    // The caller's map is emptied once its query string has been built and the task started, so
    // the same map cannot carry parameters into a second call.
    if (requestParams != null) {
      requestParams.clear();
    }
    return true;
  }

  /**
   * Posts encoded parameters to the smartrp report path: appid, groupid as reportid, optype as
   * info, and tt fixed to "0". It returns true in every case because flag never changes.
   */
  public boolean reportInfo(String groupid, String optype) {
    boolean flag = true;
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("appid", AppConfig2.getAppId());
    params.put("reportid", groupid);
    params.put("info", optype);
    params.put("tt", (new StringBuilder(String.valueOf("0"))).toString());

    sendRequest("/game/smartrp/@me/@self/@app", "post", params, flag, null, null);

    return flag;
  }

  /**
   * Uses the same endpoint as reportInfo, with reportid "ad", info "0&ad_succ" and the caller's
   * adinfo. saveToken calls it to send an ad report that was held in LocalStore before login.
   */
  public boolean reportAd(String adinfo) {
    boolean flag = true;
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("appid", AppConfig2.getAppId());
    params.put("reportid", "ad");
    params.put("info", (new StringBuilder(String.valueOf("0"))).append("&ad_succ").toString());
    params.put("adinfo", adinfo);
    params.put("tt", (new StringBuilder(String.valueOf("0"))).toString());

    sendRequest("/game/smartrp/@me/@self/@app", "post", params, flag, null, null);

    return flag;
  }

  /**
   * get version
   */
  public static String getVersion() {
    return "2.0.6";
  }

  /**
   * Get appId
   */
  public String getAppId() {
    return AppConfig2.getAppId();
  }

  /**
   * Get AppName from context
   */
  public String getAppName() {
    // Reads the app_name string resource through the static context, so setContext must come
    // first.
    String str = context.getString(ResourceIds2.app_name);
    if (str == null) {
      try {
        throw new Exception("You should set 'appName' in the string.xml file");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return str;
  }

  public String getPackageName() {
    String str = null;
    str = context.getPackageName();
    if (str == null) {
      Logger.info("Tencent.getAppPackageName() return null !!");
    }
    return str;
  }

  /**
   * 设置代理
   * 
   * @param client
   */
  public void applyProxy(HttpClient client) {
    // When the current APN uses a proxy, the APN host and port become the default route of the
    // given HttpClient; otherwise the client is left unchanged.
    boolean isAppProxy = NetworkUtils.isProxyApn(context);
    if (isAppProxy) {
      Logger.debug("need getApnPortInt = " + NetworkUtils.getApnPort(context));
      HttpHost proxy = new HttpHost(NetworkUtils.getApnHost(context), NetworkUtils.getApnPort(context));
      client.getParams().setParameter("http.route.default-proxy", proxy);
    }
  }

  public void setLoggedIn(boolean state) {
    loggedIn = state;
  }

  public void saveGameHallChannel(String hallchannel) {
    if (ByteUtil.isEmpty(hallchannel)) {
      Logger.debug("do you want clear gameHallChannel ?");
    }
    String gamehallchannel = "";
    // Keeps only characters 2 to 4, so "ab123xyz" stores "123". A value shorter than 5 characters,
    // or one that ByteUtil.isEmpty accepts, stores "", which clears the channel.
    if (!ByteUtil.isEmpty(hallchannel) && hallchannel.length() >= 5) {
      gamehallchannel = hallchannel.substring(2, 5);
    }

    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("pref_gamehall_channel", gamehallchannel);
    editor.commit();
  }

  public void saveA8(String a8, String a8ctime) {
    // Joins both values with "#", so "x" and "1" store "x#1". If either is empty the stored value
    // becomes "" instead, so a half pair is not kept.
    String a8Value = (new StringBuilder(String.valueOf(a8))).append("#").append(a8ctime).toString();
    if (ByteUtil.isEmpty(a8) || ByteUtil.isEmpty(a8ctime)) {
      Logger.debug("do you want clear a8 or a8ctime ?");
      a8Value = "";
    }

    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("pref_a8", a8Value);
    editor.commit();
  }

  public String getA8() {
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    return prefs.getString("pref_a8", "");
  }

  /**
   * Unlike the other savers, an empty list is only logged and the previously stored list stays in
   * place.
   */
  public void saveProxyIpList(String proxyiplist) {
    if (ByteUtil.isEmpty(proxyiplist)) {
      Logger.debug("do you want clear ProxyIpList ?");
    } else {
      SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("pref_proxyip", proxyiplist);
      editor.commit();
    }
  }

  /**
   * Rotates through the saved list. It URL-decodes the list as UTF-8, splits it on "#", advances
   * the saved index and returns that entry. Any exception, such as a non-numeric stored index, is
   * logged and yields "".
   */
  public String getProxyIp() {
    String ret = "";
    try {
      SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
      String ipList = prefs.getString("pref_proxyip", "");
      String index = prefs.getString("pref_proxyipindex", "0");
      if (ipList == null || ipList == "") {
        Logger.info("代理ip列表为空，请检查是否已经登录，只有在登录之后才可以调用该接口获得代理ip，并且请检查配置里是否设定了获取代理ip");
        return ret;
      }
      ipList = URLDecoder.decode(ipList, "UTF-8");
      String[] ips = ipList.split("#");
      int useindex = 0;
      if (ips == null || ips.length == 0) {
        Logger.info("代理ip为空，请检查是否已经登录，只有在登录之后才可以调用该接口获得代理ip，并且请检查配置里是否设定了获取代理ip");
        return ret;
      } else {
        // The index advances before use and wraps by the entry count. With "a#b#c" and the default
        // index "0", successive calls return b, c, a, so the first call returns the second entry.
        useindex = (Integer.parseInt(index) + 1) % ips.length;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_proxyipindex", String.valueOf(useindex));
        editor.commit();
        ret = ips[useindex];
        return ret;
      }
    } catch (Exception e) {
      Logger.info("on Tencent.getProxyIpList exception,msg:" + e.getMessage());
    }
    return ret;
  }

  /**
   * Get openId from SharedPreferrence
   */
  public String getOpenId() {
    return readOpenId();
  }

  /**
   * Returns "" when no open id has been saved; initReporter passes this value to FriendsDbHelper.
   */
  public String readOpenId() {
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    return prefs.getString("pref_openid", "");
  }

  /**
   * An empty id is logged but still written, which is how a caller clears the stored open id;
   * saveOpenKey follows the same rule.
   */
  public void saveOpenId(String userid) {
    if (ByteUtil.isEmpty(userid)) {
      Logger.debug("do you want clear userid ?");
    }
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("pref_openid", userid);
    editor.commit();
  }

  public void saveOpenKey(String openkey) {
    if (ByteUtil.isEmpty(openkey)) {
      Logger.debug("do you want clear sOpenKey ?");
    }
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("pref_openkey", openkey);
    editor.commit();
  }

  public String getOpenKey() {
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    return prefs.getString("pref_openkey", "");
  }

  /**
   * The parameter named userid is stored as the OAuth token. The pair goes onto the consumer
   * first, so initOAuth must already have run, then into preferences, and only then are the login
   * state and listeners updated.
   */
  public void saveToken(String userid, String sToken) {
    if (ByteUtil.isEmpty(userid) || ByteUtil.isEmpty(sToken)) {
      Logger.debug("do you want clear token or secret?");
    }
    // Only null stops the save; "" passes through and counts as a logout below.
    if (userid == null || sToken == null) {
      return;
    }
    getConsumer().setTokenWithSecret(userid, sToken);
    {
      SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("pref_token", userid);
      editor.putString("pref_tokensecret", sToken);
      editor.commit();
    }
    // An empty token or secret means logout: the empty pair is already stored, loggedIn becomes
    // false and each listener gets onLogout.
    if (userid.equals("") || sToken.equals("")) {
      setLoggedIn(false);
      for (LoginListener listener : listeners) {
        listener.onLogout();
      }
    } else {
      setLoggedIn(true);
      // Send an ad report that was stored before login
      String adinfo = LocalStore.getInstance().getPendingAdInfo();
      if (!TextUtils.isEmpty(adinfo)) {
        reportAd(adinfo);
        LocalStore.getInstance().clearPendingAdInfo();
      }
      for (LoginListener listener : listeners) {
        listener.onLogin(userid, sToken);
      }
    }
  }

  /**
   * Get appId
   */
  public String getAppIdString() {
    return AppConfig2.getAppId();
  }

  public String getToken() {
    String str = "";
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    str = prefs.getString("pref_token", "");
    Logger.debug("on Tencent.getToken");
    return str;
  }

  public String getTokenSecret() {
    String str = "";
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    str = prefs.getString("pref_tokensecret", "");
    Logger.debug("on Tencent.getTokenScret");
    return str;
  }

  /**
   * Unlike the other savers, an empty oid returns without writing, so an earlier oid is kept.
   */
  public void saveOid(String oid) {
    if (ByteUtil.isEmpty(oid)) {
      Logger.debug("do you want clear oid?");
      return;
    }
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("pref_oid", oid);
    editor.commit();
  }

  /**
   * An empty value is still written, which clears the stored channel; getGameHallPayChannel then
   * returns "".
   */
  public void saveGameHallPayChannel(String payChannel) {
    if (ByteUtil.isEmpty(payChannel)) {
      Logger.debug("do you want clear channel? gameHallPayChannel:" + payChannel);
    }
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("pref_gameHall_payChannel", payChannel);
    editor.commit();
  }

  public String getGameHallPayChannel() {
    String payChannel = "";
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    payChannel = prefs.getString("pref_gameHall_payChannel", "");
    Logger.debug("on Tencent.gameHallPayChannel:" + payChannel);
    return payChannel;
  }

  public void saveCommonChannelId(String channelId) {
    if (ByteUtil.isEmpty(channelId)) {
      Logger.debug("do you want clear channelId ? channelId :" + channelId);
    }
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("pref_common_channelid", channelId);
    editor.commit();

  }

  /**
   * When nothing is stored, this falls back to "-1|" plus the default channel, so a default of
   * "10" gives "-1|10". The fallback is not written back to preferences.
   */
  public String getCommonChannelId() {
    String channelId = "";
    SharedPreferences prefs = context.getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
    channelId = prefs.getString("pref_common_channelid", "");
    if (ByteUtil.isEmpty(channelId)) {
      channelId = "-1|" + AppConfig2.getDefaultChannel();
    }
    Logger.debug("on Tencent.getCommonChannelId:" + channelId);
    return channelId;
  }

  /**
   * Appends a fixed source channel "0", so a stored "5|7" becomes "5|7|0" and the fallback "-1|10"
   * becomes "-1|10|0".
   */
  public String getCommonChId() {
    getCommonChannelId();
    String channelId = getCommonChannelId();
    String source_channel = "0";
    String Id = (new StringBuilder(String.valueOf(channelId))).append("|").append(source_channel).toString();
    Logger.debug("on Tencent.getCommonChId:" + Id);

    return Id;
  }

  /**
   * Parses errorMessage as "message&code": "timeout&1002" gives message "timeout" and 1002 as the
   * second constructor argument. Text without "&" keeps -1, and null or "" gives "" with -1. Only
   * the first two parts are read, and a non-numeric second part throws NumberFormatException.
   */
  protected SdkCallException buildException(int errorCodeNew, String errorMessage) {
    SdkCallException exception = null;
    if (errorMessage == null || errorMessage.length() == 0) {
      exception = new SdkCallException(errorCodeNew, -1, "");
    } else {
      String[] parts = errorMessage.split("&");
      if (parts.length > 1) {
        exception = new SdkCallException(errorCodeNew, Integer.valueOf(parts[1]).intValue(), parts[0]);
      } else if (parts.length == 1) {
        exception = new SdkCallException(errorCodeNew, -1, parts[0]);
      } else {
        exception = new SdkCallException(errorCodeNew, -1, "");
      }
    }
    return exception;
  }

  /**
   * Needs the static context and the saved open id, so call it after setContext; if no id has been
   * saved the reporter gets "". getReporter returns null until this has run.
   */
  public void initReporter() {
    this.reporter = new FriendsDbHelper(getContext(), null, readOpenId());
  }

  public FriendsDbHelper getReporter() {
    return this.reporter;
  }

  /**
   * Asks GameApiClient for the pay page with the given parameters. HtmlPageCallback opens the
   * returned HTML in PayProxyActivity using the caller's context, or shows a failure dialog.
   */
  public void requestAuthPage(Context context, String payParam) {
    GameApiClient.getInstance2().requestPayPage(
        new HtmlPageCallback(this, context), "http://android-ret", payParam);
  }
}

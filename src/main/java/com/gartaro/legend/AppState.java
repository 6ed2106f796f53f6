/*
 * Holds process-wide game state in static fields: device and network facts, the channel and
 * language from the manifest metadata, system service handles, resource path prefixes and pending
 * request values. CommonActivity fills most of them during initialize, and the channel predicates
 * here then steer login, shortcut and recharge choices. Each request method builds a new Message
 * with its own what code and posts it to messageHandler, so game code can hand UI or platform work
 * to the activity's handler. Every such call needs messageHandler set, and every channel or
 * language check needs channelId and language loaded from metadata first.
 */
package com.gartaro.legend;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.twm.appwithsdkk.AppLauncher;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.sound.MusicPlayer;
import com.belromex.game.sound.SoundEffectPlayer;
import com.belromex.game.storage.GameDatabase;
import com.belromex.game.widgets.ui.base.EditTextView;

import java.util.ArrayList;

public class AppState {

    /**
     * Music stream volume, captured once in CommonActivity.initSystemServices; restoreSound puts
     * this level back after muteSound has set the stream to 0.
     */
    public static int soundVolume;
    public static int maxSoundVolume;
    public static String loginServerIp;
    public static int loginServerPort;
    public static String channel;
    public static String language;
    public static int appFlags;
    public static long startTime;
    public static long lastSyncTime;
    public static long lastPingTime;
    public static String deviceId;
    public static byte networkType;
    public static String deviceModel;
    public static String osVersion;
    /**
     * Raw list of activities; entries arrive only through registerActivity, which skips
     * duplicates.
     */
    public static ArrayList activities;
    public static String pendingValue;
    public static String defaultPassword;
    public static String pendingContext;
    public static String extraInfo;
    public static int pendingRequest;
    public static int pendingCode;
    public static int pendingType;
    /**
     * Starts true; CommonActivity.startPlatformLogin clears it for channel 259, 666/555, 258 and
     * 313 builds, and refreshState reads it to choose the recharge path.
     */
    public static boolean useLegacyClient;
    /**
     * Starts true; startPlatformLogin clears it for 666/555, 258 and 313 builds, and initialize
     * reads it only afterwards to decide whether to register with GamePlus.
     */
    public static boolean autoLogin;
    public static byte renderMode;
    /**
     * Stays -1 until detectCarrier matches a subscriber-id prefix and sets 0, 1 or 2;
     * detectNetworkType reads it, so the carrier must be detected first.
     */
    public static byte carrierType;
    /**
     * Its playing flag gates vibrate and cancelVibrate, so the sound setting also controls
     * vibration.
     */
    public static SoundEffectPlayer soundManager;
    public static MusicPlayer vibrationManager;
    public static AudioManager audioManager;
    /**
     * Null until the first vibrate call fetches the service; cancelVibrate checks for that.
     */
    public static Vibrator vibrator;
    public static SensorManager sensorManager;
    public static Sensor accelerometer;
    public static SensorEventListener sensorListener;
    public static InputMethodManager inputMethodManager;
    public static GameDatabase deviceInfo;
    public static EditTextView editText;
    /**
     * Target of every request method below; it is null until CommonActivity.initHandler runs
     * inside initialize, so posting before then throws a NullPointerException.
     */
    public static Handler messageHandler;
    public static WifiManager wifiManager;
    /**
     * The path prefixes all begin with resLocation, and setResLocation rebuilds them together;
     * animationPath and mapAnimationPath always hold the same value.
     */
    public static String effectPath;
    public static String skillPath;
    public static String animationPath;
    public static String weaponPath;
    public static String lootPath;
    public static String mapAnimationPath;
    public static String mapPath;
    public static String uiPath;
    public static String worldPath;
    public static byte defaultQuality;
    /**
     * Starts at defaultQuality (-1). initialize sets 0 when total memory is under 280 MB and then
     * 1 when the SDK level is below 8, so the later check wins: a 256 MB device on SDK 7 ends at
     * 1.
     */
    public static byte qualityLevel;
    /**
     * Set in initialize from screen size, true when either side is under 320 pixels; it is not
     * based on memory.
     */
    public static boolean lowMemory;
    public static boolean shortcutCreated;
    private static String resLocation;
    /**
     * Holds A999 until loadMetaData replaces it with APPLICATION_CHANNEL; every channel predicate
     * below compares against it.
     */
    public static String channelId;
    /**
     * Set to the package versionName by CommonActivity.loadAppVersion, while sessionType receives
     * versionCode and has no getter.
     */
    private static String sessionToken;
    private static int sessionType;

    static {
        AppState.activities = new ArrayList();
        AppState.pendingValue = null;
        AppState.defaultPassword = "123456";
        AppState.pendingContext = null;
        AppState.extraInfo = "";
        AppState.pendingRequest = -1;
        AppState.pendingCode = -1;
        AppState.pendingType = -1;
        AppState.useLegacyClient = true;
        AppState.autoLogin = true;
        AppState.renderMode = (byte) 2;
        AppState.carrierType = (byte) -1;
        AppState.soundManager = null;
        AppState.vibrationManager = null;
        AppState.audioManager = null;
        AppState.vibrator = null;
        AppState.sensorManager = null;
        AppState.accelerometer = null;
        AppState.sensorListener = null;
        AppState.inputMethodManager = null;
        AppState.deviceInfo = null;
        AppState.editText = null;
        AppState.messageHandler = null;
        AppState.wifiManager = null;
        AppState.effectPath = "res://effect/";
        AppState.skillPath = "res://skill/";
        AppState.animationPath = "res://map/Animation/";
        AppState.weaponPath = "res://weapon/";
        AppState.lootPath = "res://loot/";
        AppState.mapAnimationPath = "res://map/Animation/";
        AppState.mapPath = "res://map/";
        AppState.uiPath = "res://ui/";
        AppState.worldPath = "res://world/";
        AppState.defaultQuality = (byte) -1;
        AppState.qualityLevel = AppState.defaultQuality;
        AppState.lowMemory = false;
        AppState.shortcutCreated = false;
        AppState.resLocation = "res://";
        AppState.channelId = "A999";
        AppState.sessionToken = null;
        AppState.sessionType = -1;
    }

    /**
     * True for Traditional Chinese builds and for channels A313, A666, A555, A258, A2580 and A302;
     * channel 259, 237 and UC ids do not count.
     */
    public static boolean isSpecialChannel() {
        return isTaiwanLocale() || isChannel313() || isChannel666Or555() || isChannel258();
    }

    /**
     * Matches A101 through A110, each with or without a zero after the A, plus A028 and A1140;
     * installShortcut uses it to pick the UC icon and launch class.
     */
    public static boolean isUcChannel() {
        return channelId.equals("A0101") || channelId.equals("A101") || channelId.equals("A0102") || channelId.equals("A102") || channelId.equals("A0103") || channelId.equals("A103") || channelId.equals("A0104") || channelId.equals("A104") || channelId.equals("A0105") || channelId.equals("A105") || channelId.equals("A0106") || channelId.equals("A106") || channelId.equals("A0107") || channelId.equals("A107") || channelId.equals("A0108") || channelId.equals("A108") || channelId.equals("A0109") || channelId.equals("A109") || channelId.equals("A0110") || channelId.equals("A110") || channelId.equals("A028") || channelId.equals("A1140");
    }

    public static boolean isChannel313() {
        return channelId.equals("A313");
    }

    public static boolean isChannel666Or555() {
        return channelId.equals("A666") || channelId.equals("A555");
    }

    public static boolean isChannel555() {
        return channelId.equals("A555");
    }

    /**
     * Matches A237 and A249 and their zero-suffixed forms; onResume starts Tracker for these
     * builds.
     */
    public static boolean isChannel237() {
        return channelId.equals("A237") || channelId.equals("A249") || channelId.equals("A2370") || channelId.equals("A2490");
    }

    /**
     * Also true for A302, so a build that passes isChannel302 takes every 258 path as well.
     */
    public static boolean isChannel258() {
        return channelId.equals("A258") || channelId.equals("A2580") || channelId.equals("A302");
    }

    public static boolean isChannel302() {
        return channelId.equals("A302");
    }

    /**
     * Despite its name, it matches A260 as well as A259, each also in its zero-suffixed form.
     */
    public static boolean isChannel259() {
        return channelId.equals("A260") || channelId.equals("A259") || channelId.equals("A2600") || channelId.equals("A2590");
    }

    public static boolean isChannel278() {
        return channelId.equals("A278");
    }

    /**
     * Depends only on the language value, not on channelId.
     */
    public static boolean isTaiwanLocale() {
        return isTraditionalChinese();
    }

    public static String getSessionToken() {
        return AppState.sessionToken;
    }

    public static void setSessionToken(String sessionToken) {
        AppState.sessionToken = sessionToken;
    }

    public static void setSessionType(int sessionType) {
        AppState.sessionType = sessionType;
    }

    public static String getResLocation() {
        return AppState.resLocation;
    }

    public static void setResLocation(String resLocation) {
        if (resLocation.compareTo("file://") != 0 && resLocation.compareTo("res://") != 0 && resLocation.compareTo("zfile://") != 0) {
            Logger.debug("Application.setResLocation", "unspport protocol");
        }
        AppState.effectPath = String.valueOf(resLocation) + "effect/";
        AppState.skillPath = String.valueOf(resLocation) + "skill/";
        AppState.animationPath = String.valueOf(resLocation) + "map/Animation/";
        AppState.weaponPath = String.valueOf(resLocation) + "weapon/";
        AppState.lootPath = String.valueOf(resLocation) + "loot/";
        AppState.mapAnimationPath = String.valueOf(resLocation) + "map/Animation/";
        AppState.mapPath = String.valueOf(resLocation) + "map/";
        AppState.uiPath = String.valueOf(resLocation) + "ui/";
        AppState.worldPath = String.valueOf(resLocation) + "world/";
        AppState.resLocation = resLocation;
    }

    public static void requestStart() {
        // A fresh Message is built for each post because a queued Message belongs to the queue;
        // the what code alone identifies the request to the handler.
        final Message message = new Message();
        message.what = 5;
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestResume() {
        final Message message = new Message();
        message.what = 6;
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestExit() {
        final Message message = new Message();
        message.what = 9;
        AppState.messageHandler.sendMessage(message);
    }

    /**
     * Checks run in precedence order. Traditional Chinese builds show the product list. Default
     * channels keep useLegacyClient true and query recharge. Channel 259 builds have it cleared,
     * so they show dialogWindow2. The 666/555, 258 and 313 builds fall through to requestLogout.
     */
    public static void refreshState() {
        if (isTaiwanLocale()) {
            AppLauncher.getInstance().showProductList();
        } else if (AppState.useLegacyClient) {
            GameServerClient.getInstance().queryRecharge();
        } else if (isChannel259()) {
            GameController.getInstance().gameScene.dialogWindow2.show();
        } else {
            requestLogout();
        }
    }

    public static void requestSaveData() {
        final Message message = new Message();
        message.what = 15;
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestReconnect() {
        final Message message = new Message();
        message.what = 18;
        AppState.messageHandler.sendMessage(message);
    }

    /**
     * A b of 0 posts what 16 and any other value posts 17; the object travels in obj either way.
     */
    public static void sendObjectMessage(final Object anObject, final byte b) {
        final Message message = new Message();
        message.obj = anObject;
        if (b == 0) {
            message.what = 16;
        } else {
            message.what = 17;
        }
        AppState.messageHandler.sendMessage(message);
    }

    /**
     * The order number and notify URL travel in the Bundle under the keys ordersn and notifyUrl,
     * which the handler must read by the same names.
     */
    public static void sendPayOrder(final String ordersn, final String notifyUrl) {
        final Message message = new Message();
        final Bundle data = new Bundle();
        data.putString("ordersn", ordersn);
        data.putString("notifyUrl", notifyUrl);
        message.what = 8;
        message.setData(data);
        AppState.messageHandler.sendMessage(message);
    }

    /**
     * Posts what 22 with an empty Bundle; refreshState falls back to this for 666/555, 258 and 313
     * builds.
     */
    public static void requestLogout() {
        final Message message = new Message();
        final Bundle data = new Bundle();
        message.what = 22;
        message.setData(data);
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestQuery() {
        final Message message = new Message();
        final Bundle data = new Bundle();
        message.what = 23;
        message.setData(data);
        AppState.messageHandler.sendMessage(message);
    }

    /**
     * The number and text travel in the Bundle under serviceNumber and msg.
     */
    public static void sendSms(final String value, final String s) {
        final Message message = new Message();
        final Bundle data = new Bundle();
        data.putString("serviceNumber", value);
        data.putString("msg", s);
        message.what = 25;
        message.setData(data);
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestBalance() {
        final Message message = new Message();
        final Bundle data = new Bundle();
        message.what = 24;
        message.setData(data);
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestRecharge() {
        final Message message = new Message();
        message.what = 10;
        AppState.messageHandler.sendMessage(message);
    }

    public static void showMessage(final String obj) {
        final Message message = new Message();
        message.what = 11;
        message.obj = obj;
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestBuy() {
        final Message message = new Message();
        message.what = 13;
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestHelp() {
        final Message message = new Message();
        message.what = 21;
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestLeave() {
        final Message message = new Message();
        message.what = 14;
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestMore() {
        final Message message = new Message();
        message.what = 100;
        AppState.messageHandler.sendMessage(message);
    }

    public static void requestExtra() {
        final Message message = new Message();
        message.what = 101;
        AppState.messageHandler.sendMessage(message);
    }

    /**
     * A value of -1 means no text, so an empty string is posted without a resource lookup; any
     * other value must be a valid string resource id, or getString throws.
     */
    public static void showStringResource(final int value) {
        String string;
        if (value != -1) {
            string = AppConfig.getContext().getString(value);
        } else {
            string = "";
        }
        final Message message = new Message();
        message.what = 7;
        message.obj = string;
        AppState.messageHandler.sendMessage(message);
    }

    /**
     * Stream 3 is the music stream and flag 4 plays the volume-change sound; the level drops to 0
     * while soundVolume keeps the old one.
     */
    public static void muteSound() {
        AppState.audioManager.setStreamVolume(3, 0, 4);
    }

    /**
     * Restores the level captured at startup, not any level the user picked while the stream was
     * muted.
     */
    public static void restoreSound() {
        Logger.debug("sound", "setVolume" + AppState.soundVolume);
        AppState.audioManager.setStreamVolume(3, AppState.soundVolume, 4);
    }

    /**
     * The contains check keeps each activity in the list only once; it is a linear scan by equals.
     */
    public static void registerActivity(final Activity activity) {
        if (!AppState.activities.contains(activity)) {
            AppState.activities.add(activity);
        }
    }

    /**
     * A fixed 48 ms pulse, still subject to the sound check in vibrate.
     */
    public static void vibrateShort() {
        vibrate(48L);
    }

    /**
     * Vibrates only while soundManager.playing is true. The service is looked up on each call and
     * kept in vibrator for cancelVibrate.
     */
    public static void vibrate(final long milliseconds) {
        if (AppState.soundManager.playing) {
            AppState.vibrator = (Vibrator) AppConfig.getActivity().getSystemService("vibrator");
            AppState.vibrator.vibrate(milliseconds);
        }
    }

    /**
     * Does nothing before the first vibrate, while vibrator is still null, or while sound is not
     * playing.
     */
    public static void cancelVibrate() {
        if (AppState.soundManager.playing && AppState.vibrator != null) {
            AppState.vibrator.cancel();
        }
    }

    /**
     * Lowercases first, so zh-CN, zh_CN and longer tags starting with either form all match; a
     * null language throws.
     */
    public static boolean isSimplifiedChinese() {
        final String lowerCase = AppState.language.toLowerCase();
        return lowerCase.startsWith("zh-cn") || lowerCase.startsWith("zh_cn");
    }

    public static boolean isTraditionalChinese() {
        final String lowerCase = AppState.language.toLowerCase();
        return lowerCase.startsWith("zh-rtw") || lowerCase.startsWith("zh_rtw");
    }
}

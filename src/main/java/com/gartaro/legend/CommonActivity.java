/*
 * Base activity that boots the game. initialize reads the manifest metadata and starts the
 * channel's login platform. It probes memory, screen, device id, carrier and network, creates the
 * AppState services and sensor listener, builds the view layout and installs the message handler.
 * The lifecycle callbacks then pause and resume sound, vibration, sensors and the game controller,
 * but only once the static initialized flag is set at the end of initialize. AppState channel
 * predicates choose the login path, shortcut icon and launch class, the tracker start and the SDK
 * receiver that onDestroy releases. Key events go straight to GameController, and subclasses
 * supply the game start, stop, pause and resume hooks.
 */
package com.gartaro.legend;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jalravia.Tracker;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.NdAppInfo;
import com.gartaro.engine.AppConfig;
import com.gartaro.engine.MainActivity;
import com.gartaro.engine.io.NetSession;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.uc.UcSdkManager;
import com.gartaro.twm.appwithsdkk.AppLauncher;
import com.belromex.game.GameController;
import com.belromex.game.IntroVideoScreen;
import com.belromex.game.SceneLoader;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.effects.HorseAutoController;
import com.belromex.game.sound.MusicPlayer;
import com.belromex.game.sound.SoundEffectPlayer;
import com.belromex.game.storage.GameDatabase;
import com.belromex.game.storage.Prefs;
import com.belromex.game.utils.GameSettings;
import com.belromex.game.utils.sendMsg.DeliverReceive;
import com.belromex.game.utils.sendMsg.SendReceive;
import com.belromex.game.widgets.ui.base.EditTextView;
import com.nornetia.gameplus.GamePlus;
import com.tencent.android.sdk.GameApiClient;
import com.tencent.sdk.snsjar.Sdk2OpenSns;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public abstract class CommonActivity extends MainActivity {

    /**
     * Static, so it outlives a single activity instance. It is set only at the end of initialize,
     * and each lifecycle callback that touches AppState services checks it because those services
     * are null before then.
     */
    private static boolean initialized = false;
    /**
     * Counts resumes of channel-237 builds for the debug log, shared across activity instances.
     */
    private static int duowanLogCount = 0;
    float touchX;
    float touchY;
    float prevTouchX;
    float prevTouchY;
    float scaleX;
    float scaleY;
    /**
     * 1 by default and 0 for channel 555 builds; initTencentSdk passes it to the login request,
     * and onDestroy reads it to release the matching receiver.
     */
    int sdkType;
    /**
     * The SMS receivers registered by the last resume of a channel-259 build; onPause unregisters
     * them and clears these.
     */
    private BroadcastReceiver deliverReceiver;
    private BroadcastReceiver sendReceiver;

    public CommonActivity() {
        this.sdkType = 1;
    }

    /** The manifest's channel is read before the first onResume, which reports the install (A237). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMetaData();
    }

    @Override
    public void initialize() {
        // Total memory under 280 MB forces quality level 0; a failed /proc/meminfo read returns 0
        // and also lands here.
        if (getTotalMemoryMb() < 280) {
            AppState.qualityLevel = (byte) 0;
        }
        // Metadata is read again so channelId and language are set before startPlatformLogin and
        // every channel check below.
        loadMetaData();
        startPlatformLogin();
        // autoLogin is read after startPlatformLogin has cleared it for 666/555, 258 and 313
        // builds, so only the other channels register with GamePlus; swapping these two steps
        // would change that.
        if (AppState.autoLogin) {
            GamePlus.registerGame(AppConfig.getActivity(), "YOUR_GAME_ID", "YOUR_GAME_KEY");
        }
        // A screen of 240 by 400 sets lowMemory because one side is under 320, while 320 by 480
        // does not.
        if (AppConfig.getScreenWidth() < 320 || AppConfig.getScreenHeight() < 320) {
            AppState.lowMemory = true;
        } else {
            AppState.lowMemory = false;
        }
        AppConfig.configure(false, AppConfig.RenderMode.RENDER_MODE_OPENGL, "file:///sdcard/snda/sdg/legend_world/img/OutOfMemoryError.png");
        // This runs after the memory check, so below SDK 8 the quality ends at 1 even when low
        // memory had set it to 0.
        if (AppConfig.getSdkVersion() < 8) {
            AppState.qualityLevel = (byte) 1;
        }
        AppConfig.setFrameRate(20);
        Logger.setEnabled(false);
        Logger.setVerbose(false);
        NetSession.setMode(1);
        GameSettings.loadChannelInfo();
        setDefaultMode();
        initSystemServices();
        loadDeviceId();
        // detectCarrier has to come before detectNetworkType, which reads carrierType to pick the
        // mobile network code.
        detectCarrier();
        detectNetworkType();
        AppState.deviceModel = Build.MODEL;
        AppState.deviceInfo = GameDatabase.getInstance();
        AppState.osVersion = Build.VERSION.RELEASE;
        Prefs.init(AppConfig.getContext());
        loadAppVersion();
        setVolumeControlStream(3);
        initSensors();
        // The 666/555 builds never get the launcher shortcut.
        if (!AppState.isChannel666Or555()) {
            createShortcutIfNeeded();
        }
        // From here on, uncaught exceptions on threads without their own handler go to
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        FrameLayout layout = createGameLayout();
        // messageHandler exists before the layout is shown, so AppState request methods can post
        // as soon as the game view runs.
        initHandler();
        AppConfig.getActivity().setContentView(layout);
        AppState.registerActivity(this);
        Logger.debug("CommonActivity", "android.os.Build.VERSION: " + AppConfig.getSdkVersion());
        // Orientation 6 is sensor-driven landscape, and it is requested only above SDK 8.
        if (AppConfig.getSdkVersion() > 8) {
            setRequestedOrientation(6);
        }
        // Set last, so onResume, onPause and onStop leave the AppState services alone until every
        // one of them exists.
        initialized = true;
    }

    /**
     * Called from startPlatformLogin for 666/555 builds. Channel 555 uses sdkType 0 and channel
     * 666 keeps 1, and onDestroy later uses the same value to choose the receiver to release.
     */
    private void initTencentSdk() {
        GameApiClient.setContext(this);
        this.sdkType = 1;
        if (AppState.isChannel555()) {
            this.sdkType = 0;
        }
        GameApiClient.getInstance2().doRequestLogin(new SdkLoginCallback(this), this.sdkType);
    }

    /**
     * Called from startPlatformLogin for channel 258 builds (A258, A2580, A302); it hands the
     * platform an AccountSwitchListener bound to this activity.
     */
    private void initNdPlatform() {
        NdCommplatform.a().a(true);
        NdCommplatform.a().a(new AccountSwitchListener(this));
        NdAppInfo appInfo = new NdAppInfo();
        appInfo.a(this);
        // App id and key at the 91 platform
        appInfo.a(0);
        appInfo.a("YOUR_APP_KEY");
        NdCommplatform.a().a(0, appInfo);
        NdCommplatform.a().a(1);
    }

    private void initHandler() {
        AppState.messageHandler = new GameMessageHandler(this);
    }

    /**
     * Children stack in the order they are added: the game view at the back, the intro video over
     * it, and the EditTextView on top. The last two fill the frame, since -1 is MATCH_PARENT.
     * IntroVideoScreen.init must run before videoView is read.
     */
    private FrameLayout createGameLayout() {
        FrameLayout frameLayout = new FrameLayout(AppConfig.getActivity());
        frameLayout.addView(GameController.getInstance().getGameView());
        IntroVideoScreen.init();
        frameLayout.addView(IntroVideoScreen.videoView, new LinearLayout.LayoutParams(-1, -1));
        AppState.editText = new EditTextView(this);
        frameLayout.addView(AppState.editText, new LinearLayout.LayoutParams(-1, -1));
        return frameLayout;
    }

    /**
     * Runs only while the createShortCut preference is absent or still "no", since the default
     * read is "no"; nothing in this method writes that preference.
     */
    private void createShortcutIfNeeded() {
        if (Prefs.getString("createShortCut", "no").equals("no")) {
            AppState.shortcutCreated = true;
            installShortcut();
            new GameServerClient().createShortCut();
        }
    }

    /**
     * Sensor type 1 is the accelerometer and rate 1 is the game rate. onPause unregisters the
     * listener and onResume registers it again with the same arguments.
     */
    private void initSensors() {
        AppState.sensorManager = (SensorManager) getSystemService("sensor");
        AppState.accelerometer = AppState.sensorManager.getDefaultSensor(1);
        AppState.sensorListener = new SensorHandler(this);
        AppState.sensorManager.registerListener(AppState.sensorListener, AppState.accelerometer, 1);
    }

    /**
     * If the package lookup fails, sessionToken stays null and sessionType stays -1.
     */
    private void loadAppVersion() {
        try {
            AppState.setSessionToken(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            AppState.setSessionType(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looked up fresh on each call rather than cached.
     */
    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getSystemService("connectivity");
    }

    /**
     * Sets 1 for Wi-Fi, and 8 for a non-Wi-Fi network with no extra info. Otherwise carriers 0, 1
     * and 2 give 2, 4 and 6, plus one when the extra info contains 3g or 3G; carrier 1 with extra
     * info "3gnet" gives 5. With no active network or carrier -1, networkType keeps its previous
     * value.
     */
    private void detectNetworkType() {
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        if (info != null) {
            Logger.debug("info", info.toString());
            String typeName = info.getTypeName();
            if (typeName.equals("WIFI") || typeName.equals("wifi")) {
                AppState.networkType = (byte) 1;
            } else if (info.getExtraInfo() == null) {
                AppState.networkType = (byte) 8;
            } else {
                switch (AppState.carrierType) {
                    case 0:
                        if (info.getExtraInfo().indexOf("3g") != -1 || info.getExtraInfo().indexOf("3G") != -1) {
                            AppState.networkType = (byte) 3;
                            return;
                        } else {
                            AppState.networkType = (byte) 2;
                            return;
                        }
                    case 1:
                        if (info.getExtraInfo().indexOf("3g") != -1 || info.getExtraInfo().indexOf("3G") != -1) {
                            AppState.networkType = (byte) 5;
                            return;
                        } else {
                            AppState.networkType = (byte) 4;
                            return;
                        }
                    case 2:
                        if (info.getExtraInfo().indexOf("3g") != -1 || info.getExtraInfo().indexOf("3G") != -1) {
                            AppState.networkType = (byte) 7;
                            return;
                        } else {
                            AppState.networkType = (byte) 6;
                            return;
                        }
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Matches on the leading digits of the subscriber id; a missing id or any other prefix leaves
     * carrierType at -1.
     */
    private void detectCarrier() {
        String deviceId = ((TelephonyManager) getSystemService("phone")).getSubscriberId();
        Logger.debug("Network_type", "Type" + Build.VERSION.RELEASE);
        if (deviceId != null) {
            // 46000/46002: China Mobile, 46001: China Unicom, 46003: China Telecom
            if (deviceId.startsWith("46000") || deviceId.startsWith("46002")) {
                AppState.carrierType = (byte) 0;
            } else if (deviceId.startsWith("46001")) {
                AppState.carrierType = (byte) 1;
            } else if (deviceId.startsWith("46003")) {
                AppState.carrierType = (byte) 2;
            }
        }
    }

    /**
     * Falls back from the telephony device id to the Android id, then to a fixed string when both
     * are null or empty, so deviceId is never null or empty afterwards.
     */
    private void loadDeviceId() {
        AppState.deviceId = ((TelephonyManager) getSystemService("phone")).getDeviceId();
        if (AppState.deviceId == null || AppState.deviceId.equals("")) {
            AppState.deviceId = Settings.Secure.getString(getContentResolver(), "android_id");
        }
        if (AppState.deviceId == null || AppState.deviceId.equals("")) {
            AppState.deviceId = "1234567890";
        }
    }

    /**
     * The music stream's maximum and current volume are captured once here; restoreSound later
     * returns to this soundVolume.
     */
    private void initSystemServices() {
        AppState.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        AppState.wifiManager = (WifiManager) AppConfig.getContext().getSystemService("wifi");
        AppState.soundManager = new SoundEffectPlayer();
        AppState.vibrationManager = new MusicPlayer();
        AppState.audioManager = (AudioManager) AppConfig.getActivity().getSystemService("audio");
        AppState.maxSoundVolume = AppState.audioManager.getStreamMaxVolume(3);
        AppState.soundVolume = AppState.audioManager.getStreamVolume(3);
        HorseAutoController.getInstance().initAutoEvents();
    }

    /**
     * Flag 128 asks for metadata, without which metaData would be null. channel and channelId are
     * both taken from APPLICATION_CHANNEL, and a missing LOGINSERVER_PORT reads as 0.
     */
    private void loadMetaData() {
        try {
            Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), 128).metaData;
            AppState.channel = bundle.getString("APPLICATION_CHANNEL");
            AppState.loginServerIp = bundle.getString("LOGINSERVER_IP");
            AppState.loginServerPort = bundle.getInt("LOGINSERVER_PORT");
            AppState.channelId = bundle.getString("APPLICATION_CHANNEL");
            AppState.language = bundle.getString("APP_LANGUAGE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setDefaultMode() {
        AppState.renderMode = (byte) 2;
    }

    /**
     * Branch order settles the overlaps: a Traditional Chinese build on channel 313 takes the
     * Taiwan branch, and A302 takes the 258 branch. Only channels that match none of these call
     * startGame here, and channel 259 only clears useLegacyClient.
     */
    public void startPlatformLogin() {
        if (AppState.isChannel259()) {
            AppState.useLegacyClient = false;
        } else if (AppState.isChannel666Or555()) {
            AppState.autoLogin = false;
            AppState.useLegacyClient = false;
            initTencentSdk();
        } else if (AppState.isChannel258()) {
            AppState.autoLogin = false;
            AppState.useLegacyClient = false;
            initNdPlatform();
        } else if (AppState.isTaiwanLocale()) {
            AppLauncher.getInstance().setContext(getApplicationContext());
        } else if (AppState.isChannel313()) {
            AppState.autoLogin = false;
            AppState.useLegacyClient = false;
            UcSdkManager.getInstance().setContext(getApplicationContext());
            UcSdkManager.getInstance().initSdk();
        } else {
            startGame();
        }
    }

    private void installShortcut() {
        Intent shortCut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortCut.putExtra("android.intent.extra.shortcut.NAME", AppConfig.getContext().getString(R.string.app_name));
        Intent.ShortcutIconResource iconRes = null;
        // UC channels and 258 builds each get their own icon and launch activity, and every other
        // channel uses the default icon and LegendActivity; both choices repeat the same channel
        // test.
        if (AppState.isUcChannel()) {
            iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon_uc);
        } else if (AppState.isChannel258()) {
            iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon_91);
        } else {
            iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
        }
        shortCut.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconRes);
        // Setting duplicate to false asks the launcher not to add a second copy of the shortcut.
        shortCut.putExtra("duplicate", false);
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        // The flag values are FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY.
        launchIntent.setFlags(2097152);
        launchIntent.addFlags(1048576);
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        if (AppState.isUcChannel()) {
            launchIntent.setClass(this, com.gartaro.legend.uc.LegendActivity.class);
        } else if (AppState.isChannel258()) {
            launchIntent.setClass(this, com.gartaro.legend91.LegendActivity.class);
        } else {
            launchIntent.setClass(this, LegendActivity.class);
        }
        shortCut.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
        sendBroadcast(shortCut);
    }

    // Total memory in MB, read from the first line of /proc/meminfo
    private long getTotalMemoryMb() {
        // Stays 0 when the read fails, which makes initialize treat the device as low on memory.
        long total = 0;
        try {
            FileReader reader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            // The first line looks like "MemTotal: 2048000 kB". Splitting on whitespace puts the
            // kB count at index 1, and 2048000 / 1024 returns 2000 MB.
            String[] parts = bufferedReader.readLine().split("\\s+");
            for (String partial : parts) {
            }
            total = (long) Integer.valueOf(parts[1]).intValue();
            bufferedReader.close();
        } catch (IOException e) {
        }
        return total / 1024;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Channel-237 builds start Tracker on every resume; the app id depends on whether channel
        // ends in A237, which the zero-suffixed ids do not.
        if (AppState.isChannel237()) {
            int i = duowanLogCount;
            duowanLogCount = i + 1;
            Logger.debug("DUOWAN", "   " + i);
            Tracker.start(this, AppState.channel.endsWith("A237") ? "YOUR_APP_ID_A237" : "YOUR_APP_ID");
        }
        if (AppState.isChannel259()) {
            // Registers again on every resume of a channel-259 build; onPause unregisters them.
            registerSmsReceivers();
        }
        // Reverses what onPause did: auto control, sound and music, the controller's paused flag,
        // any pending ping and the accelerometer listener.
        if (initialized) {
            HorseAutoController.getInstance().setAutoEnabled(true);
            AppState.soundManager.resumeAll();
            AppState.vibrationManager.resume();
            GameController.getInstance().paused = false;
            if (GameController.getInstance().packetHandler != null) {
                GameController.getInstance().packetHandler.pingPending = false;
            }
            AppState.sensorManager.registerListener(AppState.sensorListener, AppState.accelerometer, 1);
        }
    }

    /**
     * deliverReceiver takes DELIVERED_SMS_ACTION and sendReceiver takes SENT_SMS_ACTION. The
     * fields are overwritten on each call, so every call must be matched by the unregister in
     * onPause.
     */
    public void registerSmsReceivers() {
        deliverReceiver = new DeliverReceive();
        sendReceiver = new SendReceive();
        IntentFilter filterSent = new IntentFilter();
        filterSent.addAction("SENT_SMS_ACTION");
        IntentFilter filterReceive = new IntentFilter();
        filterReceive.addAction("DELIVERED_SMS_ACTION");
        registerReceiver(deliverReceiver, filterReceive);
        registerReceiver(sendReceiver, filterSent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only 666/555 builds started that SDK in initTencentSdk, and sdkType picks which of its
        // two receivers to release.
        if (AppState.isChannel666Or555()) {
            if (this.sdkType == 0) {
                GameApiClient.getInstance2().stopReceiver();
            } else if (this.sdkType == 1) {
                Sdk2OpenSns.getInstance().unregisterResultReceiver();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null until a resume has registered them: the first resume may come before the channel
        // is known.
        if (deliverReceiver != null) {
            unregisterReceiver(deliverReceiver);
            unregisterReceiver(sendReceiver);
            deliverReceiver = null;
            sendReceiver = null;
        }
        // Skipped until initialize has finished, because the services used below are still null
        // before then.
        if (initialized) {
            HorseAutoController.getInstance().setAutoEnabled(false);
            GameController controller = GameController.getInstance();
            // For scene id 5, the controller gets an empty pending message of type 2, and the
            // scene loader is marked paused when its state is 1.
            if (controller.sceneId == 5) {
                controller.setPendingMessage("", (byte) 2);
                if (SceneLoader.getInstance().state == 1) {
                    SceneLoader.getInstance().paused = true;
                }
            }
            AppState.soundManager.pauseAll();
            AppState.vibrationManager.pause();
            // cancelVibrate does nothing unless sound is playing and a vibrator has already been
            // fetched.
            AppState.cancelVibrate();
            controller.paused = true;
            if (controller.packetHandler != null) {
                // pingPending is cleared on the way out, just as onResume clears it on the way
                // back.
                controller.packetHandler.pingPending = false;
            }
            AppState.sensorManager.unregisterListener(AppState.sensorListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the stop of auto control and vibration from onPause, for a stop that follows it.
        if (initialized) {
            HorseAutoController.getInstance().setAutoEnabled(false);
            AppState.cancelVibrate();
        }
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Both key callbacks forward the event to GameController when it exists and return false,
        // which reports the event as not handled.
        if (GameController.getInstance() != null) {
            GameController.getInstance().handleKey(i, keyEvent);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (GameController.getInstance() != null) {
            GameController.getInstance().handleKey(keyCode, keyEvent);
        }
        return false;
    }

    /**
     * startPlatformLogin calls it for channels with no platform SDK; nothing in this class calls
     * stopGame, pauseGame or resumeGame.
     */
    public abstract void startGame();

    public abstract void stopGame();

    public abstract void pauseGame();

    public abstract void resumeGame();
}

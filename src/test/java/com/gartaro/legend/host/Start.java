package com.gartaro.legend.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.pm.ResolveInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belromex.game.GameController;
import com.belromex.game.IntroVideoScreen;
import com.gartaro.engine.render.AtlasStore;
import com.gartaro.engine.render.StubGL;
import cn.jalravia.TrackerServer;
import cn.uc.gamesdk.server.UcSdkServer;
import com.nornetia.gameplus.server.GamePlusServer;
import com.quararex.legend.server.standin.GameServer;
import com.quararex.legend.server.standin.LoginServer;
import com.quararex.legend.server.standin.ServerState;
import com.solnonia.myplaysdk.PlatformServer;
import com.tencent.android.sdk.OpenApiServer;
import com.tencent.android.snscore.RequestBroadCastReceiver;
import com.tencent.qqgame.GameHall;

import java.io.File;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * The start: the host's part of running the app. It starts the stand-in servers on 127.0.0.1
 * (GamePlus, the login server, the game server) and points the manifest's settings at them, runs
 * the manifest's launcher activity under Robolectric on an 800x480 landscape screen, drives the
 * game view's renderer frame by frame with the GL stand-in, and takes the user's input, one
 * command a line, from the file given or from standard input:
 * <pre>
 *   tap X Y       a tap at screen coordinates (the texts printed with [screen] give theirs)
 *   drag X1 Y1 X2 Y2 N  a press at X1 Y1 moved to X2 Y2, held there N frames, then lifted
 *   shake N       shakes the device (its accelerometer) for N frames
 *   type TEXT     types TEXT into the text box that has the focus (else the game's open one) and
 *                 presses enter (in a box of one line)
 *   key NAME      a key: BACK, MENU, ENTER, ...
 *   wait N        N frames (20 a second)
 *   until TEXT    frames until TEXT is on screen (at most 30 seconds)
 *   home          leaves the app with the Home key and comes back to it
 *   open CLASS [NAME=VALUE ...]  starts the app's activity CLASS with those string extras
 *                 (as the device's shell would), over the one shown
 *   screen        prints the whole screen again
 *   fill ID TEXT  types TEXT into the web page's field with that id or name
 *   press TARGET  clicks the web page's element with that id, or its button or link showing TARGET
 *   png FILE      saves a PNG of the Android views shown (dialogs, text boxes): their
 *                 backgrounds' colours, image places and texts
 *   server kick TEXT  the game server's operator puts the roles in the world out with TEXT (-1006)
 *   server drop   the game server's connections to the roles in the world drop
 *   # ...         a comment
 * </pre>
 * It prints what the user would see: scene changes, the texts on screen, toasts, dialogs,
 * activities started, SMS sent (which the host's phone reports sent and delivered), the text of
 * the web page shown ([page]), and the requests that reach the login server. An activity of the
 * app that the app starts is shown over the one before, and takes the input until it finishes.
 * Settings (system properties, or the arguments --channel, --activity, --network, --language, --sim,
 * --level, --client-version):
 * start.channel is the manifest's APPLICATION_CHANNEL, start.activity the activity to launch,
 * start.network "off" starts the device with no network, start.language the manifest's APP_LANGUAGE,
 * start.sim the subscriber id (IMSI) of the phone's SIM (none by default), start.level the level of
 * the stand-in's new roles, start.client-version the client version the login server holds (another
 * is offered the update).
 * The game's classes are reached by name, so that the host builds while they are left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {
	private static final PrintStream out = System.out;

	public static void main(String[] args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i].startsWith("--") && i + 1 < args.length) {
				System.setProperty("start." + args[i].substring(2), args[++i]);
			} else {
				System.setProperty("start.input", args[i]);
			}
		}
		Thread exit = new Thread(() -> out.println("[start] the app has ended the process"));
		Runtime.getRuntime().addShutdownHook(exit);
		Result result = new JUnitCore().run(Start.class);
		Runtime.getRuntime().removeShutdownHook(exit);
		for (Failure f : result.getFailures()) {
			out.println("[start] stopped: " + f.getException());
			if (!(f.getException() instanceof ClassNotFoundException)) {
				f.getException().printStackTrace(out);
			}
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Session s = Session.launch(System.getProperty("start.channel"), System.getProperty("start.activity"), out);
		String input = System.getProperty("start.input");
		BufferedReader in = new BufferedReader(input == null ? new InputStreamReader(System.in, "UTF-8")
				: new InputStreamReader(new java.io.FileInputStream(input), "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			out.println("> " + line);
			s.command(line);
		}
		s.frames(10);
		out.println("[start] end of input");
	}

	/** One run of the app: the servers, the activity and the frame loop. Tests drive it too. */
	public static class Session {
		public Activity activity;
		/** The app's activities started over the launcher, the last one on top. */
		private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();
		private String page = "";
		public OpenApiServer tencent;
		public TrackerServer tracker;
		public PlatformServer myplay;
		private ActivityController<? extends Activity> controller;
		public final Map<String, int[]> screen = new LinkedHashMap<String, int[]>();
		private final PrintStream log;
		private final StubGL gl = new StubGL();
		private GLSurfaceView.Renderer renderer;
		private String lastScene = "";
		private String lastScreen = "";
		private int toasts;
		private Dialog lastDialog;
		private ShadowSmsManager.TextSmsParams lastSms;
		private boolean finished;
		private int frame;

		private Session(PrintStream log) {
			this.log = log;
		}

		/**
		 * Starts the servers, sets the manifest's channel and login server port, builds the launcher
		 * activity and lays it out.
		 */
		public static Session launch(String channel, String activityName, PrintStream log) throws Exception {
			Session s = new Session(log);
			LoginServer.log = log;
			GamePlusServer.start();
			GameServer.start(0);
			LoginServer login = LoginServer.start(0);
			String pkg = RuntimeEnvironment.getApplication().getPackageName();
			PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
			Bundle meta = shadowOf(pm).getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
			meta.putInt("LOGINSERVER_PORT", login.port());
			meta.putString("UC_SDK_SERVER", "http://127.0.0.1:" + UcSdkServer.start(0).getPort());
			if (channel != null) {
				meta.putString("APPLICATION_CHANNEL", channel);
			}
			if (System.getProperty("start.language") != null) {
				meta.putString("APP_LANGUAGE", System.getProperty("start.language"));
			}
			android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
			// The Taiwan (zh-rTW) platform's web server.
			PlatformServer.log = log;
			s.myplay = PlatformServer.start(0);
			System.setProperty("myplay.platformIp", "http://127.0.0.1:" + s.myplay.port());
			// The install tracker's server (A237).
			TrackerServer.log = log;
			s.tracker = TrackerServer.start();
			// Tencent's open API servers, and the QQ game hall (A555) and OpenSns (A666) apps on the device.
			OpenApiServer.log = log;
			s.tencent = OpenApiServer.start(0);
			System.setProperty("tencent.api_base_url", "http://127.0.0.1:" + s.tencent.port());
			GameHall.install(RuntimeEnvironment.getApplication());
			RequestBroadCastReceiver.install(RuntimeEnvironment.getApplication());
			android.content.pm.PackageInfo snscore = new android.content.pm.PackageInfo();
			snscore.packageName = "com.tencent.android.snscore";
			shadowOf(pm).installPackage(snscore);
			// Every sound and music file plays for a minute.
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
			// The device has its SD card (this host's /sdcard) with 1 GB free, and is on Wi-Fi.
			ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
			ShadowStatFs.registerStats("/sdcard", 1 << 20, 1 << 18, 1 << 18);
			// The device has an accelerometer.
			shadowOf((android.hardware.SensorManager) RuntimeEnvironment.getApplication().getSystemService("sensor"))
					.addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
			// The game is freshly installed: no resources on the card yet, so res.lpk is installed again.
			new File("/sdcard/snda/sdg/legend_world/ver.properties").delete();
			// With --sim, the phone holds a SIM of that subscriber id (IMSI).
			shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication().getSystemService("phone"))
					.setSubscriberId(System.getProperty("start.sim"));
			network();
			// Its GPS is on; frames() gives a fix once a second, whose place the geocoder names.
			shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
					.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
			android.location.Address place = new android.location.Address(java.util.Locale.US);
			place.setLatitude(25.0330);
			place.setLongitude(121.5654);
			place.setAddressLine(0, "No. 7, Section 5, Xinyi Road, Xinyi District, Taipei City 110, Taiwan");
			place.setLocality("Taipei City");
			place.setCountryName("Taiwan");
			place.setCountryCode("TW");
			ShadowPlaceGeocoder.places.clear();
			ShadowPlaceGeocoder.places.add(place);
			if (activityName == null) {
				Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
				List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
				activityName = found.get(0).activityInfo.name;
			}
			log.println("[start] " + activityName + " on channel " + meta.getString("APPLICATION_CHANNEL")
					+ ", login server 127.0.0.1:" + login.port());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activityName);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
			s.controller = controller;
			s.activity = controller.get();
			// A crash in a worker thread is shown before the app's own handler takes it.
			final Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
				log.println("[crash] in " + t.getName() + ": " + e);
				e.printStackTrace(log);
				if (app != null) {
					app.uncaughtException(t, e);
				}
			});
			s.idle();
			s.frames(1);
			return s;
		}

		/**
		 * The device's network: Wi-Fi, or none with --network off. Robolectric resets it after each
		 * test method, so a class that keeps one session for several methods sets it again.
		 */
		public static void network() throws Exception {
			ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity");
			NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
					true, NetworkInfo.State.CONNECTED);
			Field typeName = NetworkInfo.class.getDeclaredField("mTypeName");
			typeName.setAccessible(true);
			typeName.set(wifi, "WIFI");
			shadowOf(cm).setActiveNetworkInfo("off".equals(System.getProperty("start.network")) ? null : wifi);
		}

		/**
		 * From the launch to the login screen (on the channel of the setting start.channel, as the
		 * start's --channel): the intro skipped by a tap, the sound question answered.
		 */
		public static Session toLoginScreen() throws Exception {
			Session s = launch(System.getProperty("start.channel"), null, System.out);
			for (int i = 0; i < 600 && !(GameController.getInstance().getCurrentScene() instanceof IntroVideoScreen); i++) {
				s.frames(1);
			}
			// the video starts playing
			s.until(() -> IntroVideoScreen.videoView.isShown());
			s.tap(400, 240);
			s.until("Skip");
			s.tap(12, 24);
			s.answerSound();
			return s;
		}

		/** Signs in as player/123456 and picks the stand-in's server: the role screen. */
		public static Session toRoleScreen() throws Exception {
			Session s = toLoginScreen();
			s.tap(400, 150);
			s.type("player");
			s.tap(400, 200);
			s.type("123456");
			s.tap(320, 302);
			s.until("Stand-in server");
			s.tap(400, 114);
			// the role screen, the server list gone (it takes the taps while it shows)
			s.until(() -> s.onScreen("Role select create") && !s.onScreen("Server section title"));
			return s;
		}

		/**
		 * Into the world with a returning role (past the novice tutorial), "Returner" of account
		 * player: returns once the world scene has finished loading.
		 */
		public static Session enterWorld() throws Exception {
			ServerState.Role returning = ServerState.createRole(ServerState.login("player"), ServerState.SERVER_ID,
					"Returner", (byte) 1, (byte) 0, "1");
			returning.status = 2;
			Session s = toRoleScreen();
			s.until("Returner");
			s.tap(400, 117);
			s.tap(100, 402);
			s.untilLoaded();
			return s;
		}

		/** Into the novice tutorial with a new role: returns once its scene has finished loading. */
		public static Session enterTutorial() throws Exception {
			Session s = toRoleScreen();
			s.tap(295, 402);
			// the create window with the name the login server drew (/randomname)
			s.until(() -> s.onScreen("Role create select") && !s.onScreen("Role create hint"));
			s.tap(500, 402);
			s.untilLoaded();
			return s;
		}

		/**
		 * Frames until the world scene (5) has finished loading (login mode 3) and the messages the
		 * server sent with it are handled (a frame handles 16 ms of them: the bag, the wallet, the
		 * mission that marks its NPC...); false after 60 seconds.
		 */
		public boolean untilLoaded() throws Exception {
			GameController game = GameController.getInstance();
			for (int i = 0; i < 1200; i++) {
				if (game.sceneId == 5 && game.loginMode == 3 && game.packetHandler.pendingMessages.isEmpty()
						&& (game.socketClient == null || game.socketClient.getOutbox().isEmpty())) {
					return true;
				}
				frames(1);
			}
			log.println("[start] the world has not finished loading after 60 s");
			return false;
		}

		/** One line of the user's input. */
		public void command(String line) throws Exception {
			String[] w = line.split("\\s+", 2);
			String arg = w.length > 1 ? w[1] : "";
			if (w[0].equals("tap")) {
				String[] xy = arg.split("\\s+");
				tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			} else if (w[0].equals("shake")) {
				shake(Integer.parseInt(arg));
			} else if (w[0].equals("drag")) {
				String[] a = arg.split("\\s+");
				drag(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]),
						Integer.parseInt(a[4]));
			} else if (w[0].equals("hold")) {
				String[] a = arg.split("\\s+");
				hold(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
			} else if (w[0].equals("swipe")) {
				String[] a = arg.split("\\s+");
				swipe(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
			} else if (w[0].equals("type")) {
				type(arg);
			} else if (w[0].equals("key")) {
				key(KeyEvent.keyCodeFromString("KEYCODE_" + arg.toUpperCase()));
			} else if (w[0].equals("wait")) {
				frames(Integer.parseInt(arg));
			} else if (w[0].equals("until")) {
				until(arg);
			} else if (w[0].equals("open")) {
				String[] a = arg.split("\\s+");
				Intent intent = new Intent().setClassName(activity.getPackageName(), a[0]);
				for (int i = 1; i < a.length; i++) {
					intent.putExtra(a[i].substring(0, a[i].indexOf('=')), a[i].substring(a[i].indexOf('=') + 1));
				}
				top().startActivity(intent);
			} else if (w[0].equals("home")) {
				home();
			} else if (w[0].equals("screen")) {
				lastScreen = "";
				page = "";
			} else if (w[0].equals("fill") || w[0].equals("press")) {
				ShadowHtmlWebView web = web();
				String[] a = arg.split("\\s+", 2);
				if (web == null || web.text() == null) {
					log.println("[start] no web page is shown");
				} else {
					try {
						if (!(w[0].equals("fill") ? web.type(a[0], a.length > 1 ? a[1] : "") : web.click(arg))) {
							log.println("[start] not on the page: " + (w[0].equals("fill") ? a[0] : arg));
						}
					} catch (java.io.IOException | RuntimeException e) {
						// a link to an address the page cannot resolve or fetch: the page stays
						log.println("[start] the page does not follow it: " + e);
					}
				}
			} else if (w[0].equals("server")) {
				String[] a = arg.split("\\s+", 2);
				for (ServerState.Role r : ServerState.roles()) {
					GameServer.running().kick(r, a[0].equals("kick") ? (a.length > 1 ? a[1] : "") : null);
				}
			} else if (w[0].equals("png")) {
				png(new File(arg));
			} else {
				log.println("[start] unknown command: " + w[0]);
			}
			frames(2);
		}

		/**
		 * Answers the sound question Yes once its buttons show (a frame after its text); false if they
		 * did not show within 30 seconds.
		 */
		public boolean answerSound() throws Exception {
			boolean shown = until(() -> onScreen("Sound content") && onScreen("Yes"));
			tap(320, 262);
			return shown;
		}

		/** Runs frames until text is on screen; false after 30 seconds. */
		public boolean until(String text) throws Exception {
			for (int i = 0; i < 600; i++) {
				if (onScreen(text)) {
					return true;
				}
				frames(1);
			}
			log.println("[start] not on screen after 30 s: " + text);
			return false;
		}

		public boolean onScreen(String text) {
			if (page.contains(text)) {
				return true;
			}
			for (String s : screen.keySet()) {
				if (s.contains(text)) {
					return true;
				}
			}
			return false;
		}

		/** Runs frames until the condition holds (the state a job waits for); false after 30 seconds. */
		public boolean until(java.util.function.BooleanSupplier condition) throws Exception {
			for (int i = 0; i < 600; i++) {
				if (condition.getAsBoolean()) {
					return true;
				}
				frames(1);
			}
			log.println("[start] the state waited for has not come after 30 s");
			return condition.getAsBoolean();
		}

		/**
		 * Frames until TEXT is on screen and stands still there (what it names and the view at
		 * rest): its place, where a tap finds it; null after 30 seconds.
		 */
		public int[] still(String text) throws Exception {
			int[] at = null;
			for (int i = 0; i < 600; i++) {
				int[] now = screen.get(text);
				if (now != null && at != null && now[0] == at[0] && now[1] == at[1]) {
					return now;
				}
				at = now;
				frames(1);
			}
			log.println("[start] not at rest on screen after 30 s: " + text);
			return null;
		}

		/** Frames until VALUE is the same from one frame to the next (a list that coasts at rest); false after 30 seconds. */
		public boolean still(java.util.function.IntSupplier value) throws Exception {
			for (int i = 0, last = value.getAsInt(); i < 600; i++) {
				frames(1);
				if (value.getAsInt() == last) {
					return true;
				}
				last = value.getAsInt();
			}
			log.println("[start] not at rest after 30 s");
			return false;
		}

		/**
		 * A tap goes to the topmost window under it: a view added through the WindowManager (laid
		 * out at its x, y), else the activity's, where the game view takes what no view over it
		 * takes.
		 */
		public void tap(int x, int y) throws Exception {
			int[] at = { 0, 0 };
			View target = windowAt(x, y, at);
			long t = SystemClock.uptimeMillis();
			target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
			// the game's update runs between press and lift, as its GL thread does in a finger's
			// 60 ms (widgets take a press there), but no whole frame: the game takes a press as a
			// tap only if lifted within 150 ms of the wall clock (TouchGestureDetector), which a
			// frame on a busy machine outlasted (an NPC tapped was not talked to)
			if (renderer() != null) {
				GameController.getInstance().update();
			}
			target.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
			// a tap takes two frames, a finger's pace (a button takes no second press within 320 ms)
			frames(2);
		}

		/**
		 * Taps the toolbar's button of function NAME (ToolbarController's names, placed by
		 * bin/openLevel.bin) where it shows; the menu button (8, 8) first brings in the toolbar.
		 */
		public void toolbar(String name) throws Exception {
			com.belromex.game.sence.GameScene scene = GameController.getInstance().gameScene;
			com.belromex.game.widgets.ui.bubble.Descriptor d = com.belromex.game.sence.BinDataManager.getInstance().getLevel(name);
			com.belromex.game.widgets.ui.base.MenuGrid panel = d.level == 0 ? scene.infoPanel : scene.actionPanel;
			if (!panel.isShown()) {
				// the bubble panel goes after one of its buttons is used, the bar stays: the menu
				// button then takes the bar away first, and brings both in again; the tap waits
				// until both are in (a window opened while one still slides in keeps it over it)
				if (scene.actionPanel.isShown()) {
					tap(8, 8);
					frames(10);
				}
				tap(8, 8);
				for (int i = 0; i < 60 && !(scene.infoPanel.isShown() && scene.actionPanel.isShown()); i++) {
					frames(1);
				}
			}
			tap(panel.coords[0] + panel.cellPositions[d.kind][0] + 40, panel.coords[1] + panel.cellPositions[d.kind][1] + 40);
		}

		/** The topmost window under x, y (its place into at), else the top activity's. */
		private View windowAt(int x, int y, int[] at) {
			List<View> windows = windows();
			for (int i = windows.size() - 1; i >= 0; i--) {
				int[] r = bounds(windows.get(i));
				if (windows.get(i).getVisibility() == View.VISIBLE && x >= r[0] && y >= r[1] && x < r[2] && y < r[3]) {
					at[0] = r[0];
					at[1] = r[1];
					return windows.get(i);
				}
			}
			return top().getWindow().getDecorView();
		}

		/**
		 * A press at x1, y1 moved to x2, y2, held there n frames, then lifted (a joystick push, a
		 * swipe; held in place, a long press), in the window under the press.
		 */
		public void drag(int x1, int y1, int x2, int y2, int n) throws Exception {
			drag(x1, y1, x2, y2, n, 0);
		}

		/**
		 * A long press that then moves: held at x1, y1 for 300 ms of the wall clock (the game times its
		 * long presses by it, which drag's frames may not fill), moved to x2, y2 as drag moves, lifted.
		 */
		public void hold(int x1, int y1, int x2, int y2) throws Exception {
			drag(x1, y1, x2, y2, 1, 300);
		}

		/** drag, with the press held ms of the wall clock before the finger moves. */
		private void drag(int x1, int y1, int x2, int y2, int n, int ms) throws Exception {
			int[] at = { 0, 0 };
			View target = windowAt(x1, y1, at);
			x1 -= at[0];
			y1 -= at[1];
			x2 -= at[0];
			y2 -= at[1];
			long t = SystemClock.uptimeMillis(), pressed = System.currentTimeMillis();
			target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
			frames(1);
			until(() -> System.currentTimeMillis() - pressed >= ms);
			// the finger moves on in four steps, the first still on what it pressed (a dragged icon)
			for (int i = 0; i <= 4; i++) {
				int x = i == 0 ? x1 + 2 : x1 + (x2 - x1) * i / 4, y = i == 0 ? y1 + 2 : y1 + (y2 - y1) * i / 4;
				target.dispatchTouchEvent(MotionEvent.obtain(t, t + ms + 60 + 50 * i, MotionEvent.ACTION_MOVE, x, y, 0));
				frames(i < 4 ? 1 : n);
			}
			target.dispatchTouchEvent(MotionEvent.obtain(t, t + ms + 260 + 50 * n, MotionEvent.ACTION_UP, x2, y2, 0));
			frames(1);
		}

		/**
		 * A swipe: press, a move, lift, with the game's update between, not whole frames: the game
		 * takes a swipe only if lifted within 550 ms of the wall clock (TouchGestureDetector), which
		 * a drag's frames on a busy machine outlasted (the dial did not spin).
		 */
		public void swipe(int x1, int y1, int x2, int y2) throws Exception {
			View target = windowAt(x1, y1, new int[2]);
			long t = SystemClock.uptimeMillis();
			target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
			GameController.getInstance().update();
			target.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
			GameController.getInstance().update();
			target.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x2, y2, 0));
			frames(2);
		}

		/** n frames of the device shaken hard, side to side, as its accelerometer reports it. */
		public void shake(int n) throws Exception {
			android.hardware.SensorManager sm = (android.hardware.SensorManager) activity.getSystemService("sensor");
			android.hardware.Sensor accelerometer = sm.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);
			for (int i = 0; i < n; i++) {
				float side = i % 2 == 0 ? 15 : -15;
				shadowOf(sm).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
						.setSensor(accelerometer).setValues(new float[] { side, -side, 9.8f })
						.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
				frames(1);
			}
		}

		/**
		 * The windows shown: dialogs and other views over the activities, and the top activity's own;
		 * a destroyed activity's windows are gone with it.
		 */
		private List<View> windows() {
			List<View> shown = new ArrayList<View>();
			for (View w : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
				android.content.Context owner = w.getContext();
				while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
					owner = ((android.content.ContextWrapper) owner).getBaseContext();
				}
				if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
					continue;
				}
				if (w == top().getWindow().getDecorView() || !(w.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)
						|| ((android.view.WindowManager.LayoutParams) w.getLayoutParams()).type
								!= android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
					shown.add(w);
				}
			}
			return shown;
		}

		/** A window's place on screen and its measured size. */
		private static int[] bounds(View w) {
			if (w.getWidth() == 0) {
				w.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
			}
			android.view.WindowManager.LayoutParams p = (android.view.WindowManager.LayoutParams) w.getLayoutParams();
			// At its x, y, kept on the 800x480 screen as the window manager keeps it.
			android.graphics.Rect r = new android.graphics.Rect(p.x, p.y, p.x + w.getWidth(), p.y + w.getHeight());
			android.view.Gravity.applyDisplay(android.view.Gravity.TOP | android.view.Gravity.LEFT,
					new android.graphics.Rect(0, 0, 800, 480), r);
			return new int[] { r.left, r.top, r.right, r.bottom };
		}

		/**
		 * Types into the text box that has the focus (the one tapped) in the topmost window that
		 * shows one, else into its first (the game's own box, shown without the focus), then
		 * presses enter in it (in a box of one line).
		 */
		public void type(String text) throws Exception {
			EditText box = null;
			List<View> windows = windows();
			windows.add(0, top().getWindow().getDecorView());
			for (int i = windows.size() - 1; i >= 0 && box == null; i--) {
				box = find(windows.get(i), EditText.class);
				View focused = windows.get(i).findFocus();
				box = box != null && focused instanceof EditText && focused.isShown() ? (EditText) focused : box;
			}
			if (box == null) {
				log.println("[start] no text box is open");
				return;
			}
			box.setText(text);
			box.setSelection(box.length());
			// in a box of many lines enter would only start another
			if ((box.getInputType() & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
				box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
				box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
			}
			frames(2);
		}

		/** The user leaves the app with the Home key and comes back to it: a pause and a resume. */
		public void home() throws Exception {
			controller.pause().stop();
			frames(1);
			controller.restart().start().resume();
		}

		/** A key goes to the window that has the focus: the topmost that takes it (a dialog over the activity). */
		public void key(int code) {
			View target = top().getWindow().getDecorView();
			for (View w : windows()) {
				if (w.getVisibility() == View.VISIBLE && (((android.view.WindowManager.LayoutParams) w.getLayoutParams()).flags
						& android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
					target = w;
				}
			}
			target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}

		/** The activity the user sees: the last one the app started that is still open. */
		public Activity top() {
			while (!opened.isEmpty() && opened.get(opened.size() - 1).get().isFinishing()) {
				ActivityController<? extends Activity> c = opened.remove(opened.size() - 1);
				log.println("[activity] " + c.get().getClass().getName() + " finished");
				c.pause().stop().destroy();
				// the one below gets the result, if it asked for one, and comes back to the front
				try {
					shadowOf(topController().get()).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(),
							shadowOf(c.get()).getResultIntent());
				} catch (RuntimeException notForResult) {
				}
				topController().restart().start().resume();
			}
			return opened.isEmpty() ? activity : opened.get(opened.size() - 1).get();
		}

		private ActivityController<? extends Activity> topController() {
			return opened.isEmpty() ? controller : opened.get(opened.size() - 1);
		}

		/** The web page the user sees (in the topmost window that shows one), or null. */
		public ShadowHtmlWebView web() {
			WebView w = find(top().getWindow().getDecorView(), WebView.class);
			for (View window : windows()) {
				WebView inWindow = find(window, WebView.class);
				w = inWindow != null ? inWindow : w;
			}
			return w == null ? null : ShadowHtmlWebView.of(w);
		}

		/** n frames: the main thread's messages, then the renderer's frame; then what changed. */
		public void frames(int n) throws Exception {
			for (int i = 0; i < n; i++) {
				if (++frame % 20 == 0) {
					gps();
				}
				idle();
				GLSurfaceView.Renderer r = renderer();
				if (r != null) {
					recorder.texts.clear();
					r.onDrawFrame(gl);
					screen.clear();
					if (gameView().isShown() && top() == activity) {
						screen.putAll(recorder.texts);
					}
				} else {
					Thread.sleep(50);
				}
				if (r == null || top() != activity) {
					screen.clear();
				}
				androidTexts(top().getWindow().getDecorView(), 0, 0);
				for (View w : windows()) {
					int[] b = bounds(w);
					androidTexts(w, b[0], b[1]);
				}
				report();
			}
			String now = screenText();
			if (!now.equals(lastScreen)) {
				lastScreen = now;
				log.println("[screen] " + now);
			}
			ShadowHtmlWebView web = web();
			String text = web == null || web.text() == null ? "" : web.text();
			if (!text.equals(page)) {
				page = text;
				if (web != null) {
					log.println("[page] " + web.url() + ": " + text.replace('\n', '|'));
				}
			}
		}

		/** The device's GPS fix: Taipei, 5 m. */
		private void gps() {
			android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
			fix.setLatitude(25.0330);
			fix.setLongitude(121.5654);
			fix.setAccuracy(5f);
			fix.setTime(System.currentTimeMillis());
			shadowOf((android.location.LocationManager) activity.getSystemService("location")).simulateLocation(fix);
		}

		private void idle() {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}

		private String screenText() {
			List<Map.Entry<String, int[]>> items = new ArrayList<Map.Entry<String, int[]>>(screen.entrySet());
			items.sort((a, b) -> a.getValue()[1] != b.getValue()[1] ? a.getValue()[1] - b.getValue()[1]
					: a.getValue()[0] - b.getValue()[0]);
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, int[]> e : items) {
				b.append(b.length() == 0 ? "" : " | ").append(e.getKey()).append(" (").append(e.getValue()[0])
						.append(',').append(e.getValue()[1]).append(')');
			}
			return b.toString();
		}

		/** Scene, toasts, dialogs and activities that appeared since the last frame. */
		private void report() throws Exception {
			Object game = game();
			if (game != null) {
				Object scene = game.getClass().getMethod("getCurrentScene").invoke(game);
				String now = (scene == null ? "" : scene.getClass().getSimpleName()) + " id "
						+ game.getClass().getField("sceneId").get(game);
				if (!now.equals(lastScene)) {
					lastScene = now;
					log.println("[scene] " + (scene == null ? "scene" : scene.getClass().getSimpleName()) + ", scene id "
							+ game.getClass().getField("sceneId").get(game));
				}
			}
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				log.println("[toast] " + ShadowToast.getTextOfLatestToast());
			}
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null && d != lastDialog && d.isShowing()) {
				lastDialog = d;
				StringBuilder b = new StringBuilder();
				texts(d.getWindow().getDecorView(), b);
				log.println("[dialog]" + b);
			}
			if (activity.isFinishing() && !finished && opened.isEmpty()) {
				finished = true;
				log.println("[activity] " + activity.getClass().getName() + " finished: the app has exited");
				controller.pause().stop().destroy();
			}
			phone();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null) {
				log.println("[activity] " + (started.getComponent() != null ? started.getComponent()
						: started.getAction() + " " + started.getDataString() + " " + started.getType()) + " " + started.getExtras());
				if (started.getComponent() != null && started.getComponent().getPackageName().equals(activity.getPackageName())) {
					@SuppressWarnings("unchecked")
					Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
					// the launcher, single-top or single-task, takes the intent itself (onNewIntent) when it is
					// in front or the intent clears what is over it (FLAG_ACTIVITY_CLEAR_TOP): those finish
					int mode = activity.getPackageManager().getActivityInfo(started.getComponent(), 0).launchMode;
					if (type == activity.getClass() && mode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE && (opened.isEmpty()
							|| mode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP || (started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
						for (ActivityController<? extends Activity> c : opened) {
							c.get().finish();
						}
						controller.newIntent(started);
						top();
						return;
					}
					// the activity in front goes to the background
					topController().pause().stop();
					opened.add(Robolectric.buildActivity(type, started).setup());
				}
			}
		}

		/**
		 * The phone's network: an SMS the app sent is shown, then reported sent and delivered
		 * (result OK) to the intents the app gave with it.
		 */
		private void phone() {
			ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
			if (sms == null || sms == lastSms) {
				return;
			}
			lastSms = sms;
			log.println("[sms] to " + sms.getDestinationAddress() + ": " + sms.getText());
			for (android.app.PendingIntent report : new android.app.PendingIntent[] { sms.getSentIntent(), sms.getDeliveryIntent() }) {
				if (report != null) {
					RuntimeEnvironment.getApplication().sendOrderedBroadcast(shadowOf(report).getSavedIntent(), null, null, null,
							Activity.RESULT_OK, null, null);
				}
			}
		}

		/** The texts of the Android views shown, at their centres. */
		private void androidTexts(View v, int x, int y) {
			if (v.getVisibility() != View.VISIBLE) {
				return;
			}
			x += v.getLeft();
			y += v.getTop();
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				screen.put(((TextView) v).getText().toString(), new int[] { x + v.getWidth() / 2, y + v.getHeight() / 2 });
			} else if (v.isClickable() && !(v instanceof ViewGroup) && v.getId() > 0 && v.getWidth() > 0) {
				// a button with no text (an icon) shows as its id's name
				screen.put("[" + v.getResources().getResourceEntryName(v.getId()) + "]",
						new int[] { x + v.getWidth() / 2, y + v.getHeight() / 2 });
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					androidTexts(((ViewGroup) v).getChildAt(i), x, y);
				}
			}
		}

		/**
		 * The Android views on screen drawn into an 800x480 PNG: a colour background as its colour,
		 * any other picture as a grey frame, a text in its own colour. The game view (GL) stays black.
		 */
		public void png(File file) throws Exception {
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(800, 480,
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = img.createGraphics();
			g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
					java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			paint(g, top().getWindow().getDecorView(), 0, 0);
			for (View w : windows()) {
				int[] b = bounds(w);
				paint(g, w, b[0], b[1]);
			}
			g.dispose();
			javax.imageio.ImageIO.write(img, "png", file);
			log.println("[png] " + file.getAbsolutePath());
		}

		private static void paint(java.awt.Graphics2D g, View v, int x, int y) {
			if (v.getVisibility() != View.VISIBLE || v instanceof GLSurfaceView) {
				return;
			}
			x += v.getLeft() - v.getScrollX();
			y += v.getTop() - v.getScrollY();
			android.graphics.drawable.Drawable bg = v.getBackground();
			if (bg instanceof android.graphics.drawable.ColorDrawable) {
				g.setColor(new java.awt.Color(((android.graphics.drawable.ColorDrawable) bg).getColor(), true));
				g.fillRect(x, y, v.getWidth(), v.getHeight());
			} else if (bg != null || v instanceof android.widget.ImageView
					&& ((android.widget.ImageView) v).getDrawable() != null) {
				g.setColor(java.awt.Color.GRAY);
				g.drawRect(x, y, v.getWidth() - 1, v.getHeight() - 1);
			}
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				TextView t = (TextView) v;
				g.setColor(new java.awt.Color(t.getCurrentTextColor(), true));
				g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, Math.max(10, (int) t.getTextSize())));
				java.awt.FontMetrics m = g.getFontMetrics();
				int line = y + t.getPaddingTop() + m.getAscent();
				for (String s : t.getText().toString().split("\n")) {
					g.drawString(s, x + t.getPaddingLeft(), line);
					line += m.getHeight();
				}
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					paint(g, ((ViewGroup) v).getChildAt(i), x, y);
				}
			}
		}

		private static void texts(View v, StringBuilder b) {
			if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
				b.append(" [").append(((TextView) v).getText()).append(']');
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					texts(((ViewGroup) v).getChildAt(i), b);
				}
			}
		}

		private static <T> T find(View v, Class<T> type) {
			if (type.isInstance(v) && v.isShown()) {
				return type.cast(v);
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					T t = find(((ViewGroup) v).getChildAt(i), type);
					if (t != null) {
						return t;
					}
				}
			}
			return null;
		}

		/** GameController.getInstance(), by name. */
		public static Object game() throws Exception {
			return Class.forName("com.belromex.game.GameController").getMethod("getInstance").invoke(null);
		}

		private View gameView() throws Exception {
			Object game = game();
			return (View) game.getClass().getMethod("getGameView").invoke(game);
		}

		private final Recorder recorder = new Recorder();

		/**
		 * The game view is the renderer; Robolectric runs no GL thread, so the surface is created
		 * here, once the activity has laid out the game, and its Graphics records the texts drawn.
		 */
		private GLSurfaceView.Renderer renderer() throws Exception {
			if (renderer == null) {
				if (!(activity instanceof com.gartaro.engine.MainActivity)) {
					// another of the app's screens, started on its own: no game view
					return null;
				}
				View view = gameView();
				if (view.getWidth() == 0) {
					return null;
				}
				renderer = (GLSurfaceView.Renderer) view;
				renderer.onSurfaceCreated(gl, null);
				renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
				Field graphics = view.getClass().getDeclaredField("graphics");
				graphics.setAccessible(true);
				graphics.set(view, recorder);
			}
			return renderer;
		}
	}

	/** The game view's Graphics, keeping each text drawn in a frame with its place. */
	static class Recorder extends AtlasStore {
		final Map<String, int[]> texts = new LinkedHashMap<String, int[]>();

		@Override
		public void drawText(String str, int x, int y, int anchor) {
			// An outlined text is drawn five times; the last is its own place.
			if (str != null && !str.trim().isEmpty()) {
				texts.put(str.trim(), new int[] { x, y });
			}
			super.drawText(str, x, y, anchor);
		}
	}
}

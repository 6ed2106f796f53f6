/*
 * Runs the UC game SDK's init, login, user centre and pay flows under Robolectric against a local
 * UcSdkServer. Each SDK callback is recorded in results as "name code", and tests wait on those
 * strings. openScreen builds the SdkWebActivity the SDK asked for and waits for its HTML page,
 * which ShadowHtmlWebView types into and clicks.
 */
package cn.uc.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.server.UcSdkServer;
import cn.uc.gamesdk.view.SdkWebActivity;

import com.gartaro.legend.host.ShadowHtmlWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UcSdkTest {
	private UcSdkServer server;
	private Application app;
	private final List<String> results = new ArrayList<String>();
	private SdkWebActivity lastScreen;

	@Before
	public void setUp() throws Exception {
		// Started on port 0; the port in use is read back through getPort for the SDK's host.
		server = UcSdkServer.start(0);
		UCGameSDK.defaultSDK().setAlternateDebugHost("http://127.0.0.1:" + server.getPort());
		app = RuntimeEnvironment.getApplication();
		org.robolectric.shadows.ShadowLog.stream = System.out;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The listener appends name and code, so record("login") called back with -600 adds "login
	 * -600"; the data is dropped and call order is kept.
	 */
	private UCCallbackListener<Object> record(final String name) {
		return new UCCallbackListener<Object>() {
			@Override
			public void callback(int code, Object data) {
				results.add(name + " " + code);
			}
		};
	}

	/**
	 * Each round sleeps 10 ms of real time for the server and worker threads, then advances the
	 * main looper 30 ms so posted callbacks run; after 2000 rounds the assertion reports the
	 * results so far.
	 */
	private void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 2000 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		}
		assertTrue("timed out; results " + results, done.call());
	}

	private Callable<Boolean> has(final String result) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return results.contains(result);
			}
		};
	}

	private void init() throws Exception {
		GameParamInfo game = new GameParamInfo();
		game.setCpId(651);
		game.setGameId(42442);
		UCGameSDK.defaultSDK().initSDK(app, UCLogLevel.DEBUG, false, game, record("init"));
		waitFor(has("init 0"));
	}

	/** Opens the screen the SDK asked for, as the system would, and its page. */
	private ShadowHtmlWebView openScreen(final String business) throws Exception {
		// Robolectric only records the SDK's startActivity, so the test takes that intent, checks
		// its target and uiBusiness extra, and builds the activity itself.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(SdkWebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(business, intent.getStringExtra("uiBusiness"));
		SdkWebActivity screen = Robolectric.buildActivity(SdkWebActivity.class, intent).setup().get();
		lastScreen = screen;
		final ShadowHtmlWebView web = ShadowHtmlWebView.of(findWebView(screen.rootLayout));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Loaded once the URL ends in the business name plus .html, e.g. login.html for
				// "login".
				return web.url() != null && web.url().endsWith(business + ".html");
			}
		});
		return web;
	}

	/** Taps the native button showing that text on the screen. */
	private static boolean tapButton(SdkWebActivity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Clicks only the first match; false when no view shows the text.
		return !found.isEmpty() && found.get(0).performClick();
	}

	/**
	 * Looks only at direct children; null when none is a WebView.
	 */
	private static WebView findWebView(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof WebView) {
				return (WebView) v;
			}
		}
		return null;
	}

	/**
	 * Starts a login, fills the page's account and password fields, and submits with the button of
	 * the given label.
	 */
	private ShadowHtmlWebView signIn(String account, String password, String button) throws Exception {
		UCGameSDK.defaultSDK().login(app, record("login"));
		ShadowHtmlWebView web = openScreen("login");
		web.type("account", account);
		web.type("password", password);
		assertTrue(web.click(button));
		return web;
	}

	@Test
	public void initOpensLoginScreen() throws Exception {
		init();
		UCGameSDK.defaultSDK().login(app, record("login"));
		openScreen("login");
	}

	@Test
	public void registeredAccountSignsIn() throws Exception {
		init();
		signIn("alice", "secret1", "注册");
		waitFor(has("login 0"));
		assertTrue(UCGameSDK.defaultSDK().getSid().length() > 0);
		// A -600 login callback is also recorded; the pay test shows it arriving right after the
		// 0.
		assertTrue(results.contains("login -600"));
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		init();
		signIn("bob", "secret1", "注册");
		waitFor(has("login 0"));
		final ShadowHtmlWebView web = signIn("bob", "wrong-password", "登录");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return web.text().contains("密码错误");
			}
		});
		// The refused attempt adds no second "login 0"; the one counted is from registering.
		assertEquals(1, java.util.Collections.frequency(results, "login 0"));
	}

	@Test
	public void userCentreShowsTheSignedInUserAndReturnsToTheGame() throws Exception {
		init();
		signIn("carol", "secret1", "注册");
		waitFor(has("login 0"));
		UCGameSDK.defaultSDK().enterUserCenter(app, record("userCenter"));
		ShadowHtmlWebView web = openScreen("userCenter");
		assertTrue(web.text(), web.text().contains("carol"));
		// The native back button reports 0 to the userCenter listener, checked right after the tap
		// without waiting.
		assertTrue(tapButton(lastScreen, "返回游戏"));
		assertTrue(results.contains("userCenter 0"));
	}

	@Test
	public void payRunsItsPagesAndEndsUnpaid() throws Exception {
		init();
		signIn("dave", "secret1", "注册");
		waitFor(has("login 0"));
		UCGameSDK.defaultSDK().pay(app, new cn.uc.gamesdk.info.PaymentInfo(), record("pay"));
		final ShadowHtmlWebView web = openScreen("pay");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return web.text().contains("U点支付");
			}
		});
		web.type("amount", "10");
		assertTrue(web.click("U点支付"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return web.text().contains("未支付");
			}
		});
		assertTrue(tapButton(lastScreen, "返回游戏"));
		// The full callback order is fixed; leaving the screen unpaid reports pay -500.
		assertEquals("[init 0, login 0, login -600, pay -500]", results.toString());
	}

	@Test
	public void callsBeforeInitOrSignInAreRefused() throws Exception {
		// Both static flags are cleared so the first login comes before any init.
		cn.uc.gamesdk.core.GameContext.initialized = false;
		cn.uc.gamesdk.core.GameContext.loggedIn = false;
		UCGameSDK.defaultSDK().login(app, record("login"));
		init();
		UCGameSDK.defaultSDK().pay(app, new cn.uc.gamesdk.info.PaymentInfo(), record("pay"));
		UCGameSDK.defaultSDK().enterUserCenter(app, record("userCenter"));
		// Login before init is refused with -10; pay and user centre after init but before any
		// login with -11; none of them opens a screen.
		assertEquals("[login -10, init 0, pay -11, userCenter -11]", results.toString());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}
}

package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belromex.game.IntroVideoScreen;
import com.gartaro.legend.host.Start;
import com.quararex.legend.server.standin.ServerState;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.gartaro.legend.host.JobsRunner;
import org.robolectric.annotation.Config;

/** The UC channel (A313) as its user runs it from the start: the UC SDK's pages over the game. */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UcJobsTest {

	@After
	public void networkBack() {
		System.clearProperty("start.network");
	}

	private static Start.Session launch() throws Exception {
		return Start.Session.launch("A313", "com.gartaro.legend.uc.LegendActivity", System.out);
	}

	/** The SDK's sign-in page at launch, closed; the intro skipped: the game's login screen. */
	private static Start.Session toLoginScreen() throws Exception {
		Start.Session s = launch();
		assertTrue(s.until("UC账号登录"));
		s.command("tap 771 17");
		// the intro's video shown, a tap shows Skip
		s.until(() -> IntroVideoScreen.videoView != null && IntroVideoScreen.videoView.isShown());
		s.command("tap 400 240");
		assertTrue(s.until("Skip"));
		s.command("tap 12 24");
		assertTrue(s.answerSound());
		return s;
	}

	/**
	 * Signed in through UC, into the world with the UC user's role back from an earlier visit (so
	 * it skips the novice tutorial).
	 */
	private static Start.Session toWorld() throws Exception {
		Start.Session s = toLoginScreen();
		ServerState.Role returning = ServerState.createRole(ServerState.login("uc:100001"), ServerState.SERVER_ID,
				"Returner", (byte) 1, (byte) 0, "1");
		returning.status = 2;
		s.command("tap 400 302");
		assertTrue(s.until("UC账号登录"));
		s.command("fill account ucplayer");
		s.command("fill password secret1");
		s.command("press 注册");
		assertTrue(s.until("Stand-in server"));
		s.command("tap 400 114");
		// the role list, the server list gone
		assertTrue(s.until(() -> s.onScreen("Returner") && !s.onScreen("Server section title")));
		s.command("tap 400 117");
		s.command("tap 100 402");
		assertTrue(s.untilLoaded());
		s.command("tap 380 20");
		return s;
	}

	@Test
	public void sdkInitOpensTheSignInPage() throws Exception {
		Start.Session s = launch();
		assertTrue(s.until("UC账号登录"));
		assertEquals("cn.uc.gamesdk.view.SdkWebActivity", s.top().getClass().getName());
	}

	/** Signed in on the page shown at launch: the server list follows once the login screen is up. */
	@Test
	public void loginReachesTheRoleList() throws Exception {
		Start.Session s = launch();
		assertTrue(s.until("UC账号登录"));
		s.command("fill account ucplayer");
		s.command("fill password secret1");
		s.command("press 注册");
		// the intro's video shown, a tap shows Skip
		s.until(() -> IntroVideoScreen.videoView != null && IntroVideoScreen.videoView.isShown());
		s.command("tap 400 240");
		assertTrue(s.until("Skip"));
		s.command("tap 12 24");
		assertTrue(s.until("Stand-in server"));
		s.command("tap 400 114");
		assertTrue(s.until("Role select create"));
	}

	@Test
	public void refusedLoginShowsTheServersMessage() throws Exception {
		Start.Session s = launch();
		assertTrue(s.until("UC账号登录"));
		s.command("fill account nobody");
		s.command("fill password secret1");
		s.command("press 登录");
		assertTrue(s.until("账号不存在"));
		assertEquals("cn.uc.gamesdk.view.SdkWebActivity", s.top().getClass().getName());
	}

	@Test
	public void userCentreOpensFromTheWorld() throws Exception {
		Start.Session s = toWorld();
		// the toolbar's UC centre button (code 18)
		s.toolbar("GameLive");
		assertTrue(s.until("UC个人中心"));
		assertTrue(s.until("ucplayer"));
		s.command("tap 771 17");
		assertEquals("com.gartaro.legend.uc.LegendActivity", s.top().getClass().getName());
	}

	@Test
	public void payRunsItsPagesAndEndsUnpaid() throws Exception {
		Start.Session s = toWorld();
		// the toolbar's recharge button (code 22 on this channel)
		s.toolbar("充值");
		assertTrue(s.until("U点支付"));
		s.command("fill amount 10");
		s.command("press U点支付");
		assertTrue(s.until("未支付"));
		s.command("tap 771 17");
		assertEquals("com.gartaro.legend.uc.LegendActivity", s.top().getClass().getName());
	}

	@Test
	public void withNoNetworkTheDialogExitsTheApp() throws Exception {
		System.setProperty("start.network", "off");
		Start.Session s = launch();
		assertTrue(s.until("网络未连接,请设置网络"));
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			s.command("tap 380 109");
			fail("the app did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertFalse(s.onScreen("UC账号登录"));
	}
}

package com.gartaro.legend.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.IntroVideoScreen;
import com.gartaro.legend.host.Start;
import com.nd.commplatform.NdCommplatform;

import java.io.ByteArrayOutputStream;

import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 91 channel (A258) from its launcher: the update check through the platform
 * (ChannelInitCallback), then the 91 sign-in (LoginProcessCallback → loginByGuest), the world with
 * a returning role, the toolbar's recharge: 91 beans, which end unpaid, and its GameLive: the platform
 * centre and its account switch. One launch a class: the
 * game is a process-wide singleton.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NdJobsTest {

	final ByteArrayOutputStream seen = new ByteArrayOutputStream();

	@Test
	public void updateCheckSignInAndPay() throws Exception {
		Start.Session s = Start.Session.launch("A258", "com.gartaro.legend91.LegendActivity", new PrintStream(seen, true, "UTF-8"));
		s.until(() -> GameController.getInstance().getCurrentScene() instanceof IntroVideoScreen);
		assertTrue(seen.toString("UTF-8").contains("<- /versioncheck"));
		s.until(() -> IntroVideoScreen.videoView.isShown());
		s.tap(400, 240);
		assertTrue(s.until("Skip"));
		s.tap(12, 24);
		assertTrue(s.answerSound());
		s.tap(400, 302);
		assertTrue(s.until("91账号登录"));
		s.type("nduser");
		s.tap(84, 158);
		assertTrue(s.until("Stand-in server"));
		assertTrue(seen.toString("UTF-8").contains("<- /91Login"));
		TencentOpenSnsJobsTest.toToolbar(s);
		// the toolbar's recharge: 91 beans, unpaid
		s.toolbar("充值");
		assertTrue(s.until("未支付"));
		s.tap(163, 165);
		s.until(() -> !s.onScreen("未支付"));
		// the toolbar's GameLive: the 91 platform centre, whose account switch signs out of 91 and
		// logs the game out
		s.toolbar("GameLive");
		assertTrue(s.until("91账号: nduser"));
		int[] at = s.screen.get("切换账号");
		s.tap(at[0], at[1]);
		assertFalse(NdCommplatform.a().isLogined());
		assertTrue(seen.toString("UTF-8").contains("<- /logout"));
		// the game's notice, whose OK leaves the world for the login screen
		assertTrue(s.until("Button ok"));
		at = s.screen.get("Button ok");
		s.tap(at[0], at[1]);
		assertTrue(s.until("Login login"));
	}
}

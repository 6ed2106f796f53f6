package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The GamePlus platform on the default channel, from the loaded world: its toolbar's 充值 (the
 * recharge page, code 8), GameLive (the GamePlus home, code 18) and 客服 (online service, code 15)
 * buttons, tapped where they show.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GamePlusJobsTest {
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream seen = new ByteArrayOutputStream();

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/** Into the world (what the app prints is kept too), the friends panel closed, then the toolbar's button. */
	private Start.Session world(String entry) throws Exception {
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				stdout.write(b);
				seen.write(b);
			}
		}, true, "UTF-8"));
		Start.Session s = Start.Session.enterWorld();
		s.tap(380, 20);
		s.toolbar(entry);
		return s;
	}

	/** A new role through the novice tutorial into the town, as the user plays it, then the toolbar's button. */
	private static Start.Session town(String entry) throws Exception {
		Start.Session s = Start.Session.enterTutorial();
		for (String line : new String[] { "until Welcome to the Dreamland", "tap 744 392", "until Tap the wolf to fight it.",
				"tap 744 392" }) {
			s.command(line);
		}
		// the script waits for the wolf's death; walked near, the wolf comes and bites, and is tapped
		s.until(() -> com.belromex.game.script.ScriptRunner.getInstance().isCommandNamed("CheckHp"));
		s.tap(380, 20);
		int hp = com.belromex.game.GameController.getInstance().hero.getHp();
		s.tap(400, 420);
		s.until(() -> com.belromex.game.GameController.getInstance().hero.getHp() < hp);
		int[] wolf = s.still("Wolf");
		s.tap(wolf[0], wolf[1] + 30);
		for (String line : new String[] { "until Well fought", "tap 744 392", "until map_mengjing", "tap 380 20" }) {
			s.command(line);
		}
		s.toolbar(entry);
		return s;
	}

	/** Taps the Android view showing that text, once it is on screen. */
	private static void tapText(Start.Session s, String text) throws Exception {
		s.until(() -> s.screen.containsKey(text));
		int[] at = s.screen.get(text);
		s.tap(at[0], at[1]);
	}

	@Test
	public void rechargePageWayToPayEndsUnpaid() throws Exception {
		Start.Session s = world("充值");
		assertTrue(s.until("Pay with the GamePlus pay app"));
		s.command("press Pay with the GamePlus pay app");
		assertTrue(s.until("Gl pay notinstall"));
	}

	@Test
	public void telecomSmsFeeSendsItsSmsAndReadsTheResult() throws Exception {
		System.setProperty("start.sim", "460030123456789");
		Start.Session s = world("充值");
		assertTrue(s.until("Phone bill (SMS), 5 yuan"));
		s.command("press Phone bill (SMS), 5 yuan");
		assertTrue(s.until("计费确认"));
		tapText(s, "确定");
		s.until(() -> seen.toString().contains("egameFeeFailed"));
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10659811005", sms.getDestinationAddress());
		assertTrue(seen.toString("UTF-8").contains("egameFeeFailed"));
	}

	@Test
	public void alipayPathEndsUnpaidAndAidouSignInOpensItsForms() throws Exception {
		System.setProperty("start.sim", "460030123456789");
		Start.Session s = world("充值");
		assertTrue(s.until("Cards or Alipay, 10 yuan"));
		// the fee server's list of ways to pay comes in meanwhile
		s.until(() -> com.branovex.webfee.EgameFeeCode.alipayEnabled);
		s.command("press Cards or Alipay, 10 yuan");
		assertTrue(s.until("China Mobile card"));
		tapText(s, "Alipay");
		s.until(() -> "操作取消！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("操作取消！", ShadowToast.getTextOfLatestToast());
		// Aidou asks for its sign-in, whose Register and Forgot each open their form
		tapText(s, "Aidou");
		tapText(s, "Forgot");
		assertTrue(s.until("Get password"));
		tapText(s, "[forget_account]");
		s.type("13312345678");
		tapText(s, "Get password");
		assertTrue(s.until("This community account service is not open."));
		s.command("key BACK");
		s.command("key BACK");
		tapText(s, "Aidou");
		tapText(s, "Register");
		assertTrue(s.until("Get code"));
	}

	@Test
	public void homeMailToAFriendIsSentAndRead() throws Exception {
		Start.Session s = world("GameLive");
		assertTrue(s.until("Write mail"));
		s.command("press Write mail");
		s.command("tap 776 24");
		assertTrue(s.until("Friends"));
		tapText(s, "Friends");
		assertTrue(s.until("player2"));
		tapText(s, "player2");
		tapText(s, "[gl_edit_readmail_replymailcontent]");
		s.type("Hello from player");
		tapText(s, "Send");
		assertTrue(s.until("Mail"));
		s.command("press player2");
		assertTrue(s.until("Hello from player"));
	}

	@Test
	public void homeFriendsTasksAndWeibo() throws Exception {
		// from the town a new role reaches after the tutorial, whose rebuilt scene makes the notice anew
		Start.Session s = town("GameLive");
		assertTrue(s.until("Friends"));
		assertTrue(s.onScreen("tester"));
		s.command("press Tasks");
		assertTrue(s.until("Invite your contacts"));
		// back to the game (its pause notice answered), and in again
		s.command("key BACK");
		tapText(s, "Button ok");
		s.toolbar("GameLive");
		assertTrue(s.until("Weibo"));
		s.command("press Weibo");
		assertTrue(s.until("Write"));
	}

	@Test
	public void achievementsAndLeaderboardsAreListed() throws Exception {
		Start.Session s = world("GameLive");
		assertTrue(s.until("Achievements"));
		s.command("press Achievements");
		assertTrue(s.until("First steps"));
		// back to the game (its pause notice answered), and in again
		s.command("key BACK");
		tapText(s, "Button ok");
		s.toolbar("GameLive");
		assertTrue(s.until("Leaderboards"));
		s.command("press Leaderboards");
		assertTrue(s.until("Wealth"));
	}

	@Test
	public void onlineServiceOffersItsPage() throws Exception {
		Start.Session s = world("客服");
		assertTrue(s.until("Gl support onlineservice notinstall"));
	}

	@Test
	public void homeRechargeLinksReachTheAppAndThePageClosesUnpaid() throws Exception {
		Start.Session s = world("GameLive");
		assertTrue(s.until("Write mail"));
		s.command("press Recharge");
		assertTrue(s.until("Pay with the GamePlus pay app"));
		// this channel has not started the UC SDK
		assertFalse(s.onScreen("UC pay"));
		s.command("press Pay with the GamePlus pay app");
		assertTrue(s.until("Gl pay notinstall"));
		s.command("press Close");
		assertTrue(s.until("Write mail"));
		assertTrue(s.top() instanceof com.nornetia.gameplus.ui.home.HomeActivity);
	}

	@Test
	public void homeReturnsToTheRunningGameAndItsGamesPageOpensTheWall() throws Exception {
		Start.Session s = world("GameLive");
		assertTrue(s.until("Write mail"));
		tapText(s, "[returngame]");
		tapText(s, "Button ok");
		assertTrue(s.top() == s.activity && !s.activity.isFinishing());
		s.toolbar("GameLive");
		assertTrue(s.until("Games"));
		s.command("press Games");
		assertTrue(s.until("Legend: An online role-playing game."));
		tapText(s, "[func]");
		assertTrue(s.until("Recommended"));
	}

	@Test
	public void thePayAppQuestionIsAnsweredOrGoesWithItsPage() throws Exception {
		Start.Session s = world("GameLive");
		assertTrue(s.until("Write mail"));
		s.command("press Recharge");
		assertTrue(s.until("Pay with the GamePlus pay app"));
		// its Cancel, then the device's Back, close the question; the page stays
		s.command("press Pay with the GamePlus pay app");
		tapText(s, "Cancel");
		assertTrue(!s.onScreen("Gl pay notinstall"));
		s.command("press Pay with the GamePlus pay app");
		assertTrue(s.until("Gl pay notinstall"));
		s.command("key BACK");
		assertTrue(!s.onScreen("Gl pay notinstall"));
		assertTrue(s.top() instanceof com.nornetia.gameplus.ui.pay.PayActivity);
		// left open, it goes with the page when that closes
		s.command("press Pay with the GamePlus pay app");
		assertTrue(s.until("Gl pay notinstall"));
		s.command("press Close");
		assertTrue(s.until("Write mail"));
		assertTrue(!s.onScreen("Gl pay notinstall"));
	}
}

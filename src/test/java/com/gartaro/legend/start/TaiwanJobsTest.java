package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.IntroVideoScreen;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Taiwan jobs from the start, in one launch (the game is a process-wide singleton): channel
 * A237 in Taiwan (zh-rTW). The app resumes and the install tracker reports the install once; the
 * login button opens the platform's version check and web login, whose sign-in (/twLogin) leads to
 * the server list; in the world, recharge shows the product list and the stored cards, a product
 * its pay ways, and a pay way its pay page, where the purchase ends unpaid. Then, each from a
 * launch of its own: the first start reported to the tracker, the MyPlay sample's deal results (none
 * shown when the platform is down), and its login opened over the started game.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TaiwanJobsTest {

	final ByteArrayOutputStream seen = new ByteArrayOutputStream();

	@Test
	public void trackerWebLoginProductsAndPurchase() throws Exception {
		System.setProperty("start.language", "zh-rTW");
		Start.Session s = Start.Session.launch("A237", null, new PrintStream(seen, true, "UTF-8"));
		s.until(() -> GameController.getInstance().getCurrentScene() instanceof IntroVideoScreen);
		// the tracker: a resume of the set-up app reports the install, a later one does not
		s.home();
		s.until(() -> !s.tracker.reports.isEmpty());
		assertTrue(seen.toString("UTF-8").contains("[tracker] <- /track/profile?app_id=YOUR_APP_ID_A237"));
		assertEquals("YOUR_APP_ID_A237", s.tracker.reports.get(0).get("app_id"));
		s.home();
		// no report is to come: a second's frames for the tracker to send one
		s.frames(20);
		assertEquals(1, s.tracker.reports.size());
		// the version check and the web login
		s.until(() -> IntroVideoScreen.videoView.isShown());
		s.tap(400, 240);
		assertTrue(s.until("Skip"));
		s.tap(12, 24);
		assertTrue(s.answerSound());
		// this version ran before: the login screen reports it to the platform
		s.activity.getSharedPreferences("MyGameSDK", 0).edit().putString("versionName",
				s.activity.getPackageManager().getPackageInfo(s.activity.getPackageName(), 0).versionName).commit();
		s.tap(400, 302);
		assertTrue(s.until("登入"));
		s.until(() -> seen.toString().contains("[myplay] <- /version/upload"));
		assertTrue(seen.toString("UTF-8").contains("[myplay] <- /version/upload"));
		s.command("fill account tw01");
		s.command("fill password pw");
		s.command("press 登入");
		assertTrue(s.until("Stand-in server"));
		assertTrue(seen.toString("UTF-8").contains("<- /twLogin"));
		// the world's recharge: the product list and the stored cards
		TencentOpenSnsJobsTest.toToolbar(s);
		s.toolbar("充值");
		assertTrue(s.until("名稱：300 元寶"));
		assertTrue(s.onScreen("名稱：MyCard"));
		assertTrue(seen.toString("UTF-8").contains("[myplay] <- /storedcard/list/"));
		// a product, its pay ways, one of them: the pay page, where the purchase ends unpaid
		s.tap(100, 110);
		assertTrue(s.until("名稱：GASH 點數"));
		s.tap(100, 110);
		assertTrue(s.until("付款未完成"));
		assertTrue(seen.toString("UTF-8").contains("productNo=P02"));
		s.tap(375, 439);
	}

	@Test
	public void theFirstStartIsReportedToTheTracker() throws Exception {
		Start.Session s = Start.Session.launch("A237", null, new PrintStream(seen, true, "UTF-8"));
		s.until(() -> !s.tracker.reports.isEmpty());
		assertEquals("YOUR_APP_ID_A237", s.tracker.reports.get(0).get("app_id"));
	}

	@Test
	public void theSamplesDealResultsWithNoOrderSaved() throws Exception {
		Start.Session s = Start.Session.launch("A237", null, new PrintStream(seen, true, "UTF-8"));
		s.command("open com.gartaro.twm.appwithsdkk.DealFail");
		assertTrue(s.until("交易結果"));
		int[] at = s.screen.get("交易結果");
		s.tap(at[0], at[1]);
		android.widget.TextView title = (android.widget.TextView) s.top().findViewById(com.gartaro.legend.R.id.textView2);
		s.until(() -> !"交易失敗".equals(title.getText().toString()));
		assertEquals("[]", title.getText().toString());
	}

	@Test
	public void theSamplesPendingDealsWithThePlatformDown() throws Exception {
		Start.Session s = Start.Session.launch("A237", null, new PrintStream(seen, true, "UTF-8"));
		s.command("open com.gartaro.twm.appwithsdkk.DealFail");
		assertTrue(s.until("待處理交易"));
		s.myplay.stop();
		int[] at = s.screen.get("待處理交易");
		s.tap(at[0], at[1]);
		s.until(() -> ShadowLog.getLogsForTag("aaa").stream().anyMatch(l -> l.msg.equals("DEAL_CHECKER_EXECUTE_FAIL")));
		// the failed check shows no deal list
		android.widget.TextView title = (android.widget.TextView) s.top().findViewById(com.gartaro.legend.R.id.textView2);
		assertEquals("交易失敗", title.getText().toString());
	}

	@Test
	public void theSamplesLoginOverTheStartedGame() throws Exception {
		Start.Session s = Start.Session.launch("A237", null, new PrintStream(seen, true, "UTF-8"));
		s.until(() -> GameController.getInstance().getCurrentScene() instanceof IntroVideoScreen);
		s.until(() -> IntroVideoScreen.videoView.isShown());
		s.tap(400, 240);
		assertTrue(s.until("Skip"));
		s.tap(12, 24);
		assertTrue(s.until("Sound content"));
		s.command("open com.gartaro.twm.appwithsdkk.MainActivity");
		assertTrue(s.until("付款"));
		int[] at = s.screen.get("登入");
		s.tap(at[0], at[1]);
		assertTrue(s.until("帳號"));
		s.command("fill account tw01");
		s.command("fill password pw");
		s.command("press 登入");
		// the sample hands the account to the game's login (/twLogin), whose server list is under it
		s.until(() -> seen.toString().contains("<- /serverlist"));
		s.command("key BACK");
		assertTrue(s.until("Stand-in server"));
		assertTrue(seen.toString("UTF-8").contains("<- /twLogin"));
	}
}

package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;
import com.tencent.android.sdk.OpenApiClient;
import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.hall.GameHallHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Tencent jobs from the start on channel A555, each in a launch of its own (JobsRunner: the
 * game is a process-wide singleton): the QQ game hall signs the user in (SdkLoginCallback →
 * /tencentLogin), who goes on to the role list; the SDK's screens, opened over the game, share a
 * picture and a text to weibo and invite a QQ friend; exit tears the hall's receiver down; in the
 * world, the toolbar's recharge shows the pay page.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TencentJobsTest {

	final ByteArrayOutputStream seen = new ByteArrayOutputStream();

	/**
	 * The channel's sign-in at the start (/tencentLogin), whose session the login screen's button
	 * uses, then the button: the server list.
	 */
	static Start.Session toServerList(String channel, ByteArrayOutputStream seen) throws Exception {
		Start.Session s = Start.Session.launch(channel, null, new PrintStream(seen, true, "UTF-8"));
		assertTrue(s.answerSound());
		// the channel's sign-in at the start done (/tencentLogin), whose session the button uses, and the
		// login screen built
		s.until(() -> seen.toString().contains("<- /tencentLogin") && com.belromex.game.client.GameServerClient.loggedIn
				&& com.belromex.game.SceneLoader.loaded);
		s.tap(400, 302);
		boolean listed = s.until("Stand-in server");
		// on failure, what the session printed
		assertTrue(seen.toString("UTF-8"), listed);
		return s;
	}

	/** The channel's login, then the login screen's button, the server and the role list. */
	static Start.Session toRoleList(String channel, ByteArrayOutputStream seen) throws Exception {
		Start.Session s = toServerList(channel, seen);
		s.tap(400, 114);
		assertTrue(s.until("Role select create"));
		assertTrue(seen.toString("UTF-8").contains("<- /tencentLogin"));
		return s;
	}

	static void posted(Start.Session s, int posts) throws Exception {
		s.until(() -> s.tencent.weibo.size() >= posts);
	}

	@Test
	public void hallLoginSharesInvitesAndTearsDown() throws Exception {
		Start.Session s = toRoleList("A555", seen);
		assertTrue(seen.toString("UTF-8").contains("[toast] 登录成功"));
		// a picture shared to weibo
		File picture = File.createTempFile("share", ".png");
		s.command("png " + picture);
		s.command("open com.tencent.android.sdk.view.ShareAppWithPicActivity content_bundle_key=看我的装备 filepath_bundle_key=" + picture);
		assertTrue(s.until("分享"));
		s.tap(400, 408);
		posted(s, 1);
		assertTrue(s.tencent.weibo.get(0).contains("[picture "));
		s.key(android.view.KeyEvent.KEYCODE_BACK);
		// a text to weibo
		s.command("open com.tencent.android.sdk.view.WeiboShareActivity self_gamename_bundle_key=传奇");
		assertTrue(s.until("传奇"));
		s.type("一起来玩");
		s.tap(400, 202);
		posted(s, 2);
		assertTrue(s.tencent.weibo.get(1).endsWith("一起来玩"));
		s.key(android.view.KeyEvent.KEYCODE_BACK);
		// a friend invited: four left to invite
		s.command("open com.tencent.android.sdk.view.InviteContactGridActivity");
		assertTrue(s.until("5 friends"));
		// the grid of friends filled
		s.until(() -> ((android.widget.GridView) s.top().findViewById(com.tencent.android.sdk.ResourceIds.grid01)).getChildCount() > 0);
		s.tap(133, 323);
		assertTrue(s.until("4 friends"));
		assertTrue(seen.toString("UTF-8").contains("<- /invitation/hall"));
		s.key(android.view.KeyEvent.KEYCODE_BACK);
		// exit from the login screen
		assertTrue(s.until("Role select relogin"));
		s.tap(685, 402);
		assertTrue(s.until("Login menu exit"));
		s.tap(700, 451);
		assertTrue(s.activity.isFinishing());
		s.until(() -> shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.tencent.qqgame.action.hallreceiver")).isEmpty());
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.tencent.qqgame.action.hallreceiver")).size());
	}

	/** The hall's answer with an error (1000, its timeout) or with no proxy list: the sign-in hears it failed. */
	@Test
	public void hallAnswersThatSignNoOneInFail() {
		OpenApiClient.setContext(RuntimeEnvironment.getApplication());
		List<Integer> failures = new ArrayList<Integer>();
		GameHallHandler hall = new GameHallHandler(new SdkCallback() {
			public void onSuccess(String response, int requestType) {
			}

			public void onFailure(SdkCallException e) {
				failures.add(e.getErrorCode());
			}
		});
		Bundle timeout = new Bundle();
		timeout.putInt("RESULT_ID", 1000);
		hall.handleMessage(Message.obtain(hall, 2, timeout));
		Bundle noProxies = new Bundle();
		noProxies.putInt("RESULT_ID", 0);
		hall.handleMessage(Message.obtain(hall, 2, noProxies));
		assertEquals(Arrays.asList(1000, -1), failures);
	}

	/** The toolbar's recharge in the world: the pay page, given to the WebView as data, shows the unpaid order and leads back. */
	@Test
	public void rechargeShowsThePayPage() throws Exception {
		Start.Session s = toServerList("A555", seen);
		TencentOpenSnsJobsTest.toToolbar(s);
		s.toolbar("充值");
		assertTrue(s.until("未支付"));
		assertTrue(s.web().text().startsWith("QQ支付"));
		// its way back to the game closes the page, unpaid
		assertTrue(s.web().click("返回游戏"));
		assertTrue(s.top() == s.activity);
	}
}

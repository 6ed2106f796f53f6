package com.gartaro.legend.start;

import static org.junit.Assert.assertTrue;

import com.gartaro.legend.host.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Tencent jobs from the start on channel A555: the QQ game hall signs the user in
 * (SdkLoginCallback → /tencentLogin), who goes on to the role list. One launch a class: the game
 * is a process-wide singleton.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TencentJobsTest {

	final ByteArrayOutputStream seen = new ByteArrayOutputStream();

	/** The channel's login, then the login screen's button, the server and the role list. */
	static Start.Session toRoleList(String channel, ByteArrayOutputStream seen) throws Exception {
		Start.Session s = Start.Session.launch(channel, null, new PrintStream(seen, true, "UTF-8"));
		assertTrue(s.until("Sound content"));
		s.tap(320, 262);
		s.tap(400, 302);
		assertTrue(s.until("Stand-in server"));
		s.tap(400, 114);
		assertTrue(s.until("Role select create"));
		return s;
	}

	@Test
	public void hallLoginReachesTheRoleList() throws Exception {
		toRoleList("A555", seen);
		String log = seen.toString("UTF-8");
		assertTrue(log.contains("<- /tencentLogin"));
		assertTrue(log.contains("[toast] 登录成功"));
	}
}

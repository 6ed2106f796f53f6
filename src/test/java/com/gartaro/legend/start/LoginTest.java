package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Signing in on the default channel, picking the server, creating a role: into the world. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginTest {

	@Test
	public void loginEntersTheWorld() throws Exception {
		Start.Session s = LaunchTest.toLoginScreen();
		s.tap(400, 150);
		s.type("player");
		s.tap(400, 200);
		s.type("123456");
		s.tap(320, 302);
		assertTrue(s.until("Stand-in server"));
		s.tap(400, 114);
		assertTrue(s.until("Role select create"));
		s.tap(295, 402);
		assertTrue(s.until("Role create select"));
		// the random name comes in
		s.frames(20);
		s.tap(500, 402);
		for (int i = 0; i < 200 && GameController.getInstance().sceneId != 5; i++) {
			s.frames(1);
		}
		assertEquals(5, GameController.getInstance().sceneId);
	}
}

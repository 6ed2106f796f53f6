package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.gartaro.legend.host.Start;
import com.quararex.legend.server.standin.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A returning player signs in on the default channel, picks the server and a role: through the game server login into the world scene. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginTest {

	@Test
	public void loginEntersTheWorld() throws Exception {
		Start.Session s = LaunchTest.toLoginScreen();
		// a role that has been in the world before, so it skips the novice tutorial
		ServerState.Role returning = ServerState.createRole(ServerState.login("player"), ServerState.SERVER_ID,
				"Returner", (byte) 1, (byte) 0, "1");
		returning.status = 2;
		s.tap(400, 150);
		s.type("player");
		s.tap(400, 200);
		s.type("123456");
		s.tap(320, 302);
		assertTrue(s.until("Stand-in server"));
		s.tap(400, 114);
		assertTrue(s.until("Role select create"));
		assertTrue(s.until("Returner"));
		s.tap(400, 117);
		s.tap(100, 402);
		for (int i = 0; i < 200 && GameController.getInstance().sceneId != 5; i++) {
			s.frames(1);
		}
		assertEquals(5, GameController.getInstance().sceneId);
		assertTrue(!StateManager.getInstance().isNoviceState());
	}
}

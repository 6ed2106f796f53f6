package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.gartaro.legend.host.Start;
import com.quararex.legend.server.standin.GameServer;
import com.quararex.legend.server.standin.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Leaving the world from the start: to the role list by the exit window, the server's kick, a
 * lost connection; each job comes back into the world for the next. One test runs them in turn,
 * as Robolectric resets the device's network and text glyphs between test methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LeaveJobsTest {

	@Test
	public void leavingTheWorldAndComingBack() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(380, 20);
		theExitWindowLeavesForTheRoleList(s);
		theServersKickIsShownThenLeavesForTheLogin(s);
		aLostConnectionAsksToLogInAgain(s);
	}

	private static void tap(Start.Session s, String text) throws Exception {
		assertTrue(text, s.until(text));
		int[] at = s.screen.get(text);
		s.tap(at[0], at[1]);
	}

	private static ServerState.Role returner() {
		for (ServerState.Role r : ServerState.roles()) {
			if (r.name.equals("Returner")) {
				return r;
			}
		}
		return null;
	}

	/** From the login panel, signed in again as player, back into the world with Returner. */
	private static void logInAgain(Start.Session s) throws Exception {
		tap(s, "Login login");
		s.tap(400, 150);
		s.type("player");
		s.tap(400, 200);
		s.type("123456");
		s.tap(320, 302);
		assertTrue(s.until("Stand-in server"));
		s.tap(400, 114);
		backIn(s);
	}

	private static void backIn(Start.Session s) throws Exception {
		assertTrue(s.until("Returner"));
		s.tap(400, 117);
		s.tap(100, 402);
		assertTrue(s.untilLoaded());
	}

	private static void theExitWindowLeavesForTheRoleList(Start.Session s) throws Exception {
		s.toolbar("退出");
		assertTrue(s.until("Pause exit select"));
		s.frames(10);
		tap(s, "Pause exit select");
		tap(s, "Button ok");
		assertTrue(s.until("Role select create"));
		assertEquals(4, GameController.getInstance().sceneId);
		backIn(s);
	}

	private static void theServersKickIsShownThenLeavesForTheLogin(Start.Session s) throws Exception {
		GameServer.running().kick(returner(), "Kicked by the operator.");
		assertTrue(s.until("Kicked by the operator."));
		tap(s, "Button ok");
		assertTrue(s.until("Login login"));
		assertEquals(4, GameController.getInstance().sceneId);
		logInAgain(s);
	}

	private static void aLostConnectionAsksToLogInAgain(Start.Session s) throws Exception {
		GameServer.running().kick(returner(), null);
		assertTrue(s.until("Notice relogin"));
		tap(s, "Button ok");
		assertTrue(s.until("Login login"));
		logInAgain(s);
	}
}

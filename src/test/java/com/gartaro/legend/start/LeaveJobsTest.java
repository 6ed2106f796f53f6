package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.packets.PacketSender;
import com.gartaro.legend.AppState;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;
import com.quararex.legend.server.standin.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Leaving the world from the start: by the exit window to the role list and back in, by the
 * server's kick, by a lost connection.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LeaveJobsTest {

	private static Start.Session enter() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(380, 20);
		return s;
	}

	private static void tap(Start.Session s, String text) throws Exception {
		assertTrue(text, s.until(text));
		int[] at = s.screen.get(text);
		s.tap(at[0], at[1]);
	}

	@Test
	public void theExitWindowLeavesForTheRoleListAndTheRoleComesBackIn() throws Exception {
		Start.Session s = enter();
		s.toolbar("退出");
		assertTrue(s.until("Pause exit select"));
		s.still("Pause exit select");
		tap(s, "Pause exit select");
		tap(s, "Button ok");
		assertTrue(s.until("Role select create"));
		assertEquals(4, GameController.getInstance().sceneId);
		assertTrue(s.until("Returner"));
		s.tap(400, 117);
		s.tap(100, 402);
		assertTrue(s.untilLoaded());
	}

	@Test
	public void theAccountExitLogsOutAndTheSavedAccountSignsInAgain() throws Exception {
		Start.Session s = enter();
		String session = AppState.defaultPassword;
		s.toolbar("退出");
		tap(s, "Pause exit accounts");
		tap(s, "Button ok");
		assertTrue(s.until("Login login"));
		assertNull(ServerState.session(AppState.lastSyncTime, session));
		// the account field shows the account saved at the last sign-in
		assertTrue(s.onScreen("player"));
		// the loader has built the login screen anew (its frames wait for it)
		s.until(() -> com.belromex.game.SceneLoader.loaded);
		s.tap(400, 200);
		s.type("123456");
		// the login button takes no press within 5 s of the last (LoginGameButtonListener)
		s.until(() -> System.currentTimeMillis() - GameController.getInstance().oneKeyTime > 5000);
		s.tap(320, 302);
		tap(s, "Stand-in server");
		// the role list, the server list gone
		assertTrue(s.until(() -> s.onScreen("Returner") && !s.onScreen("Server section title")));
		s.tap(400, 117);
		s.tap(100, 402);
		assertTrue(s.untilLoaded());
	}

	@Test
	public void theServersKickIsShownThenLeavesForTheLogin() throws Exception {
		Start.Session s = enter();
		s.command("server kick Kicked by the operator.");
		assertTrue(s.until("Kicked by the operator."));
		tap(s, "Button ok");
		assertTrue(s.until("Login login"));
		assertEquals(4, GameController.getInstance().sceneId);
	}

	/** The connection lost after the kick (-8888) logs the session out and leaves the kick's text shown. */
	@Test
	public void theKicksTextStaysWhenTheConnectionIsLostAfterIt() throws Exception {
		Start.Session s = enter();
		s.command("server kick Kicked by the operator.");
		assertTrue(s.until("Kicked by the operator."));
		String session = AppState.defaultPassword;
		PacketSender.sendDisconnectCommand();
		s.until(() -> ServerState.session(AppState.lastSyncTime, session) == null);
		assertTrue(s.onScreen("Kicked by the operator.") && !s.onScreen("Notice relogin"));
	}

	@Test
	public void aLostConnectionAsksToLogInAgainAndLogsTheSessionOut() throws Exception {
		Start.Session s = enter();
		String session = AppState.defaultPassword;
		s.command("server drop");
		assertTrue(s.until("Notice relogin"));
		tap(s, "Button ok");
		assertTrue(s.until("Login login"));
		assertNull(ServerState.session(AppState.lastSyncTime, session));
	}

	/**
	 * The login screen's exit on channel A259: its tip (the game channel's address) answered with
	 * the first button stays, with its exit button ends the app.
	 */
	@Test
	public void theExitTipOfChannel259StaysOrExits() throws Exception {
		System.setProperty("start.channel", "A259");
		Start.Session s = Start.Session.toLoginScreen();
		tap(s, "Login menu exit");
		tap(s, "Ok");
		s.until(() -> !s.onScreen("g.10086.cn"));
		assertTrue(s.onScreen("Login login") && !s.onScreen("g.10086.cn") && !s.activity.isFinishing());
		// a button takes no second press within 320 ms
		s.frames(10);
		tap(s, "Login menu exit");
		tap(s, "Guild exit");
		s.until(() -> s.activity.isFinishing());
		assertTrue(s.activity.isFinishing());
	}

	/** The pause menu's exit on channel A259 logs out and shows the tip, whose Ok ends the game. */
	@Test
	public void theExitGameOfChannel259EndsTheGameAfterItsTip() throws Exception {
		System.setProperty("start.channel", "A259");
		Start.Session s = enter();
		s.toolbar("退出");
		s.still("Pause exit game");
		tap(s, "Pause exit game");
		tap(s, "Ok");
		s.until(() -> s.activity.isFinishing());
		assertTrue(s.activity.isFinishing());
	}
}

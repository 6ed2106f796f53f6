package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.client.element.GameItem;
import com.belromex.game.packets.StateManager;
import com.belromex.game.script.ScriptRunner;
import com.gartaro.legend.AppState;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;
import com.quararex.legend.server.standin.ServerState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sign-in jobs on the default channel, from the login screen, each from a launch of its own. */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginJobsTest {

	@Test
	public void aWrongPasswordIsRefusedWithThePlatformsMessage() throws Exception {
		Start.Session s = Start.Session.toLoginScreen();
		s.tap(400, 150);
		s.type("player");
		s.tap(400, 200);
		s.type("wrong");
		s.tap(320, 302);
		s.until(() -> "Wrong account or password.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Wrong account or password.", ShadowToast.getTextOfLatestToast());
		assertFalse(s.onScreen("Stand-in server"));
		assertEquals(4, GameController.getInstance().sceneId);
	}

	@Test
	public void theOneKeyLoginTakesTheMobileNumberAndItsSmsCodeThenEntersWithANewRole() throws Exception {
		Start.Session s = Start.Session.toLoginScreen();
		s.tap(480, 302);
		assertTrue(s.until("Mobile number"));
		s.type("13800000000");
		s.tap(36, 220);
		assertTrue(s.until("[edit_input_code]"));
		// a wrong code asks again; the code sent by SMS (the stand-in's first of a run) signs in
		s.type("000000");
		s.tap(36, 220);
		assertTrue(s.until("[edit_input_code]"));
		s.type("788006");
		s.tap(36, 220);
		// one key: the last server and its first role, here a new one the server names
		assertTrue(s.untilLoaded());
		ServerState.Account a = ServerState.session(AppState.lastSyncTime, AppState.defaultPassword);
		assertEquals("13800000000", a.name);
		assertEquals(a.roles.get(0).name, GameController.getInstance().hero.getName());
		assertTrue(StateManager.getInstance().isNoviceState());
	}

	@Test
	public void aRoleIsCreatedAfterAnEmptyNameIsRefusedAndEntersTheTutorial() throws Exception {
		Start.Session s = Start.Session.toRoleScreen();
		s.tap(295, 402);
		// the create window with the name the login server drew (/randomname), which the typed one replaces
		s.until(() -> s.onScreen("Role create select") && !s.onScreen("Role create hint"));
		s.tap(475, 85);
		s.type("");
		s.tap(500, 402);
		assertTrue(s.until("Role create notice null"));
		assertTrue(names().isEmpty());
		s.tap(402, 293);
		s.tap(475, 85);
		s.type("Alpha");
		s.tap(500, 402);
		// a new role goes into the novice tutorial, whose scene finishes loading
		assertTrue(s.untilLoaded());
		assertTrue(StateManager.getInstance().isNoviceState());
	}

	@Test
	public void aRoleIsDeleted() throws Exception {
		ServerState.Account a = ServerState.login("player");
		ServerState.createRole(a, ServerState.SERVER_ID, "Alpha", (byte) 1, (byte) 0, "1");
		ServerState.createRole(a, ServerState.SERVER_ID, "Beta", (byte) 2, (byte) 1, "1");
		Start.Session s = Start.Session.toRoleScreen();
		assertTrue(s.until("Beta"));
		assertEquals("[Alpha, Beta]", names().toString());
		s.tap(400, 181);
		s.tap(490, 402);
		s.until(() -> !names().contains("Beta"));
		assertEquals("[Alpha]", names().toString());
		assertFalse(s.onScreen("Beta"));
	}

	@Test
	public void enteringLoadsTheWorldAndTheHeartbeatCrosses() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		GameController game = GameController.getInstance();
		assertEquals(5, game.sceneId);
		assertEquals(3, game.loginMode);
		// the first heartbeat goes out at once; the server's answer clears it
		for (int i = 0; i < 100 && (game.packetHandler.lastPingTime < 0 || game.packetHandler.pingPending); i++) {
			Thread.sleep(20);
			s.frames(1);
		}
		assertTrue(game.packetHandler.lastPingTime > 0);
		assertFalse(game.packetHandler.pingPending);
	}

	@Test
	public void aSecondRoleIsCreatedThroughTheScreensThenTheFirstIsChosen() throws Exception {
		ServerState.createRole(ServerState.login("player"), ServerState.SERVER_ID, "Alpha", (byte) 1, (byte) 0, "1").status = 2;
		Start.Session s = Start.Session.toRoleScreen();
		s.tap(295, 402);
		s.until(() -> s.onScreen("Role create select") && !s.onScreen("Role create hint"));
		s.tap(475, 85);
		s.type("Beta");
		s.tap(500, 402);
		// the new role's tutorial: its wolf killed, continue leads into the town
		assertTrue(s.until("Welcome to the Dreamland"));
		s.tap(744, 392);
		assertTrue(s.until("Tap the wolf to fight it."));
		s.tap(744, 392);
		// the script waits for the wolf's death; walked near, the wolf comes and bites
		s.until(() -> ScriptRunner.getInstance().isCommandNamed("CheckHp"));
		s.tap(380, 20);
		int hp = GameController.getInstance().hero.getHp();
		s.tap(400, 420);
		s.until(() -> GameController.getInstance().hero.getHp() < hp);
		int[] wolf = s.still("Wolf");
		s.tap(wolf[0], wolf[1] + 30);
		assertTrue(s.until("Well fought"));
		s.tap(744, 392);
		assertTrue(s.until("map_mengjing"));
		// the exit window back to the role list, which shows both, the sound question gone
		s.tap(380, 20);
		s.toolbar("退出");
		assertTrue(s.until("Pause exit select"));
		int[] at = s.still("Pause exit select");
		s.tap(at[0], at[1]);
		assertTrue(s.until("Button ok"));
		s.tap(200, 145);
		assertTrue(s.until("Role select create"));
		assertTrue(s.until("Beta  Role"));
		assertEquals("[Alpha, Beta]", names().toString());
		assertFalse(s.onScreen("Sound content"));
		s.tap(400, 117);
		s.tap(100, 402);
		assertTrue(s.untilLoaded());
		assertEquals("Alpha", GameController.getInstance().hero.getName());
	}

	/** The roles of the role screen's list, as the login server last sent them. */
	private static List<String> names() {
		List<String> names = new ArrayList<String>();
		for (Object r : GameController.getInstance().roleSlots) {
			names.add(((GameItem) r).title);
		}
		return names;
	}

	/** The login server holds a newer client: the update downloads its package, hands it to the installer and exits. */
	@Test
	public void aNewerClientIsDownloadedForTheInstaller() throws Exception {
		System.setProperty("standin.clientVersion", "1.1");
		Start.Session s = Start.Session.launch(null, null, System.out);
		s.until(() -> s.activity.isFinishing());
		assertTrue(s.activity.isFinishing());
		assertTrue(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/sdcard/Legend.apk")), "UTF-8")
				.startsWith("Legend client 1.1 "));
	}

	@Test
	public void theQqHallSignInHoldsAfterTheRoleListsRelogin() throws Exception {
		Start.Session s = TencentJobsTest.toRoleList("A555", new java.io.ByteArrayOutputStream());
		s.tap(685, 402);
		assertTrue(s.until("Login menu exit"));
		// the login button goes on with the hall's sign-in, to the server list and the roles
		s.tap(400, 302);
		assertTrue(s.until("Stand-in server"));
		s.tap(400, 114);
		assertTrue(s.until("Role select create"));
	}

	/**
	 * The create screen's refresh button brings the server's random names, each whole in the name
	 * box of 7 letters (eighty of them: one in thirty of two syllables would have 8).
	 */
	@Test
	public void theRandomNamesFitTheNameBox() throws Exception {
		Start.Session s = Start.Session.toRoleScreen();
		s.tap(295, 402);
		String last = "";
		for (int n = 0; n < 80; n++) {
			for (int i = 0; i < 100 && (GameController.getInstance().roleNameInput.textBox.getText().equals(last)
					|| GameController.getInstance().roleNameInput.textBox.getText().startsWith("Role create")); i++) {
				s.frames(1);
			}
			last = GameController.getInstance().roleNameInput.textBox.getText();
			assertTrue(last, last.length() <= 7);
			// the button takes no press within 320 ms of the last (UiButton)
			Thread.sleep(350);
			s.tap(640, 85);
		}
	}
}

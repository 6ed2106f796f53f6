package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.Level;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fight jobs of a new role's tutorial, which the client answers itself: the script and the wolf's Lua AI. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FightTutorialJobsTest {

	/**
	 * The script shows the elder's lines (a tap inside the dialog goes on), the camera goes to the
	 * wolf the level places and the script waits for its death; walked near, the wolf's Lua AI
	 * comes and bites the hero; a tap on the wolf kills it and the script goes on.
	 */
	@Test
	public void theTutorialWolfsLuaAiBitesAndATapKillsIt() throws Exception {
		Start.Session s = Start.Session.enterTutorial();
		assertTrue(StateManager.getInstance().isNoviceState());
		assertTrue(s.until("Welcome to the Dreamland"));
		s.tap(744, 392);
		assertTrue(s.until("Tap the wolf to fight it."));
		s.tap(744, 392);
		for (int i = 0; i < 100 && !ScriptRunner.getInstance().isCommandNamed("CheckHp"); i++) {
			s.frames(1);
		}
		assertTrue(ScriptRunner.getInstance().isCommandNamed("CheckHp"));
		Role wolf = (Role) GameController.findActor(Level.ObjType.MONSTER, "1");
		RoleActor hero = GameController.getInstance().hero;
		assertEquals(60, wolf.getHp());
		// the hero stands on the level's spawn point
		assertEquals(10, hero.getX());
		// the friends panel closed, the ground below the hero: it walks near the wolf
		s.tap(380, 20);
		int hp = hero.getHp();
		s.tap(400, 420);
		for (int i = 0; i < 200 && hero.getHp() == hp; i++) {
			s.frames(1);
		}
		assertTrue("the wolf bites", hero.getHp() < hp);
		s.frames(5);
		int[] name = s.screen.get("Wolf");
		s.tap(name[0], name[1] + 30);
		assertTrue(s.until("Well fought"));
		assertEquals(0, wolf.getHp());
	}
}

package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.Role;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.Level;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fight jobs from the start: skills on monsters, their Lua AI, auto-fight, the tutorial, solo dungeons, scripts, results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FightJobsTest {

	/**
	 * A new role's tutorial, answered by the client itself: its script shows the elder's lines, a
	 * tap inside the dialog goes on to the next, the camera goes to the wolf the level places, and
	 * the script then waits for the wolf's death.
	 */
	@Test
	public void theTutorialScriptRunsWithoutTheServer() throws Exception {
		Start.Session s = Start.Session.enterTutorial();
		assertTrue(StateManager.getInstance().isNoviceState());
		assertTrue(s.until("Welcome to the Dreamland"));
		s.tap(744, 392);
		assertTrue(s.until("Tap the wolf to fight it."));
		s.tap(744, 392);
		assertTrue(s.until("Wolf"));
		for (int i = 0; i < 100 && !ScriptRunner.getInstance().isCommandNamed("CheckHp"); i++) {
			s.frames(1);
		}
		assertTrue(ScriptRunner.getInstance().isCommandNamed("CheckHp"));
		Role wolf = (Role) GameController.findActor(Level.ObjType.MONSTER, "1");
		assertEquals(60, wolf.getHp());
		// the hero stands on the level's spawn point
		assertEquals(10, GameController.getInstance().hero.getX());
	}
}

package com.gartaro.legend.start;

import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.role.PlayerRole;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The HUD's jobs from the world, as a user runs them: the friend list that the world opens is
 * closed, the menu button (top left) slides in the toolbar (the bubble panel at the top, the bar at
 * the bottom), and a toolbar button, tapped where it shows, opens its window.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HudJobsTest {

	/** The world, the friend list closed. */
	static Start.Session world() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(380, 20);
		return s;
	}

	/** Taps a text where it shows. */
	static void tap(Start.Session s, String text) throws Exception {
		int[] at = s.screen.get(text);
		s.tap(at[0], at[1]);
	}

	@Test
	public void missionIsAcceptedWalkedToAndHandedIn() throws Exception {
		Start.Session s = world();
		s.toolbar("任务");
		assertTrue(s.until("The elder has a task for you."));
		// the auto-walk: the hero leaves the centre tile 10,10 for the Elder, who offers the task
		s.tap(243, 415);
		assertTrue(MissionManager2.searchingPath);
		assertTrue(s.until("Accept the task"));
		PlayerRole hero = GameController.getInstance().gameScene.playerRole;
		assertTrue(hero.getX() != 10 || hero.getY() != 10);
		tap(s, "Accept the task");
		s.frames(10);
		// accepted, it is handed in at the Elder: a tap on him (below his name)
		int[] elder = s.screen.get("Elder");
		s.tap(elder[0], elder[1] + 30);
		assertTrue(s.until("Hand in the task"));
		tap(s, "Hand in the task");
		// the first mission handed in earns an achievement, which the server pushes
		assertTrue(s.until("First steps"));
	}

	@Test
	public void skillLevelUpWaitsForTheLevel() throws Exception {
		Start.Session s = world();
		s.toolbar("技能");
		assertTrue(s.until("Moon Blade"));
		assertTrue(s.onScreen("Skill need level5"));
		assertTrue(s.onScreen("Skill not suffice condition"));
	}

	@Test
	public void robotOptionsOpen() throws Exception {
		Start.Session s = world();
		s.toolbar("内挂");
		assertTrue(s.until("Robot potion setup hp setup"));
		assertTrue(s.onScreen("Robot protect setup return"));
	}
}

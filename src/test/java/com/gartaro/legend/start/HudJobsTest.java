package com.gartaro.legend.start;

import static org.junit.Assert.assertTrue;

import com.belromex.game.mission2.MissionManager2;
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

	@Test
	public void missionIsTrackedAndWalkedTo() throws Exception {
		Start.Session s = world();
		s.toolbar("任务");
		assertTrue(s.until("The elder has a task for you."));
		assertTrue(s.onScreen("Elder"));
		// auto-walk to the mission's NPC
		s.tap(243, 415);
		s.frames(5);
		assertTrue(MissionManager2.searchingPath);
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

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
 * closed, the menu button (top left) slides in the toolbar's two rows, and a toolbar button opens
 * its window.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HudJobsTest {

	/** The world, with the toolbar's rows shown. */
	static Start.Session toolbar() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(380, 20);
		s.tap(8, 8);
		s.frames(10);
		return s;
	}

	@Test
	public void missionIsTrackedAndWalkedTo() throws Exception {
		Start.Session s = toolbar();
		// the top row's fourth button: the missions
		s.tap(487, 34);
		assertTrue(s.until("The elder has a task for you."));
		assertTrue(s.onScreen("Elder"));
		// auto-walk to the mission's NPC
		s.tap(243, 415);
		s.frames(5);
		assertTrue(MissionManager2.searchingPath);
	}

	@Test
	public void skillLevelUpWaitsForTheLevel() throws Exception {
		Start.Session s = toolbar();
		s.tap(407, 34);
		assertTrue(s.until("Moon Blade"));
		assertTrue(s.onScreen("Skill need level5"));
		assertTrue(s.onScreen("Skill not suffice condition"));
	}

	@Test
	public void robotOptionsOpen() throws Exception {
		Start.Session s = toolbar();
		// the bottom row's first button: the robot
		s.tap(72, 432);
		assertTrue(s.until("Robot potion setup hp setup"));
		assertTrue(s.onScreen("Robot protect setup return"));
	}
}

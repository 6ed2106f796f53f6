package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start up to the login screen, as a user runs it: resource install, the update check
 * answered by the stand-in login server, splash, the intro skipped by a tap, the sound question.
 * The game is a process-wide singleton: the pom runs each class of this package in its own JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LaunchTest {

	@Test
	public void launchReachesTheLoginScreen() throws Exception {
		Start.Session s = Start.Session.toLoginScreen();
		assertEquals(4, GameController.getInstance().sceneId);
		assertTrue(s.onScreen("Login hint accounts"));
		assertTrue(s.onScreen("Login login"));
	}
}

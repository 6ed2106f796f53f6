package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.IntroVideoScreen;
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

	static Start.Session toLoginScreen() throws Exception {
		Start.Session s = Start.Session.launch(null, null, System.out);
		for (int i = 0; i < 600 && !(GameController.getInstance().getCurrentScene() instanceof IntroVideoScreen); i++) {
			s.frames(1);
		}
		// the video starts playing
		s.frames(5);
		s.tap(400, 240);
		assertTrue(s.onScreen("Skip"));
		s.tap(12, 24);
		assertTrue(s.until("Sound content"));
		s.tap(320, 262);
		return s;
	}

	@Test
	public void launchReachesTheLoginScreen() throws Exception {
		Start.Session s = toLoginScreen();
		assertEquals(4, GameController.getInstance().sceneId);
		assertTrue(s.onScreen("Login hint accounts"));
		assertTrue(s.onScreen("Login login"));
	}
}

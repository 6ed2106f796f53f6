package com.gartaro.legend.start;

import static org.junit.Assert.assertTrue;

import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 11's jobs in the world, as a user taps them: chat, friends, team, mail, guild. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SocialJobsTest {

	/** Into the world, the friend list shown at the entry closed, the HUD's function bar up. */
	static Start.Session toFunctionBar() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.tap(10, 10);
		s.frames(20);
		return s;
	}

	/** The social button opens the chatting screen; a line with an emoticon goes to the world channel. */
	@Test
	public void sayALineWithAnEmoticonInTheWorldChannel() throws Exception {
		Start.Session s = toFunctionBar();
		s.toolbar("社交");
		assertTrue(s.until("Chatting channel world"));
		s.tap(247, 68);
		s.frames(5);
		s.tap(420, 432);
		s.type("Hello all");
		// the shortcuts: the first emoticon
		s.tap(192, 432);
		s.frames(5);
		s.tap(34, 76);
		s.frames(5);
		assertTrue(s.onScreen("Hello all(e 01)"));
		s.tap(720, 432);
		// the line comes back from the server under the speaker's name
		assertTrue(s.until("Returner"));
	}
}

package com.gartaro.legend.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Talking to an NPC from the start: a tap on the Elder (his name is drawn over his head) opens his dialog and options. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NpcTalkJobsTest {

	@Test
	public void aTapOnTheElderOpensHisDialog() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		// the friends panel's close corner
		s.tap(380, 20);
		s.frames(5);
		int[] name = s.screen.get("Elder");
		assertNotNull(name);
		s.tap(name[0], name[1] + 30);
		assertTrue(s.until("Will you help the village?"));
		assertTrue(s.onScreen("Accept the task"));
	}
}

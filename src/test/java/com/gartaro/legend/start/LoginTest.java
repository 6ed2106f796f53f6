package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A returning player signs in on the default channel, picks the server and a role: through the game server login into the world scene. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginTest {

	@Test
	public void loginEntersTheWorld() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		assertEquals(5, GameController.getInstance().sceneId);
		assertEquals(3, GameController.getInstance().loginMode);
		assertTrue(!StateManager.getInstance().isNoviceState());
	}
}

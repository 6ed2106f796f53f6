package com.nornetia.gameplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.nornetia.gameplus.api.GLUser;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.service.login.GLSndaLoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamePlusLoginTest extends GamePlusTestBase {

	@Test
	public void rightPasswordSignsInAtThePlatform() {
		game();
		GLUser user = signIn("player2", "123456");
		assertEquals("player2", user.name);
		assertEquals("player2", GamePlus.getWoaLoginName());
		assertNotNull(GamePlus.getUserSid());
	}

	@Test
	public void wrongPasswordIsRefusedWithTheSdkMessage() {
		game();
		final boolean[] called = new boolean[1];
		GLSndaLoginService.loginByPwd(activity, "player", "654321", new GLUserCB() {
			public void onSuccess(GLUser u) {
				called[0] = true;
			}

			public void onFailure(String error) {
				called[0] = true;
			}
		});
		waitFor(new Condition() {
			public boolean met() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("Wrong account or password.", ShadowToast.getTextOfLatestToast());
		assertFalse(called[0]);
	}
}

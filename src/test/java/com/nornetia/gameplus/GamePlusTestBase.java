/*
 * Shared setup for the GamePlus tests. The servers start once per class, game() creates an
 * Activity and registers the game on it, and signIn logs in on that Activity, so game() must run
 * before signIn. The login and later calls finish through waitFor, which keeps idling the main
 * looper until a condition holds.
 */
package com.nornetia.gameplus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.nornetia.gameplus.api.GLUser;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.service.login.GLSndaLoginService;
import com.nornetia.gameplus.server.GamePlusServer;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

/** Starts the GamePlus stand-in servers and signs in the way the game does (message 14). */
public abstract class GamePlusTestBase {

	protected Activity activity;

	@BeforeClass
	public static void servers() throws Exception {
		GamePlusServer.start();
	}

	protected Activity game() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		GamePlus.registerGame(activity, "YOUR_GAME_ID", "YOUR_GAME_KEY");
		return activity;
	}

	protected GLUser signIn(String account, String password) {
		final GLUser[] user = new GLUser[1];
		// onFailure does nothing, so a refused login shows up only as waitFor's timed-out
		// assertion after ten seconds.
		GLSndaLoginService.loginByPwd(activity, account, password, new GLUserCB() {
			public void onSuccess(GLUser u) {
				user[0] = u;
			}

			public void onFailure(String error) {
			}
		});
		waitFor(new Condition() {
			public boolean met() {
				return user[0] != null;
			}
		});
		return user[0];
	}

	protected interface Condition {
		boolean met();
	}

	/** runs the main thread until the condition holds (requests answer on worker threads) */
	protected static void waitFor(Condition c) {
		long end = System.currentTimeMillis() + 10000;
		while (!c.met()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// One last idle runs the work posted by the step that met the condition before the caller
		// reads any results.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

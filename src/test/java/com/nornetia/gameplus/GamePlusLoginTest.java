/*
 * Checks GLSndaLoginService sign-in by password, with a right password, a wrong one, and empty or
 * blank ones, and by phone. In the phone test the user confirms the SMS fee, types a number, and
 * the test reads the six-digit code from what the sign-in printed to System.out before typing it
 * in. Dialogs are found through ShadowDialog, callbacks store into final arrays, and waitFor
 * covers the asynchronous steps.
 */
package com.nornetia.gameplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
		// signIn from the test base returns the signed-in GLUser.
		GLUser user = signIn("player2", "123456");
		assertEquals("player2", user.name);
		assertEquals("player2", GamePlus.getWoaLoginName());
		assertNotNull(GamePlus.getUserSid());
	}

	@Test
	public void wrongPasswordIsRefusedWithTheSdkMessage() {
		game();
		// Set by either callback; the wrong password must be reported only by the toast, with
		// neither callback called.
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

	@Test
	public void emptyOrBlankCredentialsAreRefusedBeforeTheSdk() {
		game();
		// Passes a null callback and asserts right after each call, so both refusals must be shown
		// at once. An empty password gives the null-credentials text, while three spaces give the
		// wrong-credentials text, so a blank password is not treated as empty.
		GLSndaLoginService.loginByPwd(activity, "player", "", null);
		assertEquals(activity.getString(com.gartaro.legend.R.string.gl_woa_err_userandpass_null),
				ShadowToast.getTextOfLatestToast());
		GLSndaLoginService.loginByPwd(activity, "player", "   ", null);
		assertEquals(activity.getString(com.gartaro.legend.R.string.gl_woa_err_userandpass_wrong),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneSignInAsksTheNumberAndTheSmsCode() {
		game();
		final GLUser[] user = new GLUser[1];
		// stdout is redirected with autoflush so the printed code can be read back; the finally
		// restores System.out even if a step fails.
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		java.io.PrintStream stdout = System.out;
		System.setOut(new java.io.PrintStream(out, true));
		try {
			// the phone holds a SIM
			org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) activity.getSystemService("phone"))
					.setSubscriberId("460030123456789");
			GLSndaLoginService.loginByPhone(activity, new GLUserCB() {
				public void onSuccess(GLUser u) {
					user[0] = u;
				}

				public void onFailure(String error) {
				}
			});
			// the one-key login costs an SMS: the user confirms the fee
			((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
					.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
			// With null as previous, this returns the first input dialog, the one asking for the
			// number.
			android.app.Dialog number = next(null);
			((android.widget.EditText) number.findViewById(com.gartaro.legend.R.id.edit_input_mobile)).setText("13800000000");
			number.findViewById(com.gartaro.legend.R.id.button_next).performClick();
			// Passing the number dialog excludes it, so the code dialog is the one returned.
			android.app.Dialog code = next(number);
			// Takes the six digits after "validation code: " from everything printed so far.
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("validation code: (\\d{6})").matcher(out.toString());
			assertTrue(m.find());
			((android.widget.EditText) code.findViewById(com.gartaro.legend.R.id.edit_input_code)).setText(m.group(1));
			code.findViewById(com.gartaro.legend.R.id.button_next).performClick();
			waitFor(new Condition() {
				public boolean met() {
					return user[0] != null;
				}
			});
		} finally {
			System.setOut(stdout);
		}
		// A phone sign-in names the user by the number entered.
		assertEquals("13800000000", user[0].name);
	}

	/** the next input dialog GamePlus opens after the given one */
	private static android.app.Dialog next(final android.app.Dialog previous) {
		// Each pass goes over every dialog shown so far and keeps the last one that is showing,
		// has a button_next view and is not previous. found[0] is never cleared, so once a match
		// is found met() stays true.
		final android.app.Dialog[] found = new android.app.Dialog[1];
		waitFor(new Condition() {
			public boolean met() {
				for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
					if (d != previous && d.isShowing() && d.findViewById(com.gartaro.legend.R.id.button_next) != null) {
						found[0] = d;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}
}

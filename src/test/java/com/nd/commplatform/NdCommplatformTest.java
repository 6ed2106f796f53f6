/*
 * Exercises NdCommplatform through its a() accessor in the order game code calls it. Before each
 * test, init registers a fresh activity and a switch-account listener. The login helper drives the
 * account prompt, and the tests check the signed-in name and id, the platform centre dialog, the
 * pay prompt and the update check. Callbacks write into the test's fields or arrays, and the main
 * looper is idled before those are asserted so that posted callbacks have run.
 */
package com.nd.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The 91 channel's calls as CommonActivity.initNdPlatform and GameMessageHandler make them. */
@RunWith(RobolectricTestRunner.class)
public class NdCommplatformTest {
    /**
     * A bare Activity created fresh for each test by init.
     */
    Activity game;
    /**
     * 99 is the starting value, so a test can tell whether the login callback wrote a code.
     */
    int loginCode = 99;
    /**
     * -1 until the switch-account listener is called.
     */
    int switched = -1;

    @Before
    public void init() {
        game = Robolectric.setupActivity(Activity.class);
        // Runs before the login and centre calls that the tests make through the same a()
        // accessor.
        NdCommplatform.a().b(1, game);
        NdCommplatform.a().a(new NdMiscCallbackListener.OnSwitchAccountListener() {
            public void a(int result) {
                switched = result;
            }
        });
    }

    /**
     * Starts the login, which shows an alert dialog, then presses the given button and idles the
     * main looper so that c_ has stored its code before the caller asserts.
     */
    void login(String account, int button) {
        NdCommplatform.a().a(game, new NdMiscCallbackListener.OnLoginProcessListener() {
            public void c_(int code) {
                loginCode = code;
            }
        });
        // The latest alert dialog's custom view is taken to be the account EditText; the cast
        // fails if it is anything else.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text starts with the given prefix, so a
     * label only has to begin with the text to match; returns null when none does.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loginSignsTheAccountIn() {
        login("hero91", DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, loginCode);
        assertEquals("hero91", NdCommplatform.a().d());
        // The expected id is the account string's hashCode with the sign bit cleared by &
        // 0x7fffffff, so it is never negative.
        assertEquals(String.valueOf("hero91".hashCode() & 0x7fffffff), NdCommplatform.a().c());
    }

    @Test
    public void cancelledLoginLeavesNobodySignedIn() {
        login("hero91", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(NdCommplatform.LOGIN_CANCELLED, loginCode);
        // After a cancelled login, c() gives null rather than an id.
        assertNull(NdCommplatform.a().c());
    }

    @Test
    public void platformCentreShowsTheAccountAndSwitchesIt() {
        login("hero91", DialogInterface.BUTTON_POSITIVE);
        // Opens the platform centre after login, so the centre has an account name to show.
        NdCommplatform.a().a(0, game);
        Dialog centre = ShadowDialog.getLatestDialog();
        View decor = centre.getWindow().getDecorView();
        assertTrue(find(decor, "91账号: hero91") != null);
        // One tap must call the switch listener with 0, sign the account out and close the centre;
        // the three assertions below check each of these.
        find(decor, "切换账号").performClick();
        assertEquals(0, switched);
        assertFalse(NdCommplatform.a().isLogined());
        assertFalse(centre.isShowing());
    }

    @Test
    public void payEndsUnpaid() {
        // Pays order "order1", with 0 and an empty string as the other values.
        NdCommplatform.a().a("order1", 0, "", game);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("未支付"));
    }

    @Test
    public void updateCheckFindsNoNewVersion() {
        // Arrays let the anonymous listener store the code and the result where the test can read
        // them.
        final Object[] got = new Object[2];
        NdCommplatform.a().a(game, new NdCallbackListener() {
            public void a(int code, Object result) {
                got[0] = code;
                got[1] = result;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, got[0]);
        // assertEquals(Object, Object) boxes the expected 0 as an Integer, so the result must be
        // an Integer 0; a Long 0 would not be equal.
        assertEquals(0, got[1]);
    }
}

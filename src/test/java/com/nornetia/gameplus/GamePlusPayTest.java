/*
 * Drives the in-game recharge page through three ways to pay and checks that each ends without
 * payment. The app way shows a not-installed dialog. The SMS fee way sends its message and then
 * prints egameFeeFailed to standard output. The Alipay way opens a fee activity whose button ends
 * in a toast. Each test signs in and opens the page through rechargePage, then reads the outcome
 * from Robolectric's shadows of dialogs, SMS, started activities and toasts, idling the main
 * looper through waitFor.
 */
package com.nornetia.gameplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.callback.GLDialogDismissCB;
import com.nornetia.gameplus.api.ui.GLChargeUI;
import com.nornetia.gameplus.ui.pay.PayWebDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GamePlusPayTest extends GamePlusTestBase {

	/**
	 * Returns the application context, not the Activity held in the inherited field, so system
	 * services such as the telephony manager can be shadowed before game() has built that
	 * Activity.
	 */
	private Context activity() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	/** what message 8 does: the in-game recharge page for the game server's order */
	private PayWebDialog rechargePage() {
		game();
		signIn("player", "123456");
		GLChargeUI.rechargeRMBCoinInGame(activity, "order-1", "http://127.0.0.1/notify", "SIGN", 1, 0,
				new GLDialogDismissCB() {
					public void onDismiss(Map result) {
					}
				});
		// Assumes the recharge call left a PayWebDialog as the newest dialog; any other dialog
		// there would make this cast throw ClassCastException.
		return (PayWebDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void payAppWayEndsUnpaidWithNotInstalledMessage() {
		PayWebDialog page = rechargePage();
		page.clientPay("{\"channel\":\"gameplus\",\"ordersn\":\"order-1\"}");
		Dialog notInstalled = ShadowDialog.getLatestDialog();
		assertTrue(notInstalled.isShowing());
		assertEquals(activity.getString(R.string.gl_pay_notinstall),
				((android.widget.TextView) notInstalled.findViewById(R.id.gl_txt_share_content)).getText().toString());
	}

	@Test
	public void telecomSmsFeeSendsItsSmsAndEndsUnpaid() throws Exception {
		// The subscriber id is set before rechargePage runs, so it is already in place when the
		// page and the fee flow query the telephony service.
		shadowOf((TelephonyManager) activity().getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460030123456789");
		PayWebDialog page = rechargePage();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		java.io.PrintStream stdout = System.out;
		// Standard output is redirected into a buffer because this test reads the fee's outcome
		// from the text printed there; the finally block restores the original stream even when a
		// wait times out.
		System.setOut(new java.io.PrintStream(out, true));
		try {
			page.gotoEgamePay("10001", "5");
			waitFor(new Condition() {
				public boolean met() {
					return ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog;
				}
			});
			((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
			// Once the negative button of the confirmation dialog has been clicked, this polls
			// until an SMS to the expected prefix has been recorded.
			waitFor(new Condition() {
				public boolean met() {
					org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault())
							.getLastSentTextMessageParams();
					return sms != null && sms.getDestinationAddress().startsWith("106598110");
				}
			});
			org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
			assertEquals("10659811005", sms.getDestinationAddress());
			// Fires the message's sent intent with RESULT_OK, standing for the delivery report, so
			// the fee flow can run on to its printed result.
			sms.getSentIntent().send(android.app.Activity.RESULT_OK);
			waitFor(new Condition() {
				public boolean met() {
					return out.toString().contains("egameFeeFailed");
				}
			});
		} finally {
			System.setOut(stdout);
		}
	}

	@Test
	public void alipayWayEndsUnpaidWithThePluginsMessage() {
		PayWebDialog page = rechargePage();
		page.gotoEgamePay("10001", "10", "0");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The Alipay way starts an activity rather than showing a dialog, so its intent is taken
		// from the application's shadow and used to build and set up that activity.
		android.content.Intent cashier = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		com.branovex.webfee.ui.EgameSdkWebFeeActivity fee = org.robolectric.Robolectric
				.buildActivity(com.branovex.webfee.ui.EgameSdkWebFeeActivity.class, cashier).setup().get();
		// The button's id is resolved by name through getIdentifier in the activity's package
		// rather than through an R constant.
		fee.findViewById(fee.getResources().getIdentifier("egamewebfee_alipay", "id", fee.getPackageName())).performClick();
		waitFor(new Condition() {
			public boolean met() {
				return "操作取消！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			}
		});
	}
}

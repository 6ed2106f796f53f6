/*
 * Stand-in for the WOA account SDK's entry class (missing from the tree): password, automatic and
 * phone sign-in against the stand-in sign-in server (WoaAccounts). Each answer is posted to the
 * main thread, as the callers open dialogs from it.
 *
 * Password sign-in: a known account with its password gives 0 and a session token; anything else
 * -10242303 "Wrong account or password.". One-key sign-in sends its SMS (the phone's own number
 * signs in) when the phone knows its number, else asks for it (-10801101); a typed number gets a
 * six-digit validation code by SMS, shown on standard output as the phone would show it
 * (-10801102; the codes of a run come in the same order each run), and the right code signs the
 * number in. The security steps (card, dynamic key) are
 * never asked for by this server.
 */
package com.quararex.woa.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.quararex.woa.WoaAccounts;
import com.quararex.woa.a.a.a;
import com.quararex.woa.a.a.b;
import com.quararex.woa.a.a.c;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class a_2 {

	/** where one-key sign-in sends its SMS */
	public static final String SMS_NUMBER = "1065800000";

	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final Map<String, String[]> pendingCodes = new HashMap<String, String[]>();
	private static Context context;
	private static String token;
	/** the validation codes, a fixed sequence from one run's start, so that a run's typed input replays */
	private static final Random codes = new Random(20120101);

	/** init */
	public static void b(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/** whether one-key sign-in costs an SMS on this phone: it holds a SIM */
	public static boolean a(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY && tm.getSubscriberId() != null;
	}

	/** sign-out */
	public static void c(Context ctx) {
		if (token != null) {
			WoaAccounts.close(token);
		}
		token = null;
		prefs(ctx).edit().remove("account").commit();
	}

	/** password sign-in */
	public static void a(final a cb, String loginName, String password, boolean remember, boolean showUi,
			Context ctx, String extend) {
		if (WoaAccounts.check(loginName, password)) {
			final String t = signIn(ctx, loginName);
			post(new Runnable() {
				public void run() {
					cb.callBack(0, "OK", t);
				}
			});
		} else {
			post(new Runnable() {
				public void run() {
					cb.callBack(-10242303, "Wrong account or password.", null);
				}
			});
		}
	}

	/** automatic sign-in of the account last signed in on this phone */
	public static void a(final a cb, boolean showUi, Context ctx, String extend) {
		String account = prefs(ctx).getString("account", null);
		final String t = account == null ? null : signIn(ctx, account);
		post(new Runnable() {
			public void run() {
				if (t != null) {
					cb.callBack(0, "OK", t);
				} else {
					cb.callBack(-10801001, "No account signed in on this phone.", null);
				}
			}
		});
	}

	/** one-key sign-in by SMS */
	public static void a(final b cb, boolean showUi, int type, boolean remember, boolean showTip, Context ctx,
			String extend) {
		final String uuid = UUID.randomUUID().toString();
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String number = tm.getLine1Number();
		if (a(ctx) && number != null && number.length() > 0) {
			SmsManager.getDefault().sendTextMessage(SMS_NUMBER, null, "WOA " + uuid, null, null);
			final String t = signIn(ctx, number);
			post(new Runnable() {
				public void run() {
					cb.callBack(0, "OK", uuid, t);
				}
			});
		} else {
			post(new Runnable() {
				public void run() {
					cb.callBack(-10801101, "Please enter your mobile number.", uuid, null);
				}
			});
		}
	}

	/** sign-in by a typed mobile number: sends it a validation code */
	public static void a(final b cb, final String mobile, boolean showUi, Context ctx, String extend) {
		final String uuid = UUID.randomUUID().toString();
		if (mobile == null || !mobile.matches("1[0-9]{10}")) {
			post(new Runnable() {
				public void run() {
					cb.callBack(-10801004, "Not a mobile number.", uuid, null);
				}
			});
			return;
		}
		String code = String.format("%06d", codes.nextInt(1000000));
		synchronized (pendingCodes) {
			pendingCodes.put(uuid, new String[] { mobile, code });
		}
		System.out.println("[SMS to " + mobile + "] WOA validation code: " + code);
		post(new Runnable() {
			public void run() {
				cb.callBack(-10801102, "A validation code was sent to " + mobile + ".", uuid, null);
			}
		});
	}

	/** sign-in by the validation code sent to a number */
	public static void a(final b cb, final String uuid, String code, Context ctx, boolean showUi) {
		String[] pending;
		synchronized (pendingCodes) {
			pending = pendingCodes.get(uuid);
		}
		if (pending != null && pending[1].equals(code)) {
			synchronized (pendingCodes) {
				pendingCodes.remove(uuid);
			}
			final String t = signIn(ctx, pending[0]);
			post(new Runnable() {
				public void run() {
					cb.callBack(0, "OK", uuid, t);
				}
			});
		} else {
			post(new Runnable() {
				public void run() {
					cb.callBack(-10801002, "Wrong validation code.", uuid, null);
				}
			});
		}
	}

	/** security card answer: this server never asks for one */
	public static void a(final c cb, final String guid, String[] ecard, Context ctx, boolean showUi, boolean remember) {
		post(new Runnable() {
			public void run() {
				cb.eCardCallBack(-10801031, "No security check is pending.", guid, new String[0]);
			}
		});
	}

	/** dynamic key answer: this server never asks for one */
	public static void a(final c cb, final String guid, String ekey, Context ctx, boolean showUi, boolean remember) {
		post(new Runnable() {
			public void run() {
				cb.eKeyCallBack(-10801011, "No security check is pending.", guid, "");
			}
		});
	}

	/** the game's sign-in with the token succeeded or failed; a failed one closes the session */
	public static void a(Context ctx, boolean success, int resultCode, String sessionId) {
		if (!success && token != null) {
			WoaAccounts.close(token);
			token = null;
		}
	}

	private static String signIn(Context ctx, String account) {
		token = WoaAccounts.open(account);
		prefs(ctx).edit().putString("account", account).commit();
		return token;
	}

	private static SharedPreferences prefs(Context ctx) {
		return (context != null ? context : ctx).getSharedPreferences("woa", Context.MODE_PRIVATE);
	}

	private static void post(Runnable r) {
		handler.post(r);
	}
}

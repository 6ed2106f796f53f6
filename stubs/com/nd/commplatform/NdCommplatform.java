/*
 * Stand-in for the 91 platform (NdCommplatform): its sign-in service, platform centre and pay are
 * not rebuilt. Sign-in asks for the 91 account name and signs it in; the centre shows the account
 * and offers the account switch; pay ends unpaid; the update check finds no new version.
 */
package com.nd.commplatform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.widget.NdPlatformPanelHelper;

public class NdCommplatform {

	/** Result code of a sign-in the user cancelled. */
	public static final int LOGIN_CANCELLED = -12;

	private static NdCommplatform instance;

	private NdAppInfo appInfo;
	private boolean debug;
	private int orientation;
	private NdMiscCallbackListener.OnSwitchAccountListener switchListener;
	private String uin;
	private String nickName;

	public static synchronized NdCommplatform a() {
		if (instance == null) {
			instance = new NdCommplatform();
		}
		return instance;
	}

	public void a(boolean debug) {
		this.debug = debug;
	}

	public void a(NdMiscCallbackListener.OnSwitchAccountListener listener) {
		switchListener = listener;
	}

	/** Initialises the platform with the game's app info. */
	public void a(int mode, NdAppInfo info) {
		appInfo = info;
	}

	public void a(int orientation) {
		this.orientation = orientation;
	}

	/** The signed-in user's uin, or null. */
	public String c() {
		return uin;
	}

	/** The signed-in user's nick name, or null. */
	public String d() {
		return nickName;
	}

	public boolean isLogined() {
		return uin != null;
	}

	/** Sign-in: the account name the user gives becomes the 91 account. */
	public void a(final Context context, final NdMiscCallbackListener.OnLoginProcessListener listener) {
		final SharedPreferences prefs = context.getSharedPreferences("nd_commplatform", Context.MODE_PRIVATE);
		final EditText account = new EditText(context);
		account.setText(prefs.getString("account", ""));
		new AlertDialog.Builder(context).setTitle("91账号登录").setView(account)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString().trim();
						if (name.length() == 0) {
							listener.c_(LOGIN_CANCELLED);
							return;
						}
						prefs.edit().putString("account", name).commit();
						nickName = name;
						uin = String.valueOf(name.hashCode() & 0x7fffffff);
						listener.c_(0);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.c_(LOGIN_CANCELLED);
					}
				}).setCancelable(false).show();
	}

	/** The platform centre. */
	public void a(int page, Context context) {
		new NdPlatformPanelHelper(context).show(page);
	}

	/** Signs out; the platform centre's account switch also tells the game. */
	public void b(int clearAutoLogin, Context context) {
		uin = null;
		nickName = null;
	}

	public void switchAccount() {
		b(1, null);
		if (switchListener != null) {
			switchListener.a(0);
		}
	}

	/** Pay with 91 beans: the stand-in's pay service answers unpaid. */
	public int a(String orderId, int amount, String desc, Context context) {
		new AlertDialog.Builder(context).setTitle("91豆支付").setMessage("订单 " + orderId + " 未支付")
				.setPositiveButton("确定", null).show();
		return -1;
	}

	/** Update check: the stand-in knows no newer version (0, 0). */
	public void a(Context context, final NdCallbackListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.a(0, Integer.valueOf(0));
			}
		});
	}
}

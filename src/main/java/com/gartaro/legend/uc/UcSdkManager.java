/*
 * Singleton that drives the UC SDK flow for the game. checkNetworkThenInit leads to initSdk, and
 * its InitCallback calls login2 on success. LoginCallback then starts ServerLoginTask on a new
 * thread, which calls back into onUserCenterExit for server result 4. setContext must run before
 * the network check, init or login, because they all read the stored Context. The user center and
 * payment are separate entry points that take their own Context and report to their own callbacks.
 */
package com.gartaro.legend.uc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.belromex.game.client.GameServerClient;

public class UcSdkManager {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null; InitCallback
	 * reaches login2 through this instance.
	 */
	static private UcSdkManager instance = new UcSdkManager();

	static public UcSdkManager getInstance() {
		return instance;
	}

	public void checkNetworkThenInit() {
		// 检测网络环境
		if (!NetworkUtil.isNetworkAvailable(this.getContext())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.getContext());
			builder.setMessage("网络未连接,请设置网络");
			builder.setNegativeButton("退出", new ExitDialogListener(this));
			builder.show();
		} else {
			initSdk();
		}
	}

	public void initSdk() {
		try {
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(GameConfig.cpId);
			gpi.setGameId(GameConfig.gameId);
			gpi.setServerId(GameConfig.serverId);
			// The outcome arrives in InitCallback. The application Context is passed rather than
			// the stored Activity-level one, and UCCallbackListenerNullException covers a null
			// listener.
			UCGameSDK.defaultSDK().initSDK(this.getContext().getApplicationContext(),
					UCLogLevel.DEBUG, GameConfig.sdkDebug, gpi, new InitCallback(this));
		} catch (UCCallbackListenerNullException e) {
			// 如果接口监听器为null
			// 会抛出此异常
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回自定义登陆模式下使用的sid，当前为空。
	 */
	final String getSid() {
		return "";
	}

	public void login2() {
		try {
			LoginCallback callback = new LoginCallback(this);
			// With custom login on, a LoginProcessor and the game's display name are passed as
			// well; both paths report to the same LoginCallback.
			if (GameConfig.useCustomLogin) {
				LoginProcessor processor = new LoginProcessor(this);
				UCGameSDK.defaultSDK().login(this.getContext().getApplicationContext(),
						callback, processor, "悍将传世");
			} else {
				UCGameSDK.defaultSDK().login(this.getContext().getApplicationContext(),
						callback);
			}
		} catch (UCCallbackListenerNullException e) {
			// 如果接口监听器为null
			// 会抛出此异常
			e.printStackTrace();
		}
	}

	/**
	 * Opens the UC user center with the caller's Context; UserCenterCallback gets the result, and
	 * any exception is only printed.
	 */
	public void enterUserCenter2(Context context) {
		try {
			UCGameSDK.defaultSDK().enterUserCenter(context,
					new UserCenterCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** A new account (server login result 4) goes on into the game as a known one does. */
	void onUserCenterExit() {
		GameServerClient.getInstance().enterGame();
	}

	/**
	 * Sends a default-constructed PaymentInfo; PayCallback gets the result, and a thrown exception
	 * is only logged.
	 */
	public void pay2(Context context) {
		PaymentInfo paymentInfo = new PaymentInfo();
		try {
			UCGameSDK.defaultSDK().pay(context,
					paymentInfo, new PayCallback(this));
		} catch (Exception e) {
			Log.e("UCGameSDK", "UCGameSDK支付接口调用异常", e);
		}
	}

	/**
	 * 调用自己的后台注册／登陆接口
	 */
	final void startServerLogin() {
		// 在新线程中请求后台
		ServerLoginTask task = new ServerLoginTask(this);
		// The server request gets its own thread because ServerLoginTask blocks on network I/O and
		// on a polling wait; each call starts a new, independent thread.
		new Thread(task).start();

	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Null until setContext is called; in that case initSdk swallows the resulting failure, while
	 * login2 lets it propagate.
	 */
	private Context context;

}

/*
 * Stand-in for the UC game SDK's account sessions: signs a UC account in (with its password, or
 * with its stored session), registers one, changes its password, and keeps the account history.
 */
package cn.uc.gamesdk.session;

import android.content.Context;

import cn.uc.gamesdk.core.BackgroundExecutor;
import cn.uc.gamesdk.core.CallbackDispatcher;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.core.SidManager;
import cn.uc.gamesdk.db.AccountDbManager;
import cn.uc.gamesdk.entity.UcAccount;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;
import cn.uc.gamesdk.prefs.ChannelIdStore;
import cn.uc.gamesdk.request.ChangePasswordData;
import cn.uc.gamesdk.request.LoginData;
import cn.uc.gamesdk.request.RefreshLoginData;
import cn.uc.gamesdk.request.RegisterData;
import cn.uc.gamesdk.session.request.LoginRequest;

import org.json.JSONObject;

public class SessionManager {
	private static final String CLASS_NAME = "SessionManager";
	/** The account last registered, which loginForRegister signs in. */
	private static String registeredName;
	private static String registeredPassword;

	public static ApiResponse login(LoginRequest request) {
		if (request.getAccountType() != 0) {
			return ApiResponse.create(-1, "不支持的账号类型");
		}
		ApiResponse r = null;
		String storedSid = AccountDbManager.sessionStore().get(request.getAccount());
		if (request.isAutoLogin() && storedSid != null) {
			RefreshLoginData data = new RefreshLoginData();
			data.setSid(storedSid);
			r = RequestSender.send("ucid", "ucid.user.refresh", data.toJsonObject().toString());
		}
		if (r == null || !r.isSuccess()) {
			LoginData data = new LoginData();
			data.setName(request.getAccount());
			data.setPassword(request.getPassword());
			r = RequestSender.send("ucid", "ucid.user.login", data.toJsonObject().toString());
		}
		if (r.isSuccess() && r.getData() instanceof JSONObject) {
			JSONObject user = (JSONObject) r.getData();
			SidManager.updateSid(user.optString("sid"), user.optInt("timeout"));
			GameContext.ucid = user.optLong("ucid");
			GameContext.nickname = user.optString("nickName");
			ChannelIdStore.setLastAccountType(0);
			UcAccount account = new UcAccount();
			account.setAccount(request.getAccount());
			account.setPassword(request.isRememberPassword() ? request.getPassword() : null);
			AccountDbManager.ucAccountDao().save(account);
			AccountDbManager.sessionStore().put(request.getAccount(), GameContext.sid);
			Logger.stat("login", "success", request.getAccount());
		}
		return r;
	}

	public static ApiResponse register(Context ctx, RegisterData data) {
		ApiResponse r = RequestSender.send("ucid", "ucid.user.register", data.toJsonObject().toString());
		if (r.isSuccess() && r.getData() instanceof JSONObject) {
			registeredName = ((JSONObject) r.getData()).optString("name");
			registeredPassword = data.getPassword();
		}
		return r;
	}

	/** Signs in, off the UI thread, the account just registered, and tells the game. */
	public static void loginForRegister(Context ctx) {
		if (registeredName == null) {
			Logger.warn(CLASS_NAME, "loginForRegister", "no account registered");
			return;
		}
		final LoginRequest request = new LoginRequest();
		request.setAccount(registeredName);
		request.setPassword(registeredPassword);
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final ApiResponse r = login(request);
				GameContext.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						GameContext.loggedIn = r.isSuccess();
						CallbackDispatcher.onLoginResult(r.isSuccess() ? 0 : -200, r.getMessage());
					}
				});
			}
		});
	}

	public static ApiResponse changePassword(Context ctx, String oldPassword, String newPassword) {
		ChangePasswordData data = new ChangePasswordData();
		data.setSid(GameContext.sid);
		data.setPassword(oldPassword);
		data.setNewPassword(newPassword);
		return RequestSender.send("ucid", "ucid.user.changePassword", data.toJsonObject().toString());
	}

	/**
	 * Fills the history from accounts other games signed in on this phone; this stand-in shares
	 * no accounts between games, so there is nothing more to load.
	 */
	public static boolean initLoginHistory(Context ctx) {
		return true;
	}
}

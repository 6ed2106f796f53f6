/*
 * Handles the account actions sent by the SDK's login pages: execute routes each action name to a
 * handler, logs the result with any password value masked, and returns it. Handlers read JSON
 * arguments, call SessionManager for login, registration, password change and registration login,
 * use AccountDbManager's DAOs for saved UC and game account history, and update GameContext login
 * state. loginNotifyCp passes the page's login outcome on to the game through CallbackDispatcher.
 * The static historyLoaded flag makes the import of UC login history repeat only until
 * SessionManager reports success.
 */
package cn.uc.gamesdk.service;

import cn.uc.gamesdk.core.CallbackDispatcher;
import cn.uc.gamesdk.core.DensityUtil2;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.bridge.api.ServiceBase;
import cn.uc.gamesdk.bridge.api.ServiceResult;
import cn.uc.gamesdk.session.SessionManager;
import cn.uc.gamesdk.session.request.LoginRequest;
import cn.uc.gamesdk.request.RegisterData;
import cn.uc.gamesdk.db.AccountDbManager;
import cn.uc.gamesdk.db.dao.GameAccountDao;
import cn.uc.gamesdk.db.dao.UcAccountDao;
import cn.uc.gamesdk.entity.GameAccount;
import cn.uc.gamesdk.entity.UcAccount;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.prefs.ChannelIdStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginService extends ServiceBase {

	/**
	 * Log tag used by every handler and by execute.
	 */
	public static final String CLASS_NAME = "LoginService";

	/**
	 * 获取登录配置（lastAccountType、allowGameLogin、gameAccountTitle）
	 */
	public static final String METHOD_GET_LOGIN_CONFIG = "getLoginConfig";

	/**
	 * 获取历史账号记录
	 */
	public static final String METHOD_GET_LOGIN_HISTORY = "getLoginHistory";

	/**
	 * 删除某条历史记录
	 * 
	 */
	public static final String METHOD_DELETE_LOGIN_HISTORY = "deleteLoginHistory";

	/**
	 * 登录
	 * 
	 */
	public static final String METHOD_LOGIN = "login";

	/**
	 * 注册
	 * 
	 */
	public static final String METHOD_REGISTER = "register";

	/**
	 * 退出SDK
	 * 
	 */
	public static final String METHOD_EXIT_SDK = "exitSdk";

	/**
	 * Action whose outcome is forwarded to the game's login listener.
	 */
	public static final String METHOD_LOGIN_NOTITY_CP = "loginNotifyCp";

	public static final String METHOD_LOGOUT = "logout";

	/**
	 * 修改密码
	 */
	public static final String METHOD_CHANGE_PASSWORD = "changePassword";

	public static final String METHOD_DO_LOGIN_FOR_REGISTER = "doLoginForRegister";

	/**
	 * Shared by all instances; set from initLoginHistory's return value and read only while the UC
	 * history is empty.
	 */
	private static boolean historyLoaded = false;

	@Override
	public ServiceResult execute(String action, JSONObject args, String cbSId) {
		// Each check is a separate if, but the action names are distinct, so at most one handler
		// runs; no match leaves result null, which is logged and returned as null.
		ServiceResult result = null;

		if (METHOD_GET_LOGIN_CONFIG.equals(action)) {
			result = getLoginConfig();
		}
		if (METHOD_GET_LOGIN_HISTORY.equals(action)) {
			result = getLoginHistory(args);
		}
		if (METHOD_DELETE_LOGIN_HISTORY.equals(action)) {
			result = deleteLoginHistory(args);
		}
		if (METHOD_LOGIN.equals(action)) {
			result = login(args);
		}
		if (METHOD_REGISTER.equals(action)) {
			result = register(args);
		}

		if (METHOD_DO_LOGIN_FOR_REGISTER.equals(action)) {
			result = doLoginForRegister(args);
		}

		if (METHOD_EXIT_SDK.equals(action)) {
			result = exitSdk();
		}
		if (METHOD_LOGIN_NOTITY_CP.equals(action)) {
			result = loginNotifyCp(args);
		}

		if (METHOD_LOGOUT.equals(action)) {
			result = logout(args);
		}

		if (METHOD_CHANGE_PASSWORD.equals(action)) {
			result = changePassword(args);
		}

		String msg;
		if (result == null) {
			msg = "action not result or action not found";
		} else {
			msg = result.toJsonString();
			// Masks password values in the log text only: the non-greedy pattern stops at the next
			// quote, so {"password":"abc"} is logged as {"password":"*"}, while the returned
			// result is unchanged.
			if (msg.contains("\"password\":\"")) {
				msg = msg.replaceAll("\"password\":\".*?\"",
						"\"password\":\"*\"");
			}
		}
		Logger.log(CLASS_NAME, action, msg);
		return result;
	}

	@Override
	public boolean isSynch(String action) {
		// True for these six actions; login, register, getLoginHistory, changePassword and unknown
		// actions report false.
		return METHOD_DELETE_LOGIN_HISTORY.equals(action)
				|| METHOD_GET_LOGIN_CONFIG.equals(action)
				|| METHOD_EXIT_SDK.equals(action)
				|| METHOD_DO_LOGIN_FOR_REGISTER.equals(action)
				|| METHOD_LOGIN_NOTITY_CP.equals(action)
				|| METHOD_LOGOUT.equals(action);
	}

	private ServiceResult changePassword(JSONObject args) {
		Logger.trace(CLASS_NAME, METHOD_CHANGE_PASSWORD, "enter", "");
		// Missing passwords become empty strings; the ApiResponse JSON is returned through
		// toSuccessResult.
		String oldPwd = args.optString("oldPassword");
		String newPwd = args.optString("password");
		ApiResponse response = SessionManager.changePassword(ctx.getContext(),
				oldPwd, newPwd);
		Logger.trace(CLASS_NAME, METHOD_CHANGE_PASSWORD, "cost", "");
		return ServiceResultConverter.toSuccessResult(response.toJson());
	}

	private ServiceResult logout(final JSONObject args) {
		// Clears only the session id and the logged-in flag; args is not read and no callback is
		// fired.
		GameContext.sid = "";
		GameContext.loggedIn = false;
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult loginNotifyCp(final JSONObject args) {
		// optInt gives 0 for a missing code, so only code 1 counts as success: it sets loggedIn
		// and reports 0; any other code clears it and reports -200, with msg passed along either
		// way.
		int code = args.optInt("code");
		String msg = args.optString("msg");

		if (code == 1) {
			GameContext.loggedIn = true;
			CallbackDispatcher.onLoginResult(0, msg);
		} else {
			GameContext.loggedIn = false;
			CallbackDispatcher.onLoginResult(-200, msg);
		}

		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult exitSdk() {
		// Finishes the hosting activity through ctx and still returns success to the page.
		ctx.finish();
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult doLoginForRegister(final JSONObject args) {
		// args is not read; SessionManager works from the context alone.
		SessionManager.loginForRegister(ctx.getContext());
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult register(final JSONObject args) {

		Logger.trace(CLASS_NAME, "register", "enter", "");

		// Every field is read with optString, so absent ones become empty strings rather than null
		// before they go into RegisterData.
		String nickName = args.optString("nickName");
		String password = args.optString("password");
		String email = args.optString("email");
		String name = args.optString("name");
		String mobile = args.optString("mobile");

		RegisterData request = new RegisterData();
		request.setNickName(nickName);
		request.setEmail(email);
		request.setMobile(mobile);
		request.setName(name);
		request.setPassword(password);

		// service注册
		ApiResponse response = SessionManager.register(ctx.getContext(),
				request);

		Logger.trace(CLASS_NAME, "register", "cost", "");
		return ServiceResultConverter.toSuccessResult(response.toJson());
	}

	private ServiceResult login(final JSONObject args) {
		Logger.trace(CLASS_NAME, "login", "enter", "");

		try {
			String account = args.optString("account");
			String password = args.optString("password");
			int accountType = args.optInt("accountType");
			// Only rememberPassword uses getBoolean, so a missing or non-boolean value throws
			// JSONException and the catch returns an error result; the other fields fall back to
			// an empty string, 0 and false.
			boolean rememberPassword = args.getBoolean("rememberPassword");
			boolean isAutoLogin = args.optBoolean("isAutoLogin", false);

			LoginRequest request = new LoginRequest();
			request.setAccount(account);
			request.setAccountType(accountType);
			request.setPassword(password);
			request.setRememberPassword(rememberPassword);
			request.setAutoLogin(isAutoLogin);

			ApiResponse response = SessionManager.login(request);
			Logger.trace(CLASS_NAME, "login", "cost", "");
			return ServiceResultConverter.toSuccessResult(response.toJson());
		} catch (JSONException e) {
			Logger.log(CLASS_NAME, "login", "json exception", "json解析异常");
			Logger.trace(CLASS_NAME, "login", "cost", "出现异常");
			return ServiceResultConverter.toErrorResult("login", e);
		}

	}

	private ServiceResult deleteLoginHistory(final JSONObject args) {
		// A missing accountType reads as 0 and is treated as a UC account.
		int accountType = args.optInt("accountType");
		String account = args.optString("account");
		switch (accountType) {
		case 0:
			// Case 0 hands the DAO an entity carrying only the account name and also removes
			// stored sessions for that account; case 1 removes only the game account entry.
			UcAccountDao dao = AccountDbManager.ucAccountDao();
			UcAccount ua = new UcAccount();
			ua.setAccount(account);
			dao.remove(ua);
			AccountDbManager.sessionStore().removeByAccount(account);
			return ServiceResultConverter.toWrapSuccessResult(null);
		case 1:
			GameAccountDao gdao = AccountDbManager.gameAccountDao();
			GameAccount ga = new GameAccount();
			ga.setAccount(account);
			gdao.remove(ga);
			return ServiceResultConverter.toWrapSuccessResult(null);
		default:
			return ServiceResultConverter.toErrorResult("accountType参数有误");
		}
	}

	private ServiceResult getLoginHistory(final JSONObject args) {
		Logger.trace(CLASS_NAME, "getLoginHistory", "enter", "");

		int accountType = args.optInt("accountType", 0);

		final JSONArray accountList = new JSONArray();
		switch (accountType) {
		case 0:
			final UcAccountDao dao = AccountDbManager.ucAccountDao();

			ArrayList<UcAccount> accounts = dao.getHistory();
			// When UC history is empty and the import has not yet succeeded, initLoginHistory runs
			// and the DAO is read again. Example: the first call finds no rows and the import
			// returns false, so the next call tries again; once it returns true, an empty history
			// is returned without importing.
			if (accounts.size() == 0 && !historyLoaded) {

				historyLoaded = SessionManager.initLoginHistory(DensityUtil2
						.getContext());
				accounts = dao.getHistory();

			}

			final int size = accounts.size();
			UcAccount account = null;
			for (int i = 0; i < size; i++) {
				account = accounts.get(i);
				// Each account is serialized with its own toJson, in the order the DAO returned
				// them.
				accountList.put(account.toJson());
			}
			Logger.trace(CLASS_NAME, "getLoginHistory", "cost", "获取UC账号历史");
			return ServiceResultConverter.toWrapSuccessResult(accountList);

		case 1:
			final GameAccountDao gdao = AccountDbManager.gameAccountDao();
			// Game account history is never imported; an empty DAO gives an empty array.
			final ArrayList<GameAccount> gaccounts = gdao.getHistory();
			for (int i = 0; i < gaccounts.size(); i++) {
				final GameAccount gaccount = gaccounts.get(i);
				accountList.put(gaccount.toJson());
			}
			Logger.trace(CLASS_NAME, "getLoginHistory", "cost", "获取游戏账号历史");
			return ServiceResultConverter.toWrapSuccessResult(accountList);

		default:
			Logger.trace(CLASS_NAME, "getLoginHistory", "cost", "accountType参数错误");
			return ServiceResultConverter.toErrorResult("accountType参数有误");
		}

	}

	private ServiceResult getLoginConfig() {

		final JSONObject jo = new JSONObject();
		try {
			// lastAccountType is read from ChannelIdStore.
			jo.put("lastAccountType", ChannelIdStore.getLastAccountType());
			// allowGameLogin is true exactly when a login listener is registered with
			// CallbackDispatcher.
			jo.put("allowGameLogin",
					CallbackDispatcher.getLoginListener() != null);
			jo.put("gameAccountTitle", GameContext.gameAccountTitle);
		} catch (JSONException e) {
			Logger.log(CLASS_NAME, "getLoginConfig", "json exception", "json解析异常",
					e);
			return ServiceResultConverter.toErrorResult("getLoginConfig", e);
		}
		return ServiceResultConverter.toWrapSuccessResult(jo);
	}

}

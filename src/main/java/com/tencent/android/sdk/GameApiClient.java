/*
 * Sends requests to a set of REST endpoints and runs the two login flows, building on the request
 * machinery of OpenApiClient. The request methods fill a HashMap of parameters and pass it down
 * the sendRequest chain to sendRequestWithExtras. That method wraps the SdkCallback in a new
 * ApiResultHandler, which later reports success or failure. For token requests, that handler
 * routes the reply back into handleTokenResponse, which stores the token, secret, open id, proxy
 * list, open key and oid. Login type 1 hands stored credentials to the Sdk2OpenSns library. Type 0
 * registers a broadcast receiver and then broadcasts a start intent. One shared instance is
 * created lazily by getInstance2.
 */
package com.tencent.android.sdk;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.android.sdk.hall.GameHallHandler;
import com.tencent.android.sdk.hall.MiddleJarHandler;
import com.tencent.android.sdk.hall.ReceiverManager;
import com.tencent.android.sdk.stat.FriendInfo;
import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.util.Logger;
import com.tencent.android.sdk.util.TokenResult;
import com.tencent.sdk.snsjar.OauthKey;
import com.tencent.sdk.snsjar.Sdk2OpenSns;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class GameApiClient extends OpenApiClient {

	/**
	 * Endpoint paths passed to sendRequest. payProxyPath ends in a slash because the app id is
	 * appended to it.
	 */
	private static String selfInfoPath = "/people/@me/@self";
	private static String friendsPath = "/people/@me/@friends";
	private static String invitationHallPath = "/invitation/hall";
	private static String weiboDisplayPath = "/weibo/display";
	private static String weiboOpenFlagPath = "/weibo/openflag";
	private static String oauthConnectPath = "/oauth/connect";
	private static String piccodePath = "/util/piccode";
	private static String verifyPath = "/util/verify";
	private static String invitationCallbackPath = "/invitation/callback";
	private static String gameDownloadPath = "/game/download";
	private static String gameReportPath = "/game/report/@me/@self/@app";
	private static String gameScorePath = "/game/score/@me/@self/@app";
	private static String payProxyPath = "/payment/payproxy/";
	private static String multiInfoPath = "/v3/user/get_multi_info";
	private static String groupFriendsPath = "/game/groupf/@app/@me";
	private static String weiboAddPicPath = "/weibo/add_pic";

	/**
	 * Receiver state for the type 0 login. setMsgHandler creates the manager and handler,
	 * startReceiver registers it and stopReceiver unregisters it, so stopReceiver called before
	 * any type 0 login only logs an error.
	 */
	private ReceiverManager receiverManager = null;
	private GameHallHandler msgHandler = null;
	/**
	 * Kept so that startAppInGameHall can report a broadcast failure to the caller that started
	 * the type 0 login.
	 */
	private SdkCallback hallCallback = null;

	private static GameApiClient instance2 = null;

	/**
	 * Builds the shared client on the first call and runs initOAuth on OpenApiClient's own
	 * instance at that point. AppConfig2.init() runs on every call, not just the first.
	 */
	public static GameApiClient getInstance2() {

		if (instance2 == null) {
			instance2 = new GameApiClient();
			OpenApiClient.getInstance().initOAuth();
		}

		AppConfig2.init();
		return instance2;
	}
	
	/**
	 * The next getInstance2 call builds a new client and runs initOAuth again.
	 */
	public static void clearInstance() {
		
		instance2 = null;
	}
	
	/**
	 * loginType1 picks the path. With 0, the handler is set before the receiver is registered, and
	 * the receiver before the broadcast, so replies from the other app have somewhere to land. A
	 * null callback or any other type is only logged, and no callback runs.
	 */
	public void doRequestLogin(SdkCallback callback, int loginType1) {

		if (callback == null) {
			Logger.error("on doRequestLogin, SdkHandler can't be null ！！");
			return;
		}

		if (loginType1 == 1) {

			loginWithOldLogger(callback);
		} else if (loginType1 == 0) {

			hallCallback = callback;
			setMsgHandler(callback);
			startReceiver();
			startAppInGameHall();
		} else {
			Logger.error("on doRequestLogin, loginType is invalid !! please check again!!");
			return;
		}

	}

	/**
	 * Blanks only the stored token and secret and marks the client logged out; open id, open key
	 * and the other saved fields are not touched here.
	 */
	public void clearLoginState() {

		saveToken("", "");
		setLoggedIn(false);
	}

	/**
	 * 支付API
	 */
	public boolean requestPayPage(SdkCallback handler, String goUrl,
			String linkId) {
		// A null callback throws SdkCallException instead of returning false.
		if (handler == null) {
			throw new SdkCallException(-1,
					-9000, SdkCallException.PARAM_ERROR_MSG);
		}

		// A null or empty go URL falls back to a fixed return address, which is then
		// percent-encoded like any other.
		if (TextUtils.isEmpty(goUrl)) {
			goUrl = "http://android-ret";
		}

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("go_url", oauth.signpost.OAuth.percentEncode(goUrl));
		params.put("tt", "0");
		params.put("linkId", linkId);
		params.put("sdk", "true");
		params.put("rchannel", getGameHallPayChannel());
		params.put("loginPlatformId", AppConfig2.getPlatformId());
		params.put("channelId", getCommonChannelId());

		String appId = getAppId();
		// The app id is appended to the path, so an app id of 123 requests /payment/payproxy/123.
		return sendRequest(payProxyPath + appId, "get", params, handler, false);
	}

	/**
	 * 发微博
	 */
	public boolean postWeiboContent(SdkCallback handler, String content,
			String goUrl) {
		// A null callback, null content or empty content throws. goUrl is optional and is sent
		// only when it is non-empty.
		if (content == null || handler == null) {
			throw new SdkCallException(-1,
					-9000, SdkCallException.PARAM_ERROR_MSG);
		}

		if (content.length() <= 0) {
			throw new SdkCallException(-1,
					-9000, SdkCallException.PARAM_ERROR_MSG);
		}

		HashMap<String, String> params = new HashMap<String, String>();

		if (goUrl != null && goUrl.length() > 0) {
			params.put("goUrl", goUrl);
		}

		params.put("content", content);
		params.put("cid", AppConfig2.getPlatformId());
		params.put("tt", "0");

		return sendRequest(weiboDisplayPath, "post", params, handler, false);
	}

	/**
	 * 请求是否显示微博标志
	 */
	public boolean requestWeiboOpenFlag(SdkCallback handler) {

		HashMap<String, String> params = new HashMap<String, String>();

		return sendRequest(weiboOpenFlagPath, "get", params, handler, false);
	}

	/**
	 * 获取新的AccessToken
	 */
	public boolean getNewAccessToken(SdkCallback handler, String a8Info,
			String uin) {
		if (handler == null) {
			throw new SdkCallException(-1,
					-9000, SdkCallException.PARAM_ERROR_MSG);
		}

		// Unlike a null callback, which throws, an empty a8Info or uin only logs and returns false
		// without calling back.
		if (ByteUtil.isEmpty(a8Info) || ByteUtil.isEmpty(uin)) {
			Logger.error("on doGetNewAccessTokenInfo error, [a8Info,uin] at least is empty !!");
			Logger.info("a8Info:" + a8Info);
			Logger.info("uin:" + uin);
			return false;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", getAppIdString());
		params.put("it", "4");
		params.put("a8", a8Info);
		params.put("userId", uin);
		params.put("tt", "0");
		params.put("sver", getVersion());
		params.put("gt", String.valueOf(AppConfig2.getGameType()));
		params.put("cid", AppConfig2.getPlatformId());

		params.put("channelId", getCommonChannelId());
		params.put("chId", getCommonChId());

		// storeToken is true, so a 200 or 201 reply is parsed and saved by handleTokenResponse
		// before onSuccess runs.
		return sendRequest(invitationCallbackPath, "get", params,
				handler, true);

	}

	/**
	 * Broadcasts a start request carrying the game id and consumer credentials from AppConfig2. A
	 * non-numeric game id throws NumberFormatException into the catch, which reports code -9000 to
	 * hallCallback.
	 */
	private void startAppInGameHall() {
		try {
			Intent intent = new Intent("com.tencent.qqgame.action.sdkreceiver");

			intent.putExtra("MSG_ID", 2);
			// 启动的 id
			intent.putExtra("GAME_ID", Integer.parseInt(AppConfig2.getGameId()));
			// consumerkey
			intent.putExtra("COMSUMER_KEY", AppConfig2.getConsumerKey());
			// consumersecret
			intent.putExtra("COMSUMER_SECRET", AppConfig2.getConsumerSecret());

			intent.putExtra("CP_CPID", 1);
			intent.putExtra("CP_SEVID", 1);

			intent.putExtra("SDK_VERSION", 4);

			// Forces the platform id to 1003 for later requests whenever this login path runs.
			if (!AppConfig2.getPlatformId().equals("1003")) {
				AppConfig2.setPlatformId("1003");
			}

			getContext().sendBroadcast(intent);

		} catch (Exception exp) {
			Logger.error("OpenApiSdk.doStartAppInGameHall() exception !! msg:"
					+ exp.getMessage());
			Logger.error("请检查配置是否正确...");
			exp.printStackTrace();
			if (hallCallback != null) {
				hallCallback.onFailure(buildException(-9000, exp.getMessage()));
			}
		}
	}

	/**
	 * Copies app settings and the stored token, secret and open key into an OauthKey, then
	 * initialises the Sdk2OpenSns singleton with it. If the login app is installed, an environment
	 * check is requested. Otherwise the user is prompted to install it, and the callback is not
	 * called here.
	 */
	private void loginWithOldLogger(SdkCallback callback) {

		Logger.debug("ong doLoginFromOldLogger");

		Sdk2OpenSns openSns = Sdk2OpenSns.getInstance();

		OauthKey param = new OauthKey();

		param.setAppId(AppConfig2.getGameId());
		param.setConsumerKey(AppConfig2.getConsumerKey());
		param.setConsumerScrect(AppConfig2.getConsumerSecret());

		param.setTokenKey(OpenApiClient.getInstance().getToken());
		param.setTokenSecrect(OpenApiClient.getInstance().getTokenSecret());
		param.setOpenKey(OpenApiClient.getInstance().getOpenKey());

		param.setPlatformId(AppConfig2.getPlatformId());

		// 设置渠道号
		param.setChannelId(OpenApiClient.getInstance().getCommonChannelId());

		param.setChId(OpenApiClient.getInstance().getCommonChId());

		param.setGameType(String.valueOf(AppConfig2.getGameType()));

		String orienteation = AppConfig2.getOrientation();
		// A null or empty orientation defaults to "0". A non-numeric value throws
		// NumberFormatException out of this method.
		if (orienteation == null || orienteation.length() == 0) {
			orienteation = "0";
		}
		// 设置横竖屏
		int orientation = Integer.parseInt(orienteation);

		openSns.init(getContext(), AppConfig2.getSnsOption(), getPackageName(),
				getContext().getString(ResourceIds2.app_name), getVersion(),
				orientation, param);

		// 注册接收要求登陆器执行动作返回结果的Receiver
		openSns.registerResultReceiver();
		// The result receiver and its MiddleJarHandler are set up before requestCheckEnvironment,
		// the call that starts the exchange, so results reach callback.
		openSns.setResultHandler(new MiddleJarHandler(callback));

		if (Sdk2OpenSns.checkOpenSnsAppExist(getContext())) {
			openSns.requestCheckEnvironment();
		} else {
			Logger.debug("需要安装登录器...");
			ByteUtil.promptInstallLogger(getContext());
		}

	}

	/**
	 * Every request path ends here. A fresh ApiResultHandler with no next handler wraps the
	 * callback, and the base class's sendRequest performs the call. extras carries non-string
	 * parts, such as the File from postPicWeibo, and null means none.
	 */
	public boolean sendRequestWithExtras(String path, String method,
			HashMap params, boolean isSign, SdkCallback callback,
			boolean storeToken, HashMap extras) {

		ApiResultHandler handler = new ApiResultHandler(this, this, null,
				storeToken);
		handler.setCallback(callback);
		return sendRequest(path, method, params, isSign, handler, extras);

	}

	public boolean sendRequestWithFlag(String path, String method,
			HashMap params, boolean isSign, SdkCallback callback,
			boolean storeToken) {

		return sendRequestWithExtras(path, method, params, isSign, callback,
				storeToken, null);

	}

	/**
	 * Shortest form: an unsigned request with no extras.
	 */
	public boolean sendRequest(String path, String method, HashMap params,
			SdkCallback callback, boolean storeToken) {

		return sendRequestWithFlag(path, method, params, false, callback,
				storeToken);
	}

	/*
	 * 处理获得token成功的返回响应
	 */
	void handleTokenResponse(SdkCallback callback,
			String responseFromTimeout, int result) {

		// Reached from ApiResultHandler for 200 or 201 replies when storeToken is set. A body is
		// parsed only if it contains "oauth_token". A null body, or one without that key, goes to
		// onFailure with the same status code, and nothing is saved.
		Logger.debug("on getTokenSucc,rsp:" + responseFromTimeout);

		TokenResult opParam = null;
		if (responseFromTimeout != null
				&& responseFromTimeout.contains("oauth_token")) {
			opParam = ByteUtil.parseParams(responseFromTimeout);
		}

		if (opParam != null) {
			Logger.debug("new token:"
					+ opParam.getValue("oauth_token"));

			// 存储登录信息
			saveToken(opParam.getValue("oauth_token"),
					opParam.getValue("oauth_token_secret"));

			saveOpenId(opParam.getValue("open_id"));

			saveProxyIpList(opParam.getValue("proxy_ip"));

			saveOpenKey(opParam.getValue("openkey"));

			saveOid(opParam.getValue("oid"));

			// 外部业务回调

			callback.onSuccess(responseFromTimeout, result);

		} else {
			// 外部业务回调
			callback.onFailure(buildException(result, responseFromTimeout));
			Logger.error("on OpeApiSdk.getTokenSucc opParam is null !!");

		}

	}

	private void setMsgHandler(SdkCallback callback) {

		// The manager is replaced on every call, before the null check, so a null callback still
		// leaves a manager without a handler.
		receiverManager = new ReceiverManager(OpenApiClient.getContext());

		if (callback == null) {
			Logger.error("on setMsgHandlerFromQQGameHall, selfHandler is null.. please check again.. ");
			return;
		}

		msgHandler = new GameHallHandler(callback);
		receiverManager.setHandler(msgHandler);

	}

	/**
	 * Needs setMsgHandler to have run first; otherwise it only logs.
	 */
	private void startReceiver() {

		if (receiverManager == null) {
			Logger.error("receiverManager is null !! please setMsgHandlerFromQQGameHall first..");
		} else {
			receiverManager.register();
		}

	}

	public void stopReceiver() {

		if (receiverManager == null) {
			Logger.error("receiverManager is null !! please setMsgHandlerFromQQGameHall first..");
		} else {
			receiverManager.unregister();
		}
	}

	/**
	 * 实现分组获取好友列表
	 */
	public boolean requestFriendsList(SdkCallback handler) {

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("platform", AppConfig2.getPlatformId());
		params.put("needData", "true");
		params.put("tt", "0");
		params.put("invitated", "1");

		return sendRequest(groupFriendsPath, "get", params, handler, false);

	}

	/**
	 * 通过openid 获取好友列表
	 */
	public boolean requestFriendsByOpenIds(SdkCallback handler,
			ArrayList fopenIds) {

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("platform", AppConfig2.getPlatformId());
		params.put("needData", "true");
		params.put("tt", "0");
		params.put("invitated", "1");
		params.put("onlyportrait", "1");

		// 填充fopenids
		StringBuilder tmpStBuilder = new StringBuilder();
		// Joins the open ids with underscores and no trailing separator: ids a, b and c give
		// "a_b_c", and an empty list gives an empty string. Each element must be a FriendInfo, or
		// the cast throws.
		for (int i = 0; i < fopenIds.size(); i++) {
			FriendInfo info = (FriendInfo) fopenIds.get(i);

			tmpStBuilder.append(info.openId);

			if (i < (fopenIds.size() - 1)) {
				tmpStBuilder.append("_");
			}
		}

		params.put("fopenids", tmpStBuilder.toString());

		return sendRequest(groupFriendsPath, "get", params, handler, false);

	}

	/**
	 * 邀请好友
	 */
	public boolean requestInviteFriend(SdkCallback handler, String friendUin) {

		// A null callback or friend uin throws. The user's own open id is read from storage and
		// sent as userId.
		if (handler == null || friendUin == null) {
			throw new SdkCallException(-1,
					-9000, SdkCallException.PARAM_ERROR_MSG);
		}

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("fUin", friendUin);
		params.put("tt", "0");
		params.put("it", "1");
		// cid comes from AppConfig2.getCid here, while platform comes from getPlatformId.
		params.put("cid", AppConfig2.getCid());

		params.put("userId", readOpenId());
		params.put("platform", AppConfig2.getPlatformId());

		return sendRequest(invitationHallPath, "get", params, handler, false);

	}

	/**
	 * 发带图微博
	 */
	public boolean postPicWeibo(SdkCallback handler, String content, File imgPath) {

		// Only the callback and image are checked. The file travels in extras under the key pic,
		// and pic_type is fixed to png whatever the file holds.
		if (handler == null || imgPath == null) {
			throw new SdkCallException(-1,
					-9000, SdkCallException.PARAM_ERROR_MSG);
		}

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("content", content);
		params.put("pic_type", "png");

		HashMap extParams = new HashMap<String, File>();
		extParams.put("pic", imgPath);

		return sendRequestWithExtras(weiboAddPicPath, "post", params, false,
				handler, false, extParams);

	}

}

/*
 * Singleton entry point for the SDK. Most public calls follow the same path: throw if the listener
 * is null, store the context in the static GameContext, and register the listener with
 * CallbackDispatcher. They then check GameContext.initialized and, except for login,
 * GameContext.loggedIn. On failure they report through the dispatcher and return early: -10 for
 * not initialized or a missing service URL, -11 for not logged in. Otherwise they hand off to a
 * service or open a screen through ViewLauncher. All state lives in GameContext statics, so
 * initSDK must run and succeed before login, and login before pay, friend list, VIP and
 * user-center calls.
 */
package cn.uc.gamesdk;

import android.content.Context;

import cn.uc.gamesdk.prefs.ChannelIdStore;
import cn.uc.gamesdk.channel.ChannelReader;
import cn.uc.gamesdk.core.CallbackDispatcher;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.info.ExInfo;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;
import cn.uc.gamesdk.info.UCFriendList;
import cn.uc.gamesdk.info.VipInfo;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.server.ServerConfig;
import cn.uc.gamesdk.service.ExtendDataSubmitter;
import cn.uc.gamesdk.service.FriendListService;
import cn.uc.gamesdk.service.SdkInitializer;
import cn.uc.gamesdk.service.VipService;
import cn.uc.gamesdk.service.debug.DebugConfig;
import cn.uc.gamesdk.core.DensityUtil2;
import cn.uc.gamesdk.util.StringUtils2;
import cn.uc.gamesdk.view.ViewLauncher;

import org.json.JSONObject;

public class UCGameSDK {

	/**
	 * 日志Tag
	 */
	private final static String TAG = "UCGameSDK";

	/**
	 * 单例对象
	 */
	private static UCGameSDK instance = null;

	/**
	 * 私有构造函数
	 */
	private UCGameSDK() {
	}

	/**
	 * 获取SDK唯一实例
	 * 
	 * @return UCGameSDK唯一实例
	 */
	public static synchronized UCGameSDK defaultSDK() {
		// The lazy creation runs inside a synchronized method, so concurrent first callers all get
		// the same instance, and every later call returns it.
		if (null == instance) {
			instance = new UCGameSDK();
		}

		return instance;
	}

	/**
	 * 设置 Log 输出级别
	 * 
	 * @param level
	 *            Log级别
	 */
	public void setLogLevel(final UCLogLevel level) {
		// The level is static in Logger, so it affects all SDK logging; initSDK sets it again from
		// its own level argument, replacing any value set here.
		Logger.setLevel(level);
	}

	/**
	 * 已废弃，不做任何处理
	 */
	@Deprecated
	public void setFullScreen(boolean flag) {
	}

	/**
	 * 已废弃，不做任何处理
	 */
	@Deprecated
	public void setLoginLayoutMode(Context ctx, UCLayoutMode mode) {
	}

	/**
	 * 设置 SDK 界面样式
	 * 
	 * @param style
	 *            界面样式
	 */
	public void setUIStyle(UCUIStyle style) {
		// Only the static GameContext.uiStyle is written, so the style can be set before or after
		// initSDK and stays in effect until it is set again.
		GameContext.uiStyle = style;
	}

	/**
	 * 设置调试用的 SDK Server 域名.
	 * 
	 * @param host
	 *            测试服域名地址.
	 */
	@Deprecated
	public void setAlternateDebugHost(String host) {
		ServerConfig.setAlternateHost(host);
	}

	/**
	 * 获取用户 sid
	 * 
	 * @return 当前登录用户的 sid
	 */
	public String getSid() {
		// No method in this class writes GameContext.sid, so this simply returns whatever the rest
		// of the SDK has stored there.
		return GameContext.sid;
	}

	/**
	 * SDK 初始化
	 * 
	 * @param ctx
	 *            游戏上下文环境
	 * @param level
	 *            Log级别
	 * @param isDebug
	 *            是否开启DEBUG模式
	 * @param gameParamInfo
	 *            游戏参数
	 * @param listener
	 *            调用结果回调监听器
	 * @throws UCCallbackListenerNullException
	 *             调用结果回调监听器或上下文为空时，抛出该异常
	 */
	public void initSDK(Context ctx, UCLogLevel level, boolean isDebug,
			GameParamInfo gameParamInfo, UCCallbackListener listener)
			throws UCCallbackListenerNullException {

		// The listener is checked before the context; both cases throw
		// UCCallbackListenerNullException, even though the second concerns the context.
		if (null == listener) {
			throw new UCCallbackListenerNullException("初始化回调侦听器（listener）为空！");
		}
		if (ctx == null) {
			throw new UCCallbackListenerNullException("应用上下文（ctx）不能为空！");
		}

		// The application context is kept here, while the other entry points overwrite
		// GameContext.appContext with whatever context they receive.
		GameContext.appContext = ctx.getApplicationContext();
		GameContext.isDebug = isDebug;
		GameContext.gameParamInfo = gameParamInfo;
		// Channel id lookup: the stored preference wins; only when it is empty is the id read from
		// the app through ChannelReader and saved. For example, an empty stored value leads to a
		// read from ctx, and the result is saved, so the next initSDK finds it stored and skips
		// the read.
		String channelIdFromInvoke = ChannelIdStore.getChannelId();
		Logger.debug(TAG, "initSDK", "首选项，channelId=" + channelIdFromInvoke);
		String channelId = channelIdFromInvoke;
		// 首选项中没有渠道号时，从应用中读取并保存
		if (StringUtils2.isEmpty(channelIdFromInvoke)) {
			channelId = ChannelReader.readChannelId(ctx);
			ChannelIdStore.setChannelId(channelId);
		}
		GameContext.channelId = channelId;

		// The level is applied only after the channel-id debug line, so that line is filtered by
		// the previously set level.
		Logger.setLevel(level);
		Logger.stat("init", "enter", "");

		// Clears any game-account hook left from an earlier login(ctx, listener, game_user,
		// userArg), so it does not carry into the new session.
		CallbackDispatcher.setGameUserLogin((IGameUserLogin) null);
		CallbackDispatcher.setInitListener(listener);

		// Runs with the application context stored above, before SdkInitializer.start begins the
		// asynchronous initialization.
		DensityUtil2.init(GameContext.appContext);

		// This method returns no result. The other entry points check GameContext.initialized and
		// report -10 while it is false.
		SdkInitializer.start();
	}

	/**
	 * 执行游戏登录
	 * 
	 * @param ctx
	 *            游戏上下文
	 * @param listener
	 *            调用结果回调监听器
	 * @throws UCCallbackListenerNullException
	 *             UCCallbackListener_Login 为空时，抛出该异常
	 */
	public void login(Context ctx, final UCCallbackListener listener) throws UCCallbackListenerNullException {
		// The stat is recorded before the null check, so calls that go on to throw are still
		// counted.
		Logger.stat("login", "enter", "");
		if (null == listener) {
			throw new UCCallbackListenerNullException("登录回调侦听器（listener）为空！");
		}
		GameContext.appContext = ctx;

		// The listener is registered before the init check so that the -10 failure below reaches
		// this caller's listener rather than a previous one.
		CallbackDispatcher.setLoginListener(listener);

		boolean isInit = GameContext.initialized;
		if (!isInit) {
			Logger.error(TAG, "login", "在未成功初始化的状态下调用 login 方法！");
			CallbackDispatcher.onLoginResult(-10, "没有进行初始化，请在初始化成功再调用登录功能！");
			return;
		}

		// A plain login clears the hook that the game-account overload may have registered, so
		// account syncing happens only when that overload is used.
		CallbackDispatcher.setGameUserLogin((IGameUserLogin) null);// 清除游戏帐户登录接口
		String loginUrl = ServerConfig.getServiceUrl("ucid");
		// A missing or empty "ucid" URL is reported with the same -10 code as not being
		// initialized.
		if (loginUrl == null || loginUrl.length() <= 0) {
			Logger.error(TAG, "login", "登录调用时 SDK Server 登录服务的URL为空，需检查初始化是否存在问题！");
			CallbackDispatcher.onLoginResult(-10, "初始化时获取的登录地址为空,需要检查SDK Server接口返回！");
			return;
		}

		// Nothing is returned; the outcome arrives later through the login listener registered
		// above.
		ViewLauncher.show("login");
	}

	/**
	 * 执行游戏登录，增加同步游戏帐户功能
	 * 
	 * @param ctx
	 *            游戏上下文
	 * @param listener
	 *            调用结果回调监听器
	 * @param game_user
	 *            游戏帐号实例接口
	 * @param userArg
	 *            同步用户帐户事件时，传入的参数
	 * @throws UCCallbackListenerNullException
	 *             UCCallbackListener_Login 或游戏帐号实例接口为空时，抛出该异常
	 */
	public void login(Context ctx, final UCCallbackListener listener,
			final IGameUserLogin game_user, final String userArg) throws UCCallbackListenerNullException {
		Logger.stat("login", "enter", "");
		if (null == listener) {
			throw new UCCallbackListenerNullException("登录回调侦听器（listener）为空！");
		}
		if (null == game_user) {
			throw new UCCallbackListenerNullException("游戏帐户登录接口为空！");
		}

		GameContext.appContext = ctx;

		CallbackDispatcher.setLoginListener(listener);
		// The hook is registered before the init check, so it stays set even when this call then
		// fails with -10.
		CallbackDispatcher.setGameUserLogin(game_user);

		boolean isInit = GameContext.initialized;
		if (!isInit) {
			Logger.error(TAG, "login(gameuser)", "在未成功初始化的状态下调用 login 方法！");
			CallbackDispatcher.onLoginResult(-10, "没有进行初始化，请在初始化成功再调用登录功能！");
			return;
		}

		String loginUrl = ServerConfig.getServiceUrl("ucid");
		if (loginUrl == null || loginUrl.length() <= 0) {
			Logger.error(TAG, "login(gameuser)", "登录调用时 SDK Server 登录服务的URL为空，需检查初始化是否存在问题！");
			CallbackDispatcher.onLoginResult(-10, "初始化时获取的登录地址为空，需要检查SDK Server接口返回！");
			return;
		}

		// userArg is stored only after all checks pass, so a failed call leaves the previous
		// GameContext.userParam in place.
		GameContext.userParam = userArg;

		ViewLauncher.show("login");
	}

	/**
	 * 执行充值<br/>
	 * 需在初始化并登录成功后调用
	 * 
	 * @param ctx
	 *            游戏上下文
	 * @param paymentInfo
	 *            支付参数
	 * @param listener
	 *            UCCallbackListener_Pay 回调接口
	 * @throws UCCallbackListenerNullException
	 *             UCCallbackListener_Pay 为空时，抛出该异常
	 */
	public void pay(Context ctx, PaymentInfo paymentInfo,
			final UCCallbackListener listener) throws UCCallbackListenerNullException {
		Logger.stat("pay", "enter", "");
		if (null == listener) {
			throw new UCCallbackListenerNullException("充值回调侦听器（listener）为空！");
		}
		GameContext.appContext = ctx;

		CallbackDispatcher.setPayListener(listener);

		boolean isInit = GameContext.initialized;
		// Checks run in a fixed order: init (-10), then login (-11), then the pay URL (-10). Each
		// failure passes a null OrderInfo to the listener.
		if (!isInit) {
			Logger.error(TAG, "pay", "在未成功初始化的状态下调用 pay 方法！");
			CallbackDispatcher.onPayResult(-10, (OrderInfo) null);
			return;
		}

		boolean isLogin = GameContext.loggedIn;
		if (!isLogin) {
			Logger.error(TAG, "pay", "在未成功登录的状态下调用 pay 方法！");
			CallbackDispatcher.onPayResult(-11, (OrderInfo) null);
			return;
		}

		String payUrl = ServerConfig.getServiceUrl("pay");
		if (payUrl == null || payUrl.length() <= 0) {
			Logger.error(TAG, "pay", "充值调用时 SDK Server 支付服务的URL为空，需检查初始化是否存在问题！");
			CallbackDispatcher.onPayResult(-10, (OrderInfo) null);
			return;
		}

		// The payment parameters replace the shared value even if they are null; a null value
		// simply skips the server-id step below.
		GameContext.paymentInfo = paymentInfo;

		// 服务器id取自支付参数
		if (GameContext.paymentInfo != null && GameContext.gameParamInfo != null) {
			// A nonzero server id in the payment overrides the one in the shared game parameters,
			// and the change persists for later calls. For example, serverId 0 leaves
			// gameParamInfo unchanged, while serverId 12 sets it to 12.
			if (GameContext.paymentInfo.getServerId() != 0) {
				GameContext.gameParamInfo.setServerId(GameContext.paymentInfo.getServerId());
			}
		}

		ViewLauncher.show("pay");
	}

	/**
	 * 获取好友列表<br/>
	 * 
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            每页数量
	 * @param sort
	 *            排序方式
	 */
	public void getUCZoneFriendList(Context ctx, int pageIndex, int pageSize,
			int sort, final UCCallbackListener listener) throws UCCallbackListenerNullException {
		Logger.stat("getUCZoneFriendList", "enter", "");
		if (null == listener) {
			throw new UCCallbackListenerNullException("好友关系回调侦听器（listener）为空！");
		}
		GameContext.appContext = ctx;

		CallbackDispatcher.setFriendListListener(listener);

		boolean isInit = GameContext.initialized;
		if (!isInit) {
			Logger.error(TAG, "getUCZoneFriendList", "在未成功初始化的状态下调用 getUCZoneFriendList 方法！");
			CallbackDispatcher.onFriendListResult(-10, (UCFriendList) null);
			return;
		}

		boolean isLogin = GameContext.loggedIn;
		if (!isLogin) {
			Logger.error(TAG, "getUCZoneFriendList", "在未成功登录的状态下调用 getUCZoneFriendList 方法！");
			CallbackDispatcher.onFriendListResult(-11, (UCFriendList) null);
			return;
		}

		// Paging and sort values are passed on unchecked; the result is delivered later to the
		// friend-list listener.
		FriendListService.getFriendList(ctx, pageIndex, pageSize, sort);
	}

	/**
	 * 检查当前用户是否有UC会员
	 * 
	 * @param ctx
	 *            游戏上下文
	 * @param listener
	 *            调用结果回调监听器
	 * @throws UCCallbackListenerNullException
	 *             UCCallbackListener为空时，抛出该异常
	 */
	public void isUCVip(Context ctx, final UCCallbackListener listener) throws UCCallbackListenerNullException {
		Logger.stat("isUCVip", "enter", "");
		if (null == listener) {
			throw new UCCallbackListenerNullException("是否会员接口回调侦听器（listener）为空！");
		}
		GameContext.appContext = ctx;

		CallbackDispatcher.setVipListener(listener);

		boolean isInit = GameContext.initialized;
		if (!isInit) {
			Logger.error(TAG, "isUCVip", "在未成功初始化的状态下调用 isUCVip 方法！");
			// Failures report false together with the error code, so a caller must check the code
			// to tell "not a VIP" from "not checked".
			CallbackDispatcher.onVipResult(-10, false);
			return;
		}

		boolean isLogin = GameContext.loggedIn;
		if (!isLogin) {
			Logger.error(TAG, "isUCVip", "在未成功登录的状态下调用 isUCVip 方法！");
			CallbackDispatcher.onVipResult(-11, false);
			return;
		}

		// The answer is delivered asynchronously through the VIP listener registered above.
		VipService.checkVip(ctx);
	}

	/**
	 * 获取当前用户的UC会员信息
	 * 
	 * @param ctx
	 *            游戏上下文
	 * @param listener
	 *            调用结果回调监听器
	 * @throws UCCallbackListenerNullException
	 *             UCCallbackListener为空时，抛出该异常
	 */
	public void getUCVipInfo(Context ctx, final UCCallbackListener listener) throws UCCallbackListenerNullException {
		Logger.stat("getUCVipInfo", "enter", "");
		if (null == listener) {
			throw new UCCallbackListenerNullException("是否会员接口回调侦听器（listener）为空！");
		}
		GameContext.appContext = ctx;

		CallbackDispatcher.setVipInfoListener(listener);

		boolean isInit = GameContext.initialized;
		if (!isInit) {
			Logger.error(TAG, "getUCVipInfo", "在未成功初始化的状态下调用 getUCVipInfo 方法！");
			// Failures pass a null VipInfo; a successful lookup is delivered through the VIP-info
			// listener once VipService finishes.
			CallbackDispatcher.onVipInfoResult(-10, (VipInfo) null);
			return;
		}

		boolean isLogin = GameContext.loggedIn;
		if (!isLogin) {
			Logger.error(TAG, "getUCVipInfo", "在未成功登录的状态下调用 getUCVipInfo 方法！");
			CallbackDispatcher.onVipInfoResult(-11, (VipInfo) null);
			return;
		}

		VipService.getVipInfo(ctx);
	}

	/**
	 * 检查当前用户是否有UC会员
	 * 
	 * @deprecated
	 * @param ctx
	 *            游戏上下文
	 * @param listener
	 *            调用结果回调监听器
	 * @throws UCCallbackListenerNullException
	 *             UCCallbackListener为空时，抛出该异常
	 */
	@Deprecated
	public void isVip(Context ctx, UCCallbackListener listener) throws UCCallbackListenerNullException {
		// Pure delegation, so the stat is logged as "isUCVip" and all checks and codes are the
		// same.
		this.isUCVip(ctx, listener);
	}

	/**
	 * 获取当前用户的UC会员信息
	 * 
	 * @deprecated
	 * @param ctx
	 *            游戏上下文
	 * @param listener
	 *            调用结果回调监听器
	 * @throws UCCallbackListenerNullException
	 *             UCCallbackListener为空时，抛出该异常
	 */
	@Deprecated
	public void getVipInfo(Context ctx, UCCallbackListener listener) throws UCCallbackListenerNullException {
		// Pure delegation to getUCVipInfo, with the same listener slot, checks and error codes.
		this.getUCVipInfo(ctx, listener);
	}

	/**
	 * 显示用户中心
	 * 
	 * @param ctx
	 *            游戏上下文
	 * @param listener
	 *            调用结果回调监听器
	 * @throws UCCallbackListenerNullException
	 *             UCCallbackListener_UserCenter 为空时，抛出该异常
	 */
	public void enterUserCenter(Context ctx, UCCallbackListener listener) throws UCCallbackListenerNullException {
		Logger.stat("userCenter", "enter", "");
		if (null == listener) {
			throw new UCCallbackListenerNullException("个人中心回调侦听器（listener）为空！");
		}
		GameContext.appContext = ctx;

		CallbackDispatcher.setUserCenterListener(listener);

		boolean isInit = GameContext.initialized;
		// Same two-step gate as the other user-only calls: -10 for not initialized, -11 for not
		// logged in, each with a message string instead of a data object.
		if (!isInit) {
			Logger.error(TAG, "enterUserCenter", "在未成功初始化的状态下调用 enterUserCenter 方法！");
			CallbackDispatcher.onUserCenterResult(-10, "没有进登录，请在登录成功后再调用登录功能！");
			return;
		}

		boolean isLogin = GameContext.loggedIn;
		if (!isLogin) {
			Logger.error(TAG, "enterUserCenter", "在未成功登录的状态下调用 enterUserCenter 方法！");
			CallbackDispatcher.onUserCenterResult(-11, "没有进登录，请在登录成功后再调用个人中心功能！");
			return;
		}

		// Opens the user-center screen; its result comes through the user-center listener.
		ViewLauncher.show("userCenter");
	}

	/**
	 * 显示用户中心
	 * 
	 * @param ctx
	 *            游戏上下文
	 * @param listener
	 *            调用结果回调监听器
	 * @param exInfo
	 *            扩展信息
	 * @throws UCCallbackListenerNullException
	 *             UCCallbackListener_UserCenter 为空时，抛出该异常
	 */
	@Deprecated
	public void enterUserCenter(Context ctx, UCCallbackListener listener,
			ExInfo exInfo) throws UCCallbackListenerNullException {
		// The extension info is written into the shared game parameters, when they exist, before
		// delegating. It stays there even if the user center call then fails.
		if (GameContext.gameParamInfo != null) {
			GameContext.gameParamInfo.setExInfo(exInfo);
		}
		// All null checks, the stat and the init/login gating happen in the delegated call.
		this.enterUserCenter(ctx, listener);
	}

	/**
	 * 提交用户游戏状态等扩展数据
	 * 
	 * @param dataType
	 *            数据类型
	 * @param dataValue
	 *            json格式的扩展数据
	 */
	public void submitExtendData(String dataType, JSONObject dataValue) {
		// Unlike the other entry points, this one has no listener, init or login check; the type
		// and JSON are passed straight to ExtendDataSubmitter.
		ExtendDataSubmitter.submit(dataType, dataValue);
	}

	/**
	 * 设置调试配置
	 * 
	 * @param config
	 *            调试配置
	 */
	@Deprecated
	public void setDebugConfig(JSONObject config) {
		// The JSON is passed unchanged to DebugConfig.apply; this method performs no checks of its
		// own.
		DebugConfig.apply(config);
	}
}

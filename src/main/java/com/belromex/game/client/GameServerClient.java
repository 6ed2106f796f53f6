/*
 * Gives the game one access point for its remote calls. A single static ServerApi, built from the
 * login server address in AppState, is shared by every task in this package. Most public methods
 * wrap a Runnable task and start it on a new thread, so they return before the request ends;
 * results reach the game through GameController fields and AppState. loginBySdk is the exception:
 * its request runs on the calling thread. The login paths store the user id and session id in
 * AppState, and later requests read them back from there.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseInfo;
import com.belromex.game.client.element.ItemIdInfo;
import com.belromex.game.client.element.ItemTextInfo;
import com.belromex.game.sence.ItemInfo;
import com.belromex.game.utils.GameUtils;
import com.nornetia.gameplus.GamePlus;
import com.quararex.legend.server.api.ServerApi;
import com.quararex.legend.protocol.LoginRsp;
import com.quararex.legend.protocol.TencentLoginReq;
import com.tencent.android.sdk.GameApiClient;

import java.io.InputStream;
import java.util.Properties;

/**
 * 远程调用接口类
 */
public class GameServerClient
{
	/** 客户端使用的api接口. */
	public static ServerApi apiClient = null;

	public static ItemInfo currentRole;

	/** 是否已经登录. */
	public static boolean loggedIn = false;

	public static boolean updating = false;

	public static boolean offline = false;

	public static int selectedIndex;
	private static GameServerClient instance;

	/**
	 * Creates the instance on the first call and returns the same one afterwards. apiClient stays
	 * null until some GameServerClient has been constructed, so tasks need this or the constructor
	 * to run first.
	 */
	public static GameServerClient getInstance()
	{
		if (instance == null)
		{
			instance = new GameServerClient();
		}
		return instance;
	}
	
	/**
	 * The constructor is public, so each new GameServerClient replaces the shared apiClient with a
	 * fresh ServerApi for the current AppState.loginServerIp and loginServerPort.
	 */
	public GameServerClient()
	{
		apiClient = new ServerApi(AppState.loginServerIp, AppState.loginServerPort);
	}

	public void createShortCut()
	{
		CreateShortCutTask createShortCutTask = new CreateShortCutTask(this);
		new Thread(createShortCutTask).start();
	}

	/**
	 * 请求检查版本升级信息
	 * <p>
	 * 请求信息中会传入当前的客户端版本号，服务器据此判断是否需要升级.
	 * 
	 * @param clientType
	 *        ——客户端类型
	 * @param clientVersion
	 *        ——客户端版本号
	 * @param resVersion
	 *        ——资源版本号
	 * @param channelId
	 *        ——渠道号
	 * @param batchId
	 *        ——批次号
	 * @param recommendId
	 *        ——推荐码
	 */
	public void checkUpgrade(String clientType, String clientVersion, int resVersion, int channelId, int batchId, int recommendId)
	{
		// The task constructor takes batchId, channelId, clientType, clientVersion, recommendId,
		// resVersion, an order different from this method's parameters, so match the arguments by
		// name when editing.
		UpgradeCheckTask upgradeCheckTask = new UpgradeCheckTask(this, batchId, channelId, clientType,
				clientVersion, recommendId, resVersion);
		new Thread(upgradeCheckTask).start();
	}

	public void loginByAccount(BaseInfo e)
	{
		if (Logger.isDebugEnabled())
			Logger.log("login", " login: account" + e.tag);
		LoginTask loginTask = new LoginTask(this,e);
		new Thread(loginTask).start();
	}
	
	public void loginByGuest(ItemTextInfo e)
	{
		if (Logger.isDebugEnabled())
			Logger.log("login", " login: account" + e.tag);
		NdLoginTask loginTask = new NdLoginTask(this,e);
		new Thread(loginTask).start();
	}
	
	public void loginBySdk(ItemIdInfo e)
	{
		if (Logger.isDebugEnabled())
			Logger.log("login", " login: account" + e.tag);
		// Both ids default to -1. They keep that value if dc.property is missing or a value is
		// absent or not a number, because any exception there is only printed. Since both reads
		// share one try, a bad BATCH value also leaves recommendId at -1.
		int batchId=-1;
		int recommendId=-1;
		InputStream is=null;
		try{
			is=AppConfig.getAssets().open("dc.property");
			Properties properties = new Properties();
			properties.load(is);
			properties.getProperty("CHANNEL");
			String batchIdStr=properties.getProperty("BATCH");
			batchId=Integer.parseInt(batchIdStr);
			String recommendIdStr=properties.getProperty("RECOMMEND");
			recommendId=Integer.parseInt(recommendIdStr);
		}catch (Exception e1) {
			e1.printStackTrace();
		}finally {
			// Closing in finally releases the asset stream whether or not loading and parsing
			// succeeded.
			if (is!=null) {
				try {
					is.close();
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
		}
		
		// error becomes 1 only when the login request throws; it gates the exit check at the end.
		int error = 0;
		TencentLoginReq request = new TencentLoginReq();

		// ItemIdInfo fields map onto the request as follows: firstId, secondId and thirdId go to
		// token key, token secret and openid; tag and id go to the account; iconText goes to
		// setAccountPT; desc goes to the IMEI; extraText goes to the UA.
		request.setTokenKey(e.firstId);
		request.setTokenSecret(e.secondId);
		request.setOpenid(e.thirdId);
		request.setAccount(e.tag);
		request.setAccountNum(e.id);
		request.setAccountPT(e.iconText);
		request.setApkWithRes((byte) AppState.pendingType);
		String sid = GamePlus.getUserSid();
		// A null session id from the SDK is sent as an empty string.
		if (sid==null){
			sid = "";
		}
		request.setAuthenticID(sid);
		request.setBatchId(batchId);
		request.setChannelId(AppState.channel);
		request.setImei(e.desc);
		request.setNetType(AppState.networkType);
		request.setRecommendId(recommendId);
		request.setSystemVersion(AppState.osVersion);
		request.setUa(e.extraText);
		request.setPlatformUserId(GameApiClient.getInstance2().getOpenId());
		Logger.log("login", request.getTokenKey()+"  "
						+ request.getTokenSecret());
		try
		{
			// This call blocks the caller until the server answers or the call throws, unlike the
			// other login methods, which use threads.
			LoginRsp loginRsp = apiClient
					.tencentLogin(request);
			GameController mainApp = GameController.getInstance();
			// Results 1 and 4 both mark the client logged in and store the user id in lastSyncTime
			// and the session id in defaultPassword. Result 2 clears loggedIn, shows the server's
			// message and sets exitRequested. Any other result changes nothing but the debug
			// output.
			if (loginRsp.getResult() == 1)
			{
				AppState.lastSyncTime = loginRsp.getUserId();
				AppState.defaultPassword = loginRsp.getSessionId();
				loggedIn = true;

			}
			else if (loginRsp.getResult() == 2)
			{
				loggedIn = false;

				// Appending "" turns a null message into the text null instead of throwing.
				AppState.showMessage(loginRsp.getResultMessage() + "");

				mainApp.exitRequested = true;

			}
			else if (loginRsp.getResult() == 4)
			{
				loggedIn = true;
				AppState.lastSyncTime = loginRsp.getUserId();
				AppState.defaultPassword = loginRsp.getSessionId();
			}
			if (Logger.isDebugEnabled())
			{
				String resultDesc = (loginRsp.getResult() == 1 ? "成功" : "失败");
				mainApp.addRecentMessage(" 服务器返回登陆结果: " + resultDesc);
				Logger.log("login", " 服务器返回登陆结果: " + resultDesc);
			}
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
			error = 1;
			AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
		}
		// Exits only when the request threw and dialogResult is already 2. A rejected login
		// (result 2) signals through exitRequested instead.
		if ((error != 0) && (GameUtils.dialogResult == 2))
		{
			GameController.getInstance().exitGame();
		}
	}

	public void connect()
	{
		LogoutTask logoutTask = new LogoutTask(this);
		new Thread(logoutTask).start();
		// The 500 ms sleep gives the started task a head start but does not wait for it to finish.
		// An interrupt cuts the pause short and is only printed.
		try
		{
			Thread.sleep(500);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
	}

	public void enterGame()
	{
		ServerListTask serverListTask = new ServerListTask(this);
		new Thread(serverListTask).start();
	}

	public void syncData(int id, byte opcode, String name, int level, byte status, String command)
	{
		// The task constructor takes (id, opcode, level, status, name, command), so name and level
		// are passed in a different order than this method declares them.
		CreateRoleTask2 createRoleTask=new CreateRoleTask2(this,id,opcode,level,status,name,command);
		new Thread(createRoleTask).start();
	}

	public void reportEvent(final int id, final long time)
	{
		DeleteRoleTask deleteRoleTask=new DeleteRoleTask(this,id,time);
		new Thread(deleteRoleTask).start();
	}

	public void sendStatus(int id)
	{
		RoleListTask roleListTask=new RoleListTask(this,id);
		new Thread(roleListTask).start();
	}

	/**
	 * 弹出角色自动提示
	 */
	public static void showAutoNotice()
	{
		ItemInfo roleInfo = null;
		GameController mainApp = GameController.getInstance();
		// Picks the first entry in serverEntries whose bound flag is set, falling back to entry 0.
		// For example, with entries A (unbound), B (bound) and C (bound), B is chosen. The list
		// must hold at least one entry for the fallback.
		for (int i = 0; i < mainApp.serverEntries.size(); i++)
		{
			if (((ItemInfo) mainApp.serverEntries.get(i)).bound)
			{
				roleInfo = (ItemInfo) mainApp.serverEntries.get(i);
				break;
			}
		}
		if (roleInfo == null)
		{
			roleInfo = (ItemInfo) mainApp.serverEntries.get(0);
		}
		// The notice is role_autoNotice, then the chosen name, two <br> breaks and
		// role_autoNotice2, loaded as one string into noticeWindow.
		String connectionString = AppConfig.getContext().getString(R.string.role_autoNotice) + roleInfo.name
				+ "<br>" + "<br>" + AppConfig.getContext().getString(R.string.role_autoNotice2);
		mainApp.noticeWindow.loadSprite(connectionString);
	}

	/**
	 * 请求随机角色名
	 */
	public void createRole()
	{
		CreateRoleTask createRoleTask=new CreateRoleTask(this);
		new Thread(createRoleTask).start();
	}

	/**
	 * 充值操作请求
	 */
	public void queryRecharge()
	{
		RechargeQueryTask rechargeQueryTask=new RechargeQueryTask(this);
		new Thread(rechargeQueryTask).start();
	}

	public void fetchRechargeList()
	{
		RechargeListTask rechargeListTask=new RechargeListTask(this);
		new Thread(rechargeListTask).start();
	}

	public void submitCode(final String code)
	{
		SubmitCodeTask submitCodeTask=new SubmitCodeTask(this,code);
		new Thread(submitCodeTask).start();
	}
	
	public void fetchResourceList(final int type)
	{
		// type selects which files the task leaves out: 0 drops video paths, 1 drops sound paths,
		// and any other value keeps every file.
		ResourceListTask resourceListTask=new ResourceListTask(this,type);
		new Thread(resourceListTask).start();
	}

	public void guestLogin()
	{
		GuestLoginTask guestLoginTask=new GuestLoginTask(this);
		new Thread(guestLoginTask).start();
	}
}

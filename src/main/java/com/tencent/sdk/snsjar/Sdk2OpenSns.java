/*
 * Keeps one process-wide bridge that drives a separate core app through broadcast intents. init
 * stores the context, environment flag, package name, SDK version and OauthKey, mostly in static
 * fields; registerResultReceiver then listens on an action built from the package name, and each
 * request method broadcasts an intent tagged with REQUEST_TYPE_ID plus settings or credentials.
 * Failed input checks are reported as empty messages carrying the ERRO_ codes on the Handler
 * passed to setResultHandler, so init and setResultHandler must come before any request. Each
 * request method catches any exception and only logs it.
 */
package com.tencent.sdk.snsjar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import java.util.List;

public class Sdk2OpenSns {
	
	public final static int KEY_PRESS_RETURN = 8000;
	
	public final static int KEY_PRESS_HOME = 8001;

	public final static int SDKVERSION_UNFIT_LOGGERVERSION = 8002;
	
	public final static int LOGGER_NEED_UPDATE = 8003;
	/**
	 * 应用程序的包名
	 */
	public final static String APP_PACKAGE_NAME = "appPackage";

	public final static String PROXY_IPLIST = "proxy_ip";
	
	//标示当前请求的类型
	public final static String REQUEST_TYPE_ID = "requestId";
	
	//请求登录请求
	public final static String REQUEST_TYPE_VALUE_LOGIN = "login";
	
	//请求进入支付防沉迷请求
	public final static String REQUEST_TYPE_VALUE_PAYPROXY = "payproxy";

	//请求进入检测开放平台测试环境
	public final static String REQUEST_TYPE_VALUE_CHCKENVIRONMENT = "checkEnvironment";
	
	//请求销毁当前的日志器
	public final static String REQUEST_TYPE_VALUE_DESTROYLOGGER = "destroyLogger";
	//请求进行网络连通性测试
	public final static String REQUEST_TYPE_VALUE_CONNECT = "connect";
	
	//回调广播名称
	public final static String CALL_BACK_ACTION = "callbackaction";
	//退出当前对话框的广播消息
	public final static String RESULT = "result";
	
	public final static String REQUEST_ID = "requestID";
	
	public final static String LOGIN_PLATFORM_ID = "loginPlatformId";
	
	//VIP平台APP ID
	public final static String APP_ID = "appid";
	
	//VIP平台ConsumerKey
	public final static String CONSUMER_KEY = "consumerKey";
	
	//VIP平台ConsumerSecret
	public final static String CONSUMER_SECRET = "consumerSecret";
	
	//Access token
	public final static String ACCESS_TOKEN = "token";
		
	//Access toekn secret
	public final static String ACCESS_TOKEN_SECRET = "tokenSecret";
	/**
	 * 玩游戏对应的游戏类型
	 */
	public final static String PARAM_GAME_TYPE = "gt";
	
	public final static String PARAM_EXT_PARAM = "extParam";
	public final static String PARAM_EXT_PARAM2 = "extParam2";
	public final static String PARAM_COMMON_CHANNEL_ID = "channelId";
	public final static String PARAM_COMMON_CHID = "chId";
	
	//是否使用沙箱环境
	public final static String INTENT_LOGGER_IS_TESTVERSION = "loggerEnvType"; 
			
	
	
	
	//OPENID信息
	public final static String OPEN_ID = "open_id";
	
	//oid信息
	public final static String OID = "oid";
	/**
	 * 服务器提供用于下载日志器的地址
	 */
	public final static String DOWN_LOGGER_URL = "durl";
	//OPENKEY 信息
	public final static String OPEN_KEY = "openkey";
	//当前SDK的版本号
	public final static String SDK_VERSION_CODE = "sdkVersionCode";
	
	//期望的日志器版本号
	public final static String LOGGER_VERSION_CODE = "loggerVersionCode";
	
	//请求的日志器版本为正式版
	public final static String REQUEST_LOGGER_VERSION_FORMAL = "formal";
	//请求的日志器版本为测试版
	public final static String REQUEST_LOGGER_VERSION_TEST = "test";
	
	public final static String IS_SDK_FIT_LOGGER = "bSdkFitLogger";
	
	//游戏传入是否使用自定义的登录UI
	public final static String SELF_DEFINE_LOGIN_UI = "selfDefineLoginUI";
	
	//游戏传入的自定义UI样式资源的路径
	public final static String SELF_RESOUCE_PATH = "selfResoucePath";
	
	//游戏传入的自定义登录的窗口方向角度
	public final static String SELF_SCREEN_ORITATION = "SelfScreenOritation";

	/**
	 * Error codes sent as Handler message values: -9000 when credentials are incomplete, -9001
	 * when no network is connected.
	 */
	public final static int ERRO_CONSUMERINFO_TOKEN_INFO_INCOMPLETE = -9000;
	
	public final static int ERRO_LOGIN_EXCEPTION = 0;
	
	public final static int ERRO_GET_TOKEN_SECRET_FAIL=-1;

	public final static int ERRO_NETWORK_NOT_CONNECTED=-9001;
	
	public final static int ERRO_REQUESTID_CANNOT_RECOGNITION=-9002;
	
	public final static int ERRO_CONNECT_LOGIN_FAIL=-9003;
	
	//登录开始的消息
	public final static int SUCC_GET_START_TO_LOGIN=2;
	
	
	//获取访问core提供的token和tokensecret接口成功
	public final static int SUCC_GET_TOKEN_SECRET=4;
	
	//开放平台SDK解析CORE提供的信息成功
	public final static int SUCC_GET_OPENSDK_CORE_ENVIRONMENT=10;
	
	private static String mAppName;
	
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static Sdk2OpenSns instance = null; 
	
	/**
	 * One receiver is shared by all instances; registerResultReceiver creates it once and reuses
	 * it.
	 */
	private static LoginResultReceiver resultReceiver = null;
	
	
	//这里是中间层jar包运行环境的上下文,一般是主游戏界面 的context
	static Context mContext = null;
	
	//这个是传入环境的上下文,一般是登录界面的context
	static Context mMainContext = null;
	
	private static String mAppPackageName = null;
	
	private static String mSdkVersionCode = null;
	
	static String mLoggerVersionCode = null;
	
	static OauthKey mOauth=null;
	
	/**
	 * Target for the ERRO_ codes; requests that fail a check call it without a null check, and the
	 * catch blocks then only log.
	 */
	static Handler mResultHandler=null;
	
	
	
	String TAG = "middleLayerJar";
	
	/**
	 * 是否采用沙箱测试的环境,true为采用,反之为运行于内网环境
	 */
	private boolean mEnvironment = true;
	
	String accessToken="";
	String accessTokenSecret="";
	String openId="";
	
	String oidKey="";
	String downLoggerUrl="";
	String openKey="";
	
	//保存代理服务器列表
	String proxyIpList="";
	private boolean bSdkFitLogger=true;
	
	private String mSelfUIResoucePath=null;
	
	private boolean bSelfDefineLoginUi=false;
	
	/**
	 * Set by init or setScreenOrientation and sent only with the login request.
	 */
	private int iScreenOrientation=0;
	public static Sdk2OpenSns getInstance(){
		if(instance == null){
			instance = new Sdk2OpenSns();
		}
		return instance;
	}
	
	public static String getOpenSnsCorePackageName(){
		return ActionResString.getInstance().getOpenSnsCorePackageName();
	}
	
	/**
	 * 初始化SDK的信息
	 * @param context 传入SDK当前的场景环境
	 * @param bUseTestCoreVersion true代表使用core的测试版实现, false相反
	 * @param strAppPackageName 游戏自己的软件包包名
	 */
	public void init(Context context, boolean bUseTestCoreVersion, 
						String strAppPackageName, String strAppName, String strSdkVerison, 
						int iOritation, OauthKey oauth)
	{
		// These go into static fields shared by every instance, while mEnvironment and
		// iScreenOrientation live on this instance.
		mContext = context;
		mEnvironment = bUseTestCoreVersion;
		mAppPackageName = strAppPackageName;
		mAppName = strAppName;
		mSdkVersionCode = strSdkVerison;
		
		iScreenOrientation=iOritation;
		mOauth = oauth;
	}
	public void setMainActivityContext(Context context){
		mMainContext = context;
	}
	
	public void setScreenOrientation(int iOri){
		iScreenOrientation = iOri;
	}
	
	public void setSelfDefinLoginUi(boolean bSel){
		bSelfDefineLoginUi = bSel;
	}

	public void setTestLoggerEnv(String strEnv){
		// Case-insensitive compare: "TEST" selects the test environment, and any other value, such
		// as "formal", turns it off.
		if(strEnv.equalsIgnoreCase(REQUEST_LOGGER_VERSION_TEST)){
			mEnvironment = true;
		}else{
			mEnvironment = false;
		}
	}
	
	public void setTokenAndTokenSecret(String token, String tokenSec){
		// mOauth must already be set by init or setOauthKey.
		mOauth.setTokenKey(token);
		mOauth.setTokenSecrect(tokenSec);
	}
	/**
	 * 设置消息处理的句柄
	 * @param handl
	 */
	public void setResultHandler(Handler handl){
		mResultHandler=handl;
	}
	/**
	 * 设置OauthKey游戏里面所需要设置的值
	 * @param oauth
	 */
	public void setOauthKey(OauthKey oauth){
		mOauth=oauth;
	}
	/**
	 * Guards against registering the receiver twice; unregisterResultReceiver clears it.
	 */
	private static boolean bIsRegistMidLogin=false;
	/**
	 * 注册监听从CORE收到消息的接口
	 */
	public void registerResultReceiver(){
		try{
			if(resultReceiver == null){
				resultReceiver = new LoginResultReceiver(this);
			}else{
				Log.e(TAG, "on registerResultReceiver, resultReceiver had been created..");
			}
			if(mContext == null){
				Log.e(TAG, "on registerResultReceiver, mContext is null !!");
			}else{
				if(bIsRegistMidLogin==false){
					Log.d(TAG, "on jar.registerResultReceiver.registerReceiver");
					// The same action string is sent to the core as CALL_BACK_ACTION, so the
					// core's replies reach this receiver.
					IntentFilter filter = new IntentFilter(this.getLoginResultAction());
					mContext.registerReceiver(resultReceiver, filter);	
					bIsRegistMidLogin=true;
				}else{
					Log.e(TAG, "on registerResultReceiver, resultReceiver had been registed..");
				}
			}
	}catch(Exception ex){
		Log.e(TAG, "on registerResultReceiver excepion happend");
	}
}
	
	/**
	 * 注销广播的监听接口
	 */
	public void unregisterResultReceiver(){
		try{
			if(mContext == null){
				Log.e(TAG, "on unregisterResultReceiver, mContext is null !!");
			}else{
				mContext.unregisterReceiver(resultReceiver);
				// The flag is cleared only when unregistering does not throw, so a failed call
				// leaves it set.
				bIsRegistMidLogin=false;
			}
		}catch(Exception ex){
			Log.e(TAG, "on unregisterResultReceiver exception happend,msg:"+ex.getMessage());
		}
	}

	/**
	 * 请求开始登录到SNS
	 */
	public void requestLogin(){
		
		try{
		
			
			// Login checks only the app id; other credentials may be empty and are passed on as
			// they are.
			if(mOauth == null || mOauth.getAppId()==null 
					|| mOauth.getAppId().length()== 0)
			{
				mResultHandler.sendEmptyMessage(ERRO_CONSUMERINFO_TOKEN_INFO_INCOMPLETE);
			}else{
				Intent intent = new Intent(ActionResString.getInstance().getOpenSnsCoreIntentFilterName());
				intent.putExtra(REQUEST_TYPE_ID, REQUEST_TYPE_VALUE_LOGIN);
				// Besides the credentials, this pins the intent to the core package and adds the
				// callback action.
				parseOauthKey2Intent(mOauth, intent);
				intent.putExtra(INTENT_LOGGER_IS_TESTVERSION, mEnvironment);
				intent.putExtra(SELF_DEFINE_LOGIN_UI, bSelfDefineLoginUi);
				intent.putExtra(SELF_SCREEN_ORITATION, iScreenOrientation);
				Log.d("jar", "requestLogin ...");
				mContext.sendBroadcast(intent);
			}
				
		}catch(Exception ex){
			Log.d(TAG, "on "+Sdk2OpenSns.class.getSimpleName()+".requestLogin exception, msg:"+ex.getMessage());
		}
		
	}
	/**
	 * 请求进入防沉迷系统
	 */
	public void requestPayProxy(){
		try{
			
			// Pay proxy needs all five values; ckIsEmpty also counts whitespace-only strings as
			// empty.
			if(mOauth == null || ckIsEmpty(mOauth.getAppId()) ||
			   ckIsEmpty(mOauth.getConsumerKey()) ||
			   ckIsEmpty(mOauth.getConsumerScrect()) ||
			   ckIsEmpty(mOauth.getTokenKey()) ||
			   ckIsEmpty(mOauth.getTokenSecrect())){
				mResultHandler.sendEmptyMessage(ERRO_CONSUMERINFO_TOKEN_INFO_INCOMPLETE);
			}else{
				Intent intent = new Intent(ActionResString.getInstance().getOpenSnsCoreIntentFilterName());
				intent.putExtra(REQUEST_TYPE_ID, REQUEST_TYPE_VALUE_PAYPROXY);
				intent.putExtra(INTENT_LOGGER_IS_TESTVERSION, mEnvironment);
				parseOauthKey2Intent(mOauth, intent);
				Log.d("jar", "requestPayProxy ...");
				mContext.sendBroadcast(intent);	
			}
			
		}catch(Exception ex){
			Log.d(TAG, "on "+Sdk2OpenSns.class.getSimpleName()+".requestPayProxy exception, msg:"+ex.getMessage());
		}
	}
	
	/**
	 * 检测开放平台的运行环境
	 */
	public void requestCheckEnvironment(){
		try{
			//检查是否调用到logger激活logger
			callLoggerActive();
			
			Intent intent = new Intent(ActionResString.getInstance().getOpenSnsCoreIntentFilterName());
			intent.putExtra(REQUEST_TYPE_ID, REQUEST_TYPE_VALUE_CHCKENVIRONMENT);
			// parseOauthKey2Intent is not used here, so the callback action and package name are
			// added directly and no target package is set.
			intent.putExtra(CALL_BACK_ACTION, getLoginResultAction());
			intent.putExtra(APP_PACKAGE_NAME, mAppPackageName);
			intent.putExtra(INTENT_LOGGER_IS_TESTVERSION, mEnvironment);
			intent.putExtra(this.SDK_VERSION_CODE, this.mSdkVersionCode);
			Log.d(TAG, "sendCheckEnvironment ...");
			
			ConnectivityManager conn = (ConnectivityManager)mContext.
	   		 getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no active network; both that case
			// and a disconnected network report -9001 instead of broadcasting.
			NetworkInfo netinfo=conn.getActiveNetworkInfo();
		   if (netinfo != null )
		   {
			  if( netinfo.isConnected()){
		mContext.sendBroadcast(intent);
	}else{
			Log.d(TAG,"network not conneted");
			mResultHandler.sendEmptyMessage(ERRO_NETWORK_NOT_CONNECTED);
			 }	}else{
				 Log.d(TAG,"network not conneted");
				 mResultHandler.sendEmptyMessage(ERRO_NETWORK_NOT_CONNECTED);
			 }
		      
		}catch(Exception ex){
			Log.d(TAG, "on "+Sdk2OpenSns.class.getSimpleName()+".requestCheckEnvironment exception, msg:"+ex.getMessage());
		}
	}
	

	/**
	 * 请求销毁当前使用的此CORE测试版本的日志器
	 */
	public void requestDestroyLogger(){
		try{
			// Carries only the request type, with no credentials or callback action.
			Intent intent = new Intent(ActionResString.getInstance().getOpenSnsCoreIntentFilterName());
			intent.putExtra(REQUEST_TYPE_ID, REQUEST_TYPE_VALUE_DESTROYLOGGER);
			Log.d(TAG, "requestDestroyLogger ...");
			mContext.sendBroadcast(intent);	
		}catch(Exception ex){
			Log.d(TAG, "on "+Sdk2OpenSns.class.getSimpleName()+".requestDestroyLogger exception, msg:"+ex.getMessage());
		}
	}

	/**
	 * Fills the intent in place; a null argument only logs and leaves it unchanged.
	 */
	private void parseOauthKey2Intent(OauthKey oauth, Intent intent){
		if(intent == null || oauth == null){
			Log.e(TAG, "parseOauthKey2Intent error. bundle or oauth is null!");
			return;
		}
		intent.setPackage(getOpenSnsCorePackageName());
		intent.putExtra(APP_ID, oauth.getAppId());
		intent.putExtra(CONSUMER_KEY, oauth.getConsumerKey());
		intent.putExtra(CONSUMER_SECRET, oauth.getConsumerScrect());
		intent.putExtra(ACCESS_TOKEN, oauth.getTokenKey());
		intent.putExtra(ACCESS_TOKEN_SECRET, oauth.getTokenSecrect());
		intent.putExtra(LOGIN_PLATFORM_ID, oauth.getPlatformId());
		intent.putExtra(PARAM_GAME_TYPE, oauth.getGameType());
		intent.putExtra(PARAM_EXT_PARAM, oauth.getExtParam());
		intent.putExtra(PARAM_EXT_PARAM2, oauth.getExtParam2());
		intent.putExtra(PARAM_COMMON_CHANNEL_ID, oauth.getChannelId());
		intent.putExtra(PARAM_COMMON_CHID, oauth.getChId());
		intent.putExtra(CALL_BACK_ACTION, this.getLoginResultAction());
		intent.putExtra(SDK_VERSION_CODE, mSdkVersionCode);
	}

	/**
	 * Trims before testing, so null, "" and "   " are all empty, while " a " is not.
	 */
	final boolean ckIsEmpty(String str){
		if(str==null){
			return true;
		}
		String tmp=str.trim();
		if(tmp.equals("")){
			return true;
		}else{
			return false;
		}
	}
	private void callLoggerActive(){
		try{
			Intent intent = new Intent(ActionResString.getInstance().getOpenSnsCoreIntentFilterName());
			// The explicit component makes the broadcast reach only that receiver class in the
			// core package.
			intent.setClassName(ActionResString.getInstance().getOpenSnsCorePackageName(), "com.tencent.android.snscore.RequestBroadCastReceiver");
			mContext.sendBroadcast(intent);
		}catch(Exception ex){
			Log.d(TAG, "callLoggerActive exception, msg:"+ex.getMessage());
		}
	}
	
	public String getLoginResultAction()
	{
		// Inserts the app package name into the format string, giving each app its own result
		// action.
		return String.format(ActionResString.getInstance().getOpenSnsJarIntentFilterFormat(), mAppPackageName);
	}
	
	public String getAccessToken(){
		return accessToken;
	}
	
	public String getAccessTokenSecret(){
		return accessTokenSecret;
	}
	
	public String getOpenId(){
		return openId;
	}
	
	public String getOpenKey(){
		return openKey;
	}
	
	public String getProxyIpList(){
		return proxyIpList;
	}
	
	public String getOidKey(){
		return oidKey;
	}
	
	/**
	 * Scans the installed applications list, with the flag that also includes uninstalled packages
	 * that kept their data, and stops at the first package name equal to the core's.
	 */
	public static boolean checkOpenSnsAppExist(Context context){
		   boolean bResult = false;
		   
		   PackageManager pkManager = context.getPackageManager();
		   
		   int iFlag  = PackageManager.GET_UNINSTALLED_PACKAGES;
		   List<ApplicationInfo> appList = pkManager.getInstalledApplications(iFlag);
		   
		   int iLen = appList.size();
		   String strCorePakageName = getOpenSnsCorePackageName();
		   for(int i=0; i<iLen; i++){
			   ApplicationInfo app = appList.get(i);
			   
			   if(app.packageName.equals(strCorePakageName)){
				   bResult = true;
				   break;
			   }
		   }
		   
		   return bResult;
		   
	   }
}

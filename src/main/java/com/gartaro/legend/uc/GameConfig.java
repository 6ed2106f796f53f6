/*
 * Static settings that UcSdkManager reads: the three ids go into SDK init, and the two flags
 * choose debug logging and custom login.
 */
package com.gartaro.legend.uc;

public class GameConfig {

	// 游戏信息配置
	public static int cpId = 651;
	public static int gameId = 42442;
	public static int serverId = 1457;

	/**
	 * 是否开启sdk debug日志
	 */
	public static boolean sdkDebug = false;
	/**
	 * 是否开启自定义登陆模式 
	 * 如果为【true】，登录时通过LoginProcessor进行自定义登录验证
	 */
	public static boolean useCustomLogin = false;
}

package com.nornetia.gameplus.config;

/**
 * Global static switches read elsewhere in the SDK.
 */
public class Assembly {
	/**
	 * false = development, true = production
	 */
	public static boolean releaseCode = false;
	/**
	 * Show debug log in console
	 */
	public static boolean showDebugLog = !releaseCode;
	/**
	 * Send report when app crashed.
	 */
	public static boolean sendReportWhenCrash = true;
	public static boolean showDemos = true;
	/**
	 * Like showDebugLog, this copies releaseCode once, at class initialisation. Changing
	 * releaseCode at runtime updates neither.
	 */
	public static boolean recordImportantInfoToServer = releaseCode;
	public static boolean supportTaskInGame = false;
	public static boolean supportEnglishVersion = false;
	public static boolean supportCache = false;
	public static boolean needAutoLogin = true;
	public static boolean needPushNotification = true;
	public static boolean supportMoreGames = true;
	public static boolean supportSndaRecommend = true;
	public static boolean supportSendMailToSelectedFriend = true;
	public static boolean supportShowWelcomeBack = true;
	/**
	 * Show Ad after login in.
	 */
	public static boolean supportShowAdAfterLogin = true;
	/**
	 * Show Ad before exit from game.
	 */
	public static boolean supportShowAdBeforeExitGame = true;
	/**
	 * Show pushed message in game.
	 */
	public static boolean supportShowPushAdInGame = true;
	public static boolean supportStartGuide = true;
}

/*
 * Builds request URLs for the game platform's server without sending anything. Most methods join
 * Config.DOMAIN with a script path, an action parameter and the caller's values. One method
 * returns a fixed address, and getMoreGamesUri starts from Config.WEB_DOMAIN instead. No state is
 * kept; several methods read the current game id, user id or session id from GamePlus at call
 * time, so their URLs reflect whatever GamePlus holds at that moment. Most values are appended
 * exactly as passed, while a few go through URLEncoder or EncoderUtil first.
 */
package com.nornetia.gameplus.network;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.ManifestUtil;

import java.net.URLEncoder;

/**
 * Holds only static builders; nothing is cached, so each call rebuilds the string from its
 * arguments and the current GamePlus values.
 */
public class RequestConstant {
	/**
	 * Only ptAccount and loginName pass through EncoderUtil.encode. numAccount, productId and
	 * authenticId are concatenated raw, so they must already be safe inside a query string. The
	 * URL order (numaccount, productid, authenticid, ptaccount, loginname) differs from the
	 * argument order.
	 */
	public static final String login(String productId, String authenticId, String numAccount, String ptAccount, String loginName) {
		return Config.DOMAIN + "/oalogin.php?numaccount=" + numAccount + "&productid=" + productId + "&authenticid="
							+ authenticId + "&ptaccount=" + EncoderUtil.encode(ptAccount)
							+ "&loginname=" + EncoderUtil.encode(loginName);
	}
	
	public static final String loginPhone(String sessionId, String gameAppId) {
		// The one-argument URLEncoder.encode uses the platform default charset and form encoding,
		// so a space in sessionId becomes '+'. gameAppId is appended unencoded.
		return Config.DOMAIN + "/autologin.php?oa_sessionid=" + URLEncoder.encode(sessionId) 
							+ "&oa_gameappid=" + gameAppId;
	}
	
	public static final String ucLoginUri(String ucSid) {
		// The session value is form-encoded with URLEncoder, the same way as in loginPhone.
		return Config.DOMAIN + "/uclogin.php?ucsid=" + URLEncoder.encode(ucSid); 
	}
	public static final String setLastPlayGame() {
		// Takes the game id from GamePlus at call time. installGame builds this same action from
		// an explicit id, so both return identical strings for the same id.
		return Config.DOMAIN + "/usergame.php?action=setlastplaygame&gameid=" + GamePlus.getGameId();
	}
	
	/**
	 * installGame
	 * 安装游戏
	 * @param gameId 必传 游戏的id
	 * @return
	 */
	public static final String installGame(String gameId) {
		// For example, installGame("5") gives DOMAIN +
		// "/usergame.php?action=setlastplaygame&gameid=5".
		return Config.DOMAIN + "/usergame.php?action=setlastplaygame&gameid=" + gameId;
	}
	
	public static final String logout() {
		return Config.DOMAIN + "/logout.php";
	}
	
	public static final String getMyGames() {
		// Sends no userid; getUserGames is the variant that names a user explicitly.
		return Config.DOMAIN + "/usergame.php?action=gamelist";
	}
	
	public static final String getUserGames(String userId) {
		// Java string concatenation turns a null userId into the text "null", and the same holds
		// for every raw parameter in this class.
		return Config.DOMAIN + "/usergame.php?action=gamelist&userid=" + userId;
	}
	
	public static final String getRecommendGames(String position) {
		return Config.DOMAIN + "/game.php?action=push&position=" + position;
	}
	
	public static final String getAdvert() {
		// Fixes position to 1. getAdvertByType("1") produces the identical URL.
		return Config.DOMAIN + "/adv.php?action=getadv&position=1";
	}
	
	public static final String getAdvertByType(String position){
		return Config.DOMAIN + "/adv.php?action=getadv&position=" + position;
	}
	
	public static final String getAdvertInfo(){
		return Config.DOMAIN + "/adv.php?action=getcfg";
	}

	public static final String getPushList() {
		return Config.DOMAIN + "/game.php?action=pushcate";
	}
	
	public static final String getAllFriendPlayGames() {
		return Config.DOMAIN + "/usergame.php?action=allfriendgamelist";
	}
	
	public static final String getGameInfo(String gameId) {
		// Adds checkinstall=1. getGameInfosWithoutCheckInstall and getGameInfoById both omit it
		// and return the same string for the same id.
		return Config.DOMAIN + "/game.php?action=gameinfo&gameid=" + gameId + "&checkinstall=1";
	}
	
	public static final String getGameInfosWithoutCheckInstall(String gameId) {
		return Config.DOMAIN + "/game.php?action=gameinfo&gameid=" + gameId;
	}
	
	/**
	 * getGameMarketInfo
	 * 获取游戏的市场信息
	 * 
	 * @param gameId 游戏标识gameid
	 * @return
	 */
	public static final String getGameMarketInfo(String gameId) {
		return Config.DOMAIN + "/game.php?action=getgamemarket&gameid=" + gameId;
	}
	
	public static final String getUserUnlockAchievementsInGame(String userId, String gameId) {
		// Requests unlock=1 for an explicit user. getMyAchievementList uses unlock=0 and the
		// current GamePlus user instead.
		return Config.DOMAIN + "/usergame.php?action=gameachlist&unlock=1&userid=" + userId + "&gameid=" + gameId;
	}

	public static final String getLeaderboards(String gameId) {
		return Config.DOMAIN + "/rank.php?action=gameconfig&gameid=" + gameId;
	}

	public static final String getMyProfileWithMsgCount() {
		// Passes a null userId, so getProfile adds no userid and the result is DOMAIN +
		// "/user.php?action=profile&needmsgcount=1".
		return getProfile(null, true);
	}

	public static final String getMyProfile() {
		// If GamePlus.getUserId() returns null, the userid parameter is left out entirely, and the
		// result matches a plain profile request.
		return getProfile(GamePlus.getUserId(), false);
	}

	/**
	 * Appends each optional part only when asked. userid is skipped only on null, so an empty
	 * string still yields "&userid=". needmsgcount is added only when the flag is true. For
	 * example, getProfile("42", true) gives DOMAIN +
	 * "/user.php?action=profile&userid=42&needmsgcount=1".
	 */
	public static final String getProfile(String userId, boolean needMsgCount) {
		String url = Config.DOMAIN + "/user.php?action=profile";
		if (userId != null)
			url += "&userid=" + userId;
		if (needMsgCount)
			url += "&needmsgcount=1";
		return url;
	}

	public static final String getFeeds(String userId) {
		// Sends no page number, only a fixed pagenum of 10, unlike the paged feed methods below.
		return Config.DOMAIN + "/action.php?action=my&userid=" + userId + "&pagenum=10";
	}

	public static final String getFriendsGamesFeeds(int page) {
		// The int page is turned into decimal text, so page 2 yields "&page=2&pagenum=10".
		// type=999 here and type=1 in getFriendsAllFeeds are the only difference between the two.
		// Both read the user from GamePlus.
		return Config.DOMAIN + "/action.php?action=myfriend&type=999&userid=" + GamePlus.getUserId() + "&page=" + String.valueOf(page) + "&pagenum=10";
	}

	public static final String getFriendsAllFeeds(int page) {
		return Config.DOMAIN + "/action.php?action=myfriend&type=1&userid=" + GamePlus.getUserId() + "&page=" + String.valueOf(page) + "&pagenum=10";
	}

	public static final String getSomebodyGamesFeeds(int page, String userId) {
		// Same shape as the friends feeds, but with action=my and a caller-supplied userId. page 3
		// with userId "8" gives "...&userid=8&page=3&pagenum=10".
		return Config.DOMAIN + "/action.php?action=my&type=999&userid=" + userId + "&page=" + String.valueOf(page) + "&pagenum=10";
	}

	public static final String getSomebodyAllFeeds(int page, String userId) {
		return Config.DOMAIN + "/action.php?action=my&type=1&userid=" + userId + "&page=" + String.valueOf(page) + "&pagenum=10";
	}
	
	/**
	 * getFriendsRankingInGameToday
	 * 获取指定游戏，其中的某些排行榜里，指定用户的朋友们的今日排名和分数
	 * @param gameId 必须 游戏id
	 * @param configId 必须 排行榜id
	 * @param userId 用户id
	 * @return
	 */
	public static final String getFriendsRankingInGameToday(String gameId, String configId, String userId) {
		// The day, week and total variants differ only in the action value (myfrienddataday,
		// myfrienddataweek, myfrienddata). All three pass gameId, configId and userId in that
		// order.
		return Config.DOMAIN + "/rank.php?action=myfrienddataday&gameid=" + gameId + "&configid=" + configId +  "&userid=" + userId;
	}

	/**
	 * getFriendsRankingInGameWeek
	 * 获取指定游戏，其中的某些排行榜里，指定用户的朋友们的周排名和分数
	 * @param gameId 必须 游戏id
	 * @param configId 必须 排行榜id
	 * @param userId 用户id
	 * @return
	 */
	public static final String getFriendsRankingInGameWeek(String gameId, String configId, String userId) {
		return Config.DOMAIN + "/rank.php?action=myfrienddataweek&gameid=" + gameId + "&configid=" + configId +  "&userid=" + userId;
	}
	
	/**
	 * getFriendsRankingInGame
	 * 获取指定游戏，其中的某些排行榜里，指定用户的朋友们的总排名和分数
	 * @param gameId 必须 游戏id
	 * @param configId 必须 排行榜id
	 * @param userId 用户id
	 * @return
	 */
	public static final String getFriendsRankingInGame(String gameId, String configId, String userId) {
		return Config.DOMAIN + "/rank.php?action=myfrienddata&gameid=" + gameId + "&configid=" + configId +  "&userid=" + userId;
	}

	/**
	 * getAllplayersRankingInGameToday
	 * 获取指定游戏，某个排行榜里，所有有分数该排行榜上的玩家的今日排名和分数(包括好友，好友单独查询)。
	 * @param gameId 必须 游戏id
	 * @param configId 必须 排行榜id
	 * @param userId 用户id
	 * @param page 页码
	 * @param pageNum 每页记录数
	 * @return
	 */
	public static final String getAllplayersRankingInGameToday(String gameId, String configId, String userId, String page, String pageNum) {
		// page and pageNum are strings appended as given, with no default. Contrast the
		// player-list methods below, which substitute "20" when pageNum is empty.
		return Config.DOMAIN + "/rank.php?action=rankdataday&gameid=" + gameId + "&configid=" + configId +  "&userid=" + userId +  "&page=" + page + "&pagenum=" + pageNum;
	}

	/**
	 * getAllplayersRankingInGameWeek
	 * 获取指定游戏，某个排行榜里，所有有分数该排行榜上的玩家的周排名和分数(包括好友，好友单独查询)。
	 * @param gameId 必须 游戏id
	 * @param configId 必须 排行榜id
	 * @param userId 用户id
	 * @param page 页码
	 * @param pageNum 每页记录数
	 * @return
	 */
	public static final String getAllplayersRankingInGameWeek(String gameId, String configId, String userId, String page, String pageNum) {
		// The week variant differs from the day variant only by the action rankdataweek.
		return Config.DOMAIN + "/rank.php?action=rankdataweek&gameid=" + gameId + "&configid=" + configId +  "&userid=" + userId +  "&page=" + page + "&pagenum=" + pageNum;
	}
	
	/**
	 * getAllplayersRankingInGame
	 * 获取指定游戏，某个排行榜里，所有有分数该排行榜上的玩家的总排名和分数(包括好友，好友单独查询)。
	 * @param gameId 必须 游戏id
	 * @param configId 必须 排行榜id
	 * @param userId 用户id
	 * @param page 页码
	 * @param pageNum 每页记录数
	 * @return
	 */
	public static String getAllplayersRankingInGame(String gameId, String configId, String userId, String page, String pageNum) {
		// Unlike its siblings this method is not final, though that makes no difference for a
		// static method.
		return Config.DOMAIN + "/rank.php?action=rankdata&gameid=" + gameId + "&configid=" + configId +  "&userid=" + userId +  "&page=" + page + "&pagenum=" + pageNum;
	}

	/**
	 * getFriendsInGame
	 * 查询指定某个游戏，指定用户的好友中有哪些玩过这个游戏
	 * @param gameId 必要的，游戏ID
	 * @param userId 用户ID
	 * @return
	 */
	public static final String getFriendsInGame(String gameId, String userId) {
		return Config.DOMAIN + "/usergame.php?action=playuserfriend&gameid=" + gameId + "&userid=" + userId;
	}
	
	
	/**
	 * getAllplayersInGame
	 * 查询指定某个游戏所有玩过该游戏的用户
	 * @param gameId 必要的，游戏ID
	 * @param pageNum 返回记录数，为空时取20
	 * @return
	 */
	public static final String getAllplayersInGame(String gameId, String pageNum) {
		// A null or empty pageNum falls back to "20", and page is always "1", so only the first
		// page is ever requested. For example, getAllplayersInGame("7", "") gives DOMAIN +
		// "/game.php?action=playuser&gameid=7&page=1&pagenum=20".
		pageNum = ((pageNum == null || pageNum.length() == 0 )? "20" : pageNum);
		return Config.DOMAIN + "/game.php?action=playuser&gameid=" + gameId + "&page=" + "1" + "&pagenum=" + pageNum;
	}
	

	/**
	 * getOtherplayersInGame
	 * 查询指定某个游戏所有玩过该游戏的非好友用户
	 * 
	 * @param gameId 必要的，游戏ID
	 * @param pageNum 返回记录数，为空时取20
	 * @return
	 */
	public static final String getOtherplayersInGame(String gameId, String pageNum) {
		pageNum = ((pageNum == null || pageNum.length() == 0 )? "20" : pageNum);
		// Uses the same defaulting as getAllplayersInGame, then appends type=2 after pagenum.
		return Config.DOMAIN + "/game.php?action=playuser&gameid=" + gameId + "&page=" + "1" + "&pagenum=" + pageNum + "&type=2";
	}
	
	/**
	 * getFriendplayersInGame
	 * 查询指定某个游戏所有玩过该游戏的好友用户
	 * @param gameId 必要的，游戏ID
	 * @param pageNum 返回记录数，为空时取20
	 * @return
	 */
	public static final String getFriendplayersInGame(String gameId, String pageNum) {
		pageNum = ((pageNum == null || pageNum.length() == 0 )? "20" : pageNum);
		// Uses the same defaulting again, with type=1 appended. Without a type the request is the
		// untyped list from getAllplayersInGame.
		return Config.DOMAIN + "/game.php?action=playuser&gameid=" + gameId + "&page=" + "1" + "&pagenum=" + pageNum + "&type=1";
	}
	
	/**
	 * getGameInfoById
	 * 通过游戏id获取游戏详细信息
	 * @param gameId 游戏ID
	 * @return
	 */
	public static final String getGameInfoById(String gameId) {
		return Config.DOMAIN + "/game.php?action=gameinfo&gameid=" + gameId;
	}
	
	public static final String getMyFriends() {
		return Config.DOMAIN + "/friend.php?action=guanzhulist";
	}
	
	/**
	 * getUserFriends
	 * 获取好友列表
	 * 如果没有 userid，则返回当前登录用户的好友列表
	 * 如果带 userid，则返回该用户的好友列表
	 * @param userId 用户ID
	 * @return
	 */
	public static final String getUserFriends(String userId) {
		// Unlike getProfile, both null and empty userId return the bare list URL, so "" never
		// produces an empty userid parameter.
		String url = Config.DOMAIN + "/friend.php?action=friendlist";
		if(userId == null || userId.length() == 0){
			return url;
		}else{
			url += "&userid="+userId;
		}
		// Reached only through the else branch, after userid has been appended.
		return url;
	}
	
	public static final String findFriendByName(String keyword) {
		// keyword is appended without encoding, so callers must pass a value that is already valid
		// in a query string.
		return Config.DOMAIN + "/user.php?action=searchuser&keywords=" + keyword;
	}
	
	public static final String findFriendByRandom() {
		return Config.DOMAIN + "/user.php?action=pushuser";
	}

	public static final String addFriend(String friendUserId) {
		// Sends the target as f_userid; the remove, agree and disagree methods below follow the
		// same pattern with a different action.
		return Config.DOMAIN + "/friend.php?action=sendinvite&f_userid=" + friendUserId;
	}
	
	/**
	 * removeFriend
	 * 删除好友
	 * @param friendUserId 好友的 uid
	 * @return
	 */
	public static final String removeFriend(String friendUserId) {
		return Config.DOMAIN + "/friend.php?action=delfriend&f_userid="+friendUserId;
	}
	
	/**
	 * agreeFriendInvite
	 * 同意加为好友的邀请
	 * 
	 * @param friendUserId 好友的 uid
	 * @return
	 */
	public static final String agreeFriendInvite(String friendUserId) {
		return Config.DOMAIN + "/friend.php?action=agreeinvite&f_userid="+friendUserId;
	}
	
	/**
	 * disagreeFriendInvite
	 * 忽略加为好友的邀请
	 * @param friendUserId 好友的 uid
	 * @return
	 */
	public static final String disagreeFriendInvite(String friendUserId) {
		return Config.DOMAIN + "/friend.php?action=disagreeinvite&f_userid="+friendUserId;
	}
	
	public static final String getFriendInvitation() {
		return Config.DOMAIN + "/message.php?action=invite";
	}

	public static final String getSystemNotices() {
		return Config.DOMAIN + "/message.php?action=notice&type=0";
	}

	public static final String deleteSystemNotices(String messageId) {
		// The notice, reply, input and pushgame deletions all use action=delmsg and differ only in
		// the type value paired with the message id.
		return Config.DOMAIN + "/message.php?action=delmsg&type=notice&id=" + messageId;
	}
	
	public static final String getInputMessages() {
		return Config.DOMAIN + "/message.php?action=input";
	}
	
	public static final String deleteReplyMessage(String messageId) {
		return Config.DOMAIN + "/message.php?action=delmsg&type=reply&id=" + messageId;
	}

	public static final String deleteInputBox(String messageId) {
		return Config.DOMAIN + "/message.php?action=delmsg&type=input&id=" + messageId;
	}
	
	/**
	 * sendMessage
	 * 发送短消息给好友
	 * @param friendUserId  好友的 uid
	 * @return
	 */
	public static final String sendMessage(String friendUserId) {
		// Carries only the recipient and type=usermsg in the URL. Any message text has to travel
		// some other way, such as a request body.
		return Config.DOMAIN + "/message.php?action=sendmsg&f_userid="+friendUserId + "&type=usermsg";
	}
	
	public static final String sendPushGameMail(String friendUserId, String gameId) {
		// Produces exactly the same URL as recommendGameToFriend, although that method takes
		// gameId as its first argument.
		return Config.DOMAIN + "/message.php?action=sendpushgame&f_userid=" + friendUserId + "&gameid=" + gameId;
	}
	
	/**
	 * 获取好友信息
	 * @param friendUserId 好友的 uid
	*/
	public static final String getFriendMessages(String friendUserId) {
		return Config.DOMAIN + "/message.php?action=replylist&f_userid="+friendUserId;
	}
	
	/**
	 * modifyMood
	 * 修改心情
	 * @return
	 */
	public static final String modifyMood() {
		return Config.DOMAIN + "/user.php?action=sendmood";
	}
	
	public static final String modifyNickname() {
		return Config.DOMAIN + "/user.php?action=modifyprofile&mtype=nickname";
	}
	
	public static final String modifyAvatar() {
		return Config.DOMAIN + "/user.php?action=modifyprofile&mtype=avatar";
	}
	
	public static final String getGameNotice(String gameId) {
		return Config.DOMAIN + "/game.php?action=gamenotice&gameid=" + gameId;
	}
	
	public static final String recommendGameToFriend(String gameId, String friendUserId) {
		// Note the swapped argument order: gameId comes first here but lands after f_userid in the
		// URL.
		return Config.DOMAIN + "/message.php?action=sendpushgame&f_userid=" + friendUserId + "&gameid=" + gameId;
	}
	
	public static final String getRecommendGameMails() {
		return Config.DOMAIN + "/message.php?action=pushgame";
	}
	
	public static final String getRecommendGameMail(String mailId) {
		// Adding id narrows the pushgame listing from getRecommendGameMails to a single mail.
		return Config.DOMAIN + "/message.php?action=pushgame&id=" + mailId;
	}
	
	public static final String deleteRecommendGameMail(String mailId) {
		return Config.DOMAIN + "/message.php?action=delmsg&type=pushgame&id=" + mailId;
	}
	
	public static final String getAvailableAvatars() {
		return Config.DOMAIN + "/misc.php?action=avatarlist";
	}
	
	public static final String recordBusinessLog() {
		return Config.DOMAIN + "/misc.php?action=thirdlog";
	}
	
	public static final String getFriendStatus(String userId) {
		return Config.DOMAIN + "/status.php?action=isonline&userid=" + userId;
	}
	
	public static final String getLastPlayGames(String userIds) {
		// userIds is inserted as one string, so joining several ids is the caller's job.
		return Config.DOMAIN + "/usergame.php?action=userlastgame&userids="+userIds;
	}
	
	public static final String getAchievementList(String gameId){
		return Config.DOMAIN + "/game.php?action=achconfig&gameid="+gameId;
	}
	
	public static final String getMyAchievementList(String gameId){
		// Uses unlock=0 and the current GamePlus user, where getUserUnlockAchievementsInGame uses
		// unlock=1 and an explicit user.
		return Config.DOMAIN + "/usergame.php?action=gameachlist&unlock=0&gameid="+ gameId + "&userid="+GamePlus.getUserId();
	}
	
	public static final String getAchievementById(String gameId, String achievementId){
		// The achievement id travels as achid here but as acheid in unlockAchievement, so the two
		// parameter names are not interchangeable.
		return Config.DOMAIN + "/game.php?action=achconfig&gameid=" + gameId +  "&achid="+ achievementId;
	}
	
	public static final String getGamePictures(String gameId){
		return Config.DOMAIN+"/game.php?&action=getgamepic&gameid="+gameId;
	}
	
	public static final String unlockAchievement(String gameId, String achievementId, String userId){
		return Config.DOMAIN + "/usergame.php?action=getgameach&gameid=" + gameId + "&acheid="+ achievementId + "&userid=" + userId;
	}
	
	public static final String updateScore(String gameId, String configId, String userId, String value){
		// The score goes out as the raw string in val. For example, value "1200" yields
		// "&val=1200", with no numeric check.
		return Config.DOMAIN + "/rank.php?action=addrankdata&gameid=" + gameId + "&configid="+ configId + "&userid=" + userId + "&val=" + value;

	}
	
	public static final String getProfileNumData(String userId){
		return Config.DOMAIN + "/user.php?action=datanum" + "&userid=" + userId;
	}

	public static final String uploadPhoneInfo() {
		return Config.DOMAIN + "/misc.php?action=hardware";
	}
	
	public static final String uploadPhoneException() {
		return Config.DOMAIN + "/misc.php?action=client_exception";
	}
	
	public static final String getSinaWeiboLoginUri(){
		// The session id is read from GamePlus when this is called, so calling it before a session
		// exists bakes in whatever getUserSid returns at that time.
		return Config.DOMAIN + "/weibo_login.php?sid=" + GamePlus.getUserSid();
	}
	
	public static final String getSinaWeiboPostUri(){
		return Config.DOMAIN + "/user.php?action=sendweibo";
	}
	
	public static final String checkUserInGame(String userId, String gameId){
		return Config.DOMAIN + "/usergame.php?action=playstatus&gameid=" + gameId + "&userid=" + userId;
	}
	
	public static final String getRenrenLoginUri(){
		return Config.DOMAIN + "/renren_login.php";
	}
	
	public static final String getRenrenFriends(){
		return Config.DOMAIN + "/misc.php?action=rrfriendlist";
	}

	public static final String getRenrenPostUri(String ids){
		return Config.DOMAIN + "/misc.php?action=rrmessage&ids=" + ids;
	}
	
	public static final String getLbsUri(){
		return Config.DOMAIN + "/lbs.php";
	}

	public static final String getPlayersGameAchStats(String gameId, String userIds) {
		return Config.DOMAIN + "/usergame.php?action=gameachstat&userids=" + userIds + "&gameid="+gameId;
	}
	
	public static final String getStatisticsClickUri(String code){
		// platform=0 is fixed here and in getStatisticsStayUri; only code varies.
		return Config.DOMAIN + "/misc.php?action=statclick&platform=0&code=" + code; 
	}

	public static final String getStatisticsStayUri(String code, long period){
		// The long period is appended as decimal text, so 1500 becomes "&period=1500".
		return Config.DOMAIN + "/misc.php?action=statstay&platform=0&code=" + code + "&period=" + period; 
	}
	
	public static final String uploadGameErrorMessage(){
		return Config.DOMAIN + "/misc.php?action=setgamelog";
	}
	
	public static final String getServerNeedClickStatistics(){
		// The three getbconfig builders share one action and differ only in the code value:
		// stat_click, stat_phone or stat_stay.
		return Config.DOMAIN + "/misc.php?action=getbconfig&code=stat_click";
	}
	
	public static final String getSendCollectedStatistics(){
		return Config.DOMAIN + "/misc.php?action=getbconfig&code=stat_phone";
	}
	
	public static final String updataCountInfo(){
		// Returns a constant address that does not depend on Config.DOMAIN.
		return "http://stats.example:8080/cgi-bin/receivedata";
	}
	
	public static final String getServerNeedStayStatistics(){
		return Config.DOMAIN + "/misc.php?action=getbconfig&code=stat_stay";
	}
	
	public static String getGameNeedUpdate(String version) {
		// The game id comes from GamePlus, and version is appended raw.
		return Config.DOMAIN + "/game.php?action=gameupdate&gameid="+GamePlus.getGameId() + "&version=" + version;
	}

	public static String screenShotToWeibo() {
		return Config.DOMAIN + "/user.php?action=sendpicweibo";
	}
	
	public static String updateModifyAvatar() {
		return Config.DOMAIN + "/upavatar.php";
	}

	public static String checkBindWeiboStatus() {
		// Each status check and its matching unbind share the same id value, 1 for the weibo pair
		// and 2 for the renren pair, so a new binding needs one id used consistently.
		return Config.DOMAIN + "/misc.php?action=openbindstatus&id=1";
	}
	
	public static String checkBindRenrenStatus() {
		return Config.DOMAIN + "/misc.php?action=openbindstatus&id=2";
	}
	
	public static String bindToRenren(String accessToken){
		// accessToken is appended without encoding.
		return Config.DOMAIN + "/misc.php?action=renrenbind&access_token=" + accessToken;
	}
	
	public static String unbindWeibo(){
		return Config.DOMAIN + "/misc.php?action=openunbind&id=1";
	}
	
	public static String unbindRenren(){
		return Config.DOMAIN + "/misc.php?action=openunbind&id=2";
	}
	
	public static String gameActivateUri(String gameId,String phoneId,String channelId){
		// All three ids are appended raw, in the order gameid, phoneid, channelid.
		return Config.DOMAIN + "/hz.php?action=active&gameid=" + gameId + "&phoneid=" + phoneId + "&channelid=" + channelId;
	}

	/**
	 * getBalance
	 * 获取余额
	 * 
	 * @param sid 当前用户的唯一标识号
	 * @return
	 */
	public static String getBalance(String sid) {
		return Config.DOMAIN + "/pay/balance.php?sid=" + sid + "&muuid=";
	}
	
	/**
	 * getTask
	 * 获取任务
	 * 
	 * @return
	 */
	public static String getTask() {
		return Config.DOMAIN + "/activity.php?action=fetch";
	}
	
	/**
	 * getTaskNew
	 * 获取新任务
	 * 
	 * @return
	 */
	public static String getTaskNew() {
		return Config.DOMAIN + "/activity.php?action=fetchnew";
	}

	/**
	 * finishTask
	 * 完成任务接口
	 * 
	 * @param taskId  任务ID
	 * @return
	 */
	public static String finishTask(String taskId) {
		// finishTask and rejectTask differ only in the action: setfinish or setreject.
		return Config.DOMAIN + "/activity.php?action=setfinish&taskid=" + taskId;
	}

	/**
	 * rejectTask
	 * 不接任务接口
	 * 
	 * @param taskId  任务ID
	 * @return
	 */
	public static String rejectTask(String taskId) {
		return Config.DOMAIN + "/activity.php?action=setreject&taskid=" + taskId;
	}
	
	public static String getTaskLoginBonus() {
		return Config.DOMAIN + "/activity.php?action=getloginbonus&";
	}

	/**
	 *  获取好友列表
	 * @return
	 */
	public static String getFriendList() {
		return Config.DOMAIN + "/activity.php?action=getuserlist";
	}
	
	/**
	 *  获取陌生人列表
	 * @return
	 */
	public static String getStrangers() {
		// Adds type=2, while getFriendList sends the same action with no type.
		return Config.DOMAIN + "/activity.php?action=getuserlist&type=2";
	}

	/**
	 * 实时测试单人接口
	 * @param userId 用户ID
	 * @return
	 */
	public static String getNoticesToSingle(String userId) {
		return Config.DOMAIN + "/open/push_cloud_api.php?userid=" + userId;
	}

	/**
	 * 轮询方式获取消息
	 * @param userId 用户ID
	 * @return
	 */
	public static String getNoticesToMass(String userId, String deviceId, String gameId) {
		// userId, deviceId and gameId are all caller-supplied here, unlike fetchPushConfig, which
		// reads its ids from GamePlus.
		return Config.DOMAIN + "/open/getpushmessage.php?userid=" + userId + "&deviceid=" + deviceId + "&gameid=" + gameId;
	}
	
	/**
	 *  验证用户关系
	 * @param friendUserId 用户ID
	 * @return
	 */
	public static String checkRelation(String friendUserId) {
		// The current user comes from GamePlus and the other party from the argument, so the check
		// is always relative to whoever is logged in at call time.
		return Config.DOMAIN + "/friend.php?action=checkrelation&userid=" + GamePlus.getUserId() + "&f_userid=" + friendUserId;
	}
	
	public static final String writeWeibo() {
		return Config.DOMAIN + "/weibo.php?action=sendweibo&sid=" + GamePlus.getUserSid();
	}

	public static final String finishGuide() {
		return Config.DOMAIN + "/user.php?action=setfinishguide";
	}

	public static final String fetchPayResult(String gameId, String orderSn) {
		// Only orderSn is form-encoded with URLEncoder; gameId is appended as given.
		return Config.DOMAIN + "/order.php?action=findorder&gameid=" + gameId + "&ordersn=" + URLEncoder.encode(orderSn);
	}
	
	public static final String fetchPushConfig() {
		// fetchPushConfig and fetchPushAd read both the game id and the user id from GamePlus at
		// call time, differing only by action.
		return Config.DOMAIN + "/push.php?action=pushconfig&gameid=" + GamePlus.getGameId() + "&userid=" + GamePlus.getUserId();
	}
	
	public static final String fetchPushAd() {
		return Config.DOMAIN + "/push.php?action=pushadv&gameid=" + GamePlus.getGameId() + "&userid=" + GamePlus.getUserId();
	}
	
	public static final String getMoreGamesUri() {
		// Starts from Config.WEB_DOMAIN rather than Config.DOMAIN. It takes the channel from
		// ManifestUtil.getMarketCode() and fixes platform to "0".
		return Config.WEB_DOMAIN + "/moregame.php?gameid=" + GamePlus.getGameId() + "&channel=" + ManifestUtil.getMarketCode() + "&platform=" + "0";
	}

	public static final String recordLoginLog(int loginFailed, long loginTime) {
		// Both numbers are appended in decimal, so loginFailed 1 and loginTime 3000 give
		// "&loginfailed=1&logintime=3000" after the current GamePlus user id.
		return Config.DOMAIN + "/misc.php?action=log_login&userid=" + GamePlus.getUserId() + "&loginfailed=" + loginFailed + "&logintime=" + loginTime;
	}
}

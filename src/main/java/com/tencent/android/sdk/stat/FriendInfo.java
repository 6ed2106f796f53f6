/*
 * Plain holder for one friend's fields, which FriendsDbHelper reads when writing rows.
 */
package com.tencent.android.sdk.stat;

/**
 * QQ好友相关信息实体
 *
 */
public class FriendInfo {
	public String nick = null;
	public String pinyin;
	public String openId;
	public String invited;
	public String iconUrl = null;
	public long iconTime = 0;
}

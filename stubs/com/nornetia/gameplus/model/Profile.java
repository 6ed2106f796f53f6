/*
 * Stand-in for GamePlus' model Profile (missing from the tree): the signed-in user's profile and unread counts, bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class Profile {
	private String userid;
	private String nickname;
	private String avatar;
	private String sex;
	private String points;
	private String level;
	private String msgcount;
	private String sysnoticenum;
	private String friendinvitenum;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getMsgcount() {
		return msgcount;
	}

	public void setMsgcount(String msgcount) {
		this.msgcount = msgcount;
	}

	public String getSysnoticenum() {
		return sysnoticenum;
	}

	public void setSysnoticenum(String sysnoticenum) {
		this.sysnoticenum = sysnoticenum;
	}

	public String getFriendinvitenum() {
		return friendinvitenum;
	}

	public void setFriendinvitenum(String friendinvitenum) {
		this.friendinvitenum = friendinvitenum;
	}
}

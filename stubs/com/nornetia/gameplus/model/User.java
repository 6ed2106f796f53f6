/*
 * Stand-in for GamePlus' model User (missing from the tree): a platform user in a list (friends, players), bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class User {
	private String userid;
	private String nickname;
	private String avatar;
	private String sex;
	private String points;
	private String level;
	private String weibo_gamename;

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

	public String getWeibo_gamename() {
		return weibo_gamename;
	}

	public void setWeibo_gamename(String weibo_gamename) {
		this.weibo_gamename = weibo_gamename;
	}
}

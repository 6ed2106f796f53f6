/*
 * Stand-in for GamePlus' model Message (missing from the tree): a mail between friends, or a game recommended in one, bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class Message {
	private String messageid;
	private String data_id;
	private String f_userid;
	private String nickname;
	private String content;
	private String type;
	private String gameid;
	private String dtime;

	public String getMessageid() {
		return messageid;
	}

	public void setMessageid(String messageid) {
		this.messageid = messageid;
	}

	public String getData_id() {
		return data_id;
	}

	public void setData_id(String data_id) {
		this.data_id = data_id;
	}

	public String getF_userid() {
		return f_userid;
	}

	public void setF_userid(String f_userid) {
		this.f_userid = f_userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getDtime() {
		return dtime;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}
}

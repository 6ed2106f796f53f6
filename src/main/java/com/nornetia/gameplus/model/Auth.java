/*
 * Holds the fields of an account login verification reply as a plain bean, with one getter and one
 * setter for each field. The constructor sets every String field except token to an empty string,
 * so those getters return "" rather than null until a setter stores another value. Setters store
 * whatever they get, including null.
 */
package com.nornetia.gameplus.model;

/**账号登录验证返回*/
public class Auth {
	
	private String userid;
	/**玩家SESSIONID */
	private String sid;
	private String isband;
	/**支付平台帐号**/
	private String ptaccount;
	/**通行证登录帐号*/
	private String loginname;
	/**是否启动新手指引*/
	private String startguide ;
	/**用户ID*/
	private String ucid;
	/**用户昵称*/
	private String ucnickname;
	/**
	 * Not set by the constructor, so it reads 0 until setResultcode is called.
	 */
	private int resultcode;
	/**
	 * Left null by the constructor, unlike the other strings, so check for null before use.
	 */
	private String token;
	
	public Auth(){
		userid = "";
		sid = "";
		isband = "";
		ptaccount = "";
		loginname = "";
		startguide = "";
		ucid="";
		ucnickname="";
	}

	public String getUcid() {
		return ucid;
	}

	public void setUcid(String ucid) {
		this.ucid = ucid;
	}

	public String getUcnickname() {
		return ucnickname;
	}

	public void setUcnickname(String ucnickname) {
		this.ucnickname = ucnickname;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String value) {
		this.userid = value;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String value) {
		this.sid = value;
	}

	public String getIsband() {
		return isband;
	}

	public void setIsband(String value) {
		this.isband = value;
	}

	public String getPtaccount() {
		return ptaccount;
	}

	public void setPtaccount(String value) {
		this.ptaccount = value;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String value) {
		this.loginname = value;
	}

	public String getStartguide() {
		return startguide;
	}

	public void setStartguide(String value) {
		this.startguide = value;
	}

	public int getResultcode() {
		return resultcode;
	}

	public void setResultcode(int resultcode) {
		this.resultcode = resultcode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}

/*
 * Carries one login's account numbers, session, product and authentication codes, user name,
 * message, mobile number, password and balance, all as strings in a plain bean. The constructor
 * sets all ten fields to empty strings, so getters return "" rather than null until a setter
 * stores something else. Setters store their argument as given, null included. Balance is kept as
 * text, so callers that need a number must parse it themselves.
 */
package com.nornetia.gameplus.model;

public class Login {
	
	/**支付平台账号*/
	private String PTAccount;
	/**平台账号*/
	private String NumAccount;
	/**Session编号*/
	private String SessionID;
	/**产品编号*/
	private String ProductID;
	/**认证码*/
	private String AuthenticID;
	/**登陆用户名*/
	private String LoginName;
	/**信息*/
	private String Message;
	/**手机号*/
	private String MoblieNum;
	/**密码*/
	private String Password;
	/**账户余额*/
	private String Balance;
	
	public Login(){
		PTAccount="";
		NumAccount="";
		SessionID="";
		ProductID="";
		AuthenticID="";
		LoginName="";
		Message="";
		MoblieNum="";
		Password="";
		Balance="";
	}
	
	/**
	 * Field names start with a capital letter, and the accessors repeat them as written, so
	 * PTAccount gives getPTAccount and setPTAccount.
	 */
	public String getPTAccount() {
		return PTAccount;
	}
	public void setPTAccount(String value) {
		this.PTAccount = value;
	}
	public String getNumAccount() {
		return NumAccount;
	}
	public void setNumAccount(String value) {
		this.NumAccount = value;
	}
	public String getSessionID() {
		return SessionID;
	}
	public void setSessionID(String value) {
		this.SessionID = value;
	}
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String value) {
		this.ProductID = value;
	}
	public String getAuthenticID() {
		return AuthenticID;
	}
	public void setAuthenticID(String value) {
		this.AuthenticID = value;
	}
	public String getLoginName() {
		return LoginName;
	}
	public void setLoginName(String value) {
		this.LoginName = value;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String value) {
		this.Message = value;
	}
	/**
	 * This accessor pair is named Mobilenum while the backing field is MoblieNum; search for both
	 * spellings when tracing the mobile number.
	 */
	public String getMobilenum() {
		return MoblieNum;
	}
	public void setMobilenum(String value) {
		this.MoblieNum = value;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String value) {
		this.Password = value;
	}
	public String getBalance() {
		return Balance;
	}
	public void setBalance(String value) {
		this.Balance = value;
	}
	
}

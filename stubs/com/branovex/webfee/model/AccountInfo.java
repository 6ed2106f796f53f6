/*
 * Stand-in for the telecom fee SDK's AccountInfo (missing from the tree): the community account the
 * payer signed in with.
 */
package com.branovex.webfee.model;

public class AccountInfo {
	private int userId;
	private String userName;
	private String nickName;
	private String deviceId;
	private String phone;

	public AccountInfo(int userId, String userName, String nickName, String deviceId, String phone) {
		this.userId = userId;
		this.userName = userName;
		this.nickName = nickName;
		this.deviceId = deviceId;
		this.phone = phone;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoneNumber() {
		return phone;
	}
}

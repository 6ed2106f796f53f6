/*
 * Stand-in for the OpenSns jar's OauthKey: the app, consumer and token values that go with each
 * request to the OpenSns core app.
 */
package com.tencent.sdk.snsjar;

public class OauthKey {
	private String appId;
	private String consumerKey;
	private String consumerScrect;
	private String tokenKey;
	private String tokenSecrect;
	private String platformId;
	private String gameType;
	private String extParam;
	private String extParam2;
	private String channelId;
	private String chId;
	private String openKey;
	private String downLoggerUrl;
	private String oidKey;
	private String open_id;
	private String proxy_ip;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public void setConsumerKey(String consumerKey) {
		this.consumerKey = consumerKey;
	}

	public String getConsumerScrect() {
		return consumerScrect;
	}

	public void setConsumerScrect(String consumerScrect) {
		this.consumerScrect = consumerScrect;
	}

	public String getTokenKey() {
		return tokenKey;
	}

	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}

	public String getTokenSecrect() {
		return tokenSecrect;
	}

	public void setTokenSecrect(String tokenSecrect) {
		this.tokenSecrect = tokenSecrect;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getExtParam() {
		return extParam;
	}

	public String getExtParam2() {
		return extParam2;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChId() {
		return chId;
	}

	public void setChId(String chId) {
		this.chId = chId;
	}

	public void setOpenKey(String openKey) {
		this.openKey = openKey;
	}

	public void setDownLoggerUrl(String downLoggerUrl) {
		this.downLoggerUrl = downLoggerUrl;
	}

	public void setOidKey(String oidKey) {
		this.oidKey = oidKey;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public void setProxy_ip(String proxy_ip) {
		this.proxy_ip = proxy_ip;
	}
}

/*
 * Holds push settings: whether a pop-up is shown at login and at logout and what it shows, the
 * interval between showings, how long the pop-up stays, and whether essence-area messages are
 * shown. Every value is a string, so whatever flag or time format they use is parsed by the code
 * that reads them. The no-argument constructor sets all seven fields to empty strings.
 */
package com.nornetia.gameplus.model;

public class Pushconfig {
	//登陆时是否显示
	private String ad_login_show;
	//登陆时显示内容
	private String ad_login_page;
	//登出是否显示
	private String ad_logout_show;
	//登出显示内容
	private String ad_logout_page;
	//显示间隔
	private String ad_interval;
	//弹窗停留时间
	private String ad_showtime;
	
	//是否显示精华区消息
	private String show_essence;
	
	public Pushconfig(){
		ad_login_show="";
		ad_login_page="";
		ad_logout_show="";
		ad_logout_page="";
		ad_interval="";
		ad_showtime="";
		show_essence="";
	}
	
	/**
	 * All seven parameters are Strings taken in field declaration order, so swapping two of them
	 * still compiles. Keep the call order matched to the parameter list, and note that null
	 * arguments are stored unchanged.
	 */
	public Pushconfig(String ad_login_show, String ad_login_page,
			String ad_logout_show, String ad_logout_page, String ad_interval,
			String ad_showtime,String show_essence) {
		this.ad_login_show = ad_login_show;
		this.ad_login_page = ad_login_page;
		this.ad_logout_show = ad_logout_show;
		this.ad_logout_page = ad_logout_page;
		this.ad_interval = ad_interval;
		this.ad_showtime = ad_showtime;
		this.show_essence = show_essence;
	}

	public String getAd_login_show() {
		return ad_login_show;
	}

	public void setAd_login_show(String ad_login_show) {
		this.ad_login_show = ad_login_show;
	}

	public String getAd_login_page() {
		return ad_login_page;
	}

	public void setAd_login_page(String ad_login_page) {
		this.ad_login_page = ad_login_page;
	}

	public String getAd_logout_show() {
		return ad_logout_show;
	}

	public void setAd_logout_show(String ad_logout_show) {
		this.ad_logout_show = ad_logout_show;
	}

	public String getAd_logout_page() {
		return ad_logout_page;
	}

	public void setAd_logout_page(String ad_logout_page) {
		this.ad_logout_page = ad_logout_page;
	}

	public String getAd_interval() {
		return ad_interval;
	}

	public void setAd_interval(String ad_interval) {
		this.ad_interval = ad_interval;
	}

	public String getAd_showtime() {
		return ad_showtime;
	}

	public void setAd_showtime(String ad_showtime) {
		this.ad_showtime = ad_showtime;
	}

	public String getShow_essence() {
		return show_essence;
	}

	public void setShow_essence(String show_essence) {
		this.show_essence = show_essence;
	}
	
}

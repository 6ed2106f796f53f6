/*
 * Stand-in for GamePlus' model Game (missing from the tree): a game on the platform, bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class Game {
	private String gameid;
	private String name;
	private String icon;
	private String company;
	private String intro;
	private String invitetip;
	private String dtime;

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getInvitetip() {
		return invitetip;
	}

	public void setInvitetip(String invitetip) {
		this.invitetip = invitetip;
	}

	public String getDtime() {
		return dtime;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}
}

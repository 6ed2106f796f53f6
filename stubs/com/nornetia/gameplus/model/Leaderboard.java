/*
 * Stand-in for GamePlus' model Leaderboard (missing from the tree): a leaderboard of a game, bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class Leaderboard {
	private String rankconfigid;
	private String name;
	private String icon;

	public String getRankconfigid() {
		return rankconfigid;
	}

	public void setRankconfigid(String rankconfigid) {
		this.rankconfigid = rankconfigid;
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
}

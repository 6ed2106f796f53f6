/*
 * Stand-in for GamePlus' model Ranking (missing from the tree): one user's place on a leaderboard, bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class Ranking {
	private String userid;
	private String points;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}
}

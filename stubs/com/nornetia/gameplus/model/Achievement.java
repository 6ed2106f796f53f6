/*
 * Stand-in for GamePlus' model Achievement (missing from the tree): an achievement of a game, bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class Achievement {
	private String achid;
	private String name;
	private String intro;
	private String icon;
	private String needpoints;

	public String getAchid() {
		return achid;
	}

	public void setAchid(String achid) {
		this.achid = achid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getNeedpoints() {
		return needpoints;
	}

	public void setNeedpoints(String needpoints) {
		this.needpoints = needpoints;
	}
}

/*
 * Stand-in for GamePlus' model Task (missing from the tree): a platform task shown in the game, bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class Task {
	private String id;
	private String identifier;
	private String name;
	private String tips;
	private String tips_pic;
	private String bonus;
	private String bonus_icon;
	private String bg_pic;
	private String fg_pic;
	private String orientation;
	private String extend1;
	private String extend2;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getTips_pic() {
		return tips_pic;
	}

	public void setTips_pic(String tips_pic) {
		this.tips_pic = tips_pic;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public String getBonus_icon() {
		return bonus_icon;
	}

	public void setBonus_icon(String bonus_icon) {
		this.bonus_icon = bonus_icon;
	}

	public String getBg_pic() {
		return bg_pic;
	}

	public void setBg_pic(String bg_pic) {
		this.bg_pic = bg_pic;
	}

	public String getFg_pic() {
		return fg_pic;
	}

	public void setFg_pic(String fg_pic) {
		this.fg_pic = fg_pic;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public String getExtend2() {
		return extend2;
	}

	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}
}

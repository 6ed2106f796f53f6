/*
 * Plain holder of auto-play options with defaults: every boolean starts false and every number
 * starts at 0.
 */
package com.belromex.game.widgets.ui.robot;

public class RobotSettings {
	public boolean autoBattle = false;
	public boolean autoMove = false;
	public int moveMode = 0;
	public boolean autoSkill = false;
	public int skillSlot = 0;
	public int hpPercent = 0;
	public boolean autoHpPotion = false;
	public int mpPercent = 0;
	public boolean autoMpPotion = false;
	public int returnSlot = 0;
	public boolean autoReturn = false;
	public int rememberSlot = 0;
	public boolean autoRemember = false;
	public int petSlot = 0;
	/**
	 * This is the same skill key that RobotWindow.refreshStatus falls back to when no skill name
	 * is found.
	 */
	public String defaultAttack = "PuTongGongJi";
}

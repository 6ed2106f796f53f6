/*
 * Per-cast data; the skill processers pass startTime and endTime to getRoleById as role ids.
 */
package com.belromex.game.skill2;

public class SkillCastInfo {
	public SkillState state = null;
	public short tileX;
	public short targetX;
	public short targetY;
	public long startTime;
	public long endTime;

}

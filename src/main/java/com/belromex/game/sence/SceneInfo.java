/*
 * Plain data holder with public fields and no behavior of its own.
 */
package com.belromex.game.sence;

public class SceneInfo {
	public String name = null;
	public byte type;
	public byte level;
	public byte slot;
	public byte quality;

	public boolean enabled;

	public byte count;

}

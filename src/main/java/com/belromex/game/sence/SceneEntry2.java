/*
 * Holds a kind code, a name, and an index starting at -1.
 */
package com.belromex.game.sence;

public class SceneEntry2
{
	public byte kind;
	public String name;
	public int index = -1;
}

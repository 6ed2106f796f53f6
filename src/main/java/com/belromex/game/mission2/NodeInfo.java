/*
 * Plain mutable holder for a short position pair, an int count and text.
 */
package com.belromex.game.mission2;

public class NodeInfo {
	public short posX, posY;
	public int count;
	public String text = null;
}

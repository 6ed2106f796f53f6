/*
 * Plain holder for one button record: its text, a level used to pick which button it is, a state
 * compared with the player's level, and a kind.
 */
package com.belromex.game.widgets.ui.bubble;

public class Descriptor {
	public String text;
	public byte level;
	public byte state;
	public byte kind;
	
	public Descriptor(){
		text = null;
	}
}

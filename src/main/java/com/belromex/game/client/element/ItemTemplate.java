/*
 * Holds a template's name, quality, level, price, count and slot, plus an array of NpcOption
 * attributes.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.NpcOption;

public class ItemTemplate {
	public String name = null;

	public byte quality;

	public byte level;

	public short price;

	public NpcOption[] attrs = null;

	public byte count;

	public byte slot;
}

/*
 * Holds an item's name, description, id, icon, type flag, rarity, binding text and tag.
 */
package com.belromex.game.client.element;

public class ItemCore {
	public String name = null;

	public String desc = null;

	public long id;

	public String iconName = null;

	public byte typeFlag;

	public String extra = null;

	public byte rareLevel;

	public String bindInfo = null;

	public String tag = null;
}

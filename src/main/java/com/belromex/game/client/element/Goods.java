/*
 * Subclasses the Goods2 message with slot, count, durability and display fields. On copy it merges
 * the name and description into one text and wraps it into TextLine rows. getQualityColor maps the
 * inherited grade to a color int, and toString joins the slot index and container type.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.Goods2;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class Goods extends Goods2 {

	public TextLine[] descriptionLines;
	public String avatar;
	public byte containerType;
	public short slotIndex;
	public short quantity;
	public byte grade2;
	public byte scarce;
	public int amount;
	public long experience;
	public byte color;
	public byte goodsClass;
	public byte bindType;
	public short durability;
	public short maxDurability;

	public Goods() {
	}

	@Override
	public void copyFrom(Goods2 goods) throws MessageProcessException {
		super.copyFrom(goods);

		// Puts the name and a <br> break before desc. String.valueOf and append both write "null"
		// for a null name or desc, so the merged text is never null.
		desc = new StringBuilder(String.valueOf(name)).append("<br>").append(desc).toString();

		// Wraps the text once, here, so drawing code can reuse descriptionLines.
		descriptionLines = RichTextParser.parseRich(desc, 217, 22, 18);
	}

	@Override
	public String toString() {
		// Gives "slotIndex,containerType", e.g. slot 3 in the bag (2) gives "3,2".
		return new StringBuffer().append(slotIndex).append(",").append(containerType).toString();
	}

	/**
	 * Switches on the inherited grade, not this class's grade2 field. Each grade from 2 to 8 has
	 * its own fixed int, and any other grade, such as 0, 1 or 9, returns the -1 default.
	 */
	public int getQualityColor() {
		int color = -1;

		switch (grade) {
			case 2:
				color = -16720640;
				break;
			case 3:
				color = -16716050;
				break;
			case 4:
				color = -8323074;
				break;
			case 5:
				color = -4521729;
				break;
			case 6:
				color = -65281;
				break;
			case 7:
				color = -43776;
				break;
			case 8:
				color = -256;
		}

		return color;
	}

	public static enum Clazz {
		MONEY,
		POTION,
		EQUIPMENT,
		MOSAIC,
		INHERIT,
		INHERIT_USE,
		SKILLBOOK,
		ASSIST,
		RED_PACKET,
		TASK,
		SPECIAL,
		GIFT,
		WING;
	}

	public static enum Type {
		NO,
		HAND,
		BODY,
		HEAD,
		NECK,
		FINGER,
		WRIST,
		WAIST,
		FEET,
		WING,
		HONOR,
		SHOULDER;
	}
}

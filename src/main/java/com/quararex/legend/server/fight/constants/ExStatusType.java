/*
 * Status kinds, each with a byte code equal to its declaration position, a single-bit short flag,
 * and two classification predicates. Every value except non has its own bit, so several statuses
 * can be combined into one short mask with bitwise OR; non is 0 and adds nothing to a mask.
 * valueOfByte reverses byteValue.
 */
package com.quararex.legend.server.fight.constants;

public enum ExStatusType {
	/**非状态*/
	non,
	/**消除伤害*/
	decrease_damage,
	defence_maxhp,
	magic_defence,
	invisible,
	trapped,
	/**死亡状态*/
	dead,
	/**治疗*/
	treatment,
	/**灰色毒*/
	poisoning_grey,
	/**防*/
	defend,
	hot_wheels,
	/**火*/
	blaze,
	/**黄色毒*/
	poisoning_yellow,
	/**打*/
	hit;

	/**
	 * Only trapped, the two poisonings and blaze count as harmful; every other value, dead
	 * included, returns false.
	 */
	public boolean isHarmful() {
		boolean harmful;
		switch (this) {
		case trapped:
		case poisoning_grey:
		case blaze:
		case poisoning_yellow:
			harmful = true;
			break;
		default:
			harmful = false;
		}
		return harmful;
	}

	/**
	 * True for exactly five values: defence_maxhp, magic_defence, defend, poisoning_yellow and
	 * hit.
	 */
	public boolean aptitudeChanged() {
		boolean aptitudeChanged;
		switch (this) {
		case defence_maxhp:
		case magic_defence:
		case defend:
		case poisoning_yellow:
		case hit:
			aptitudeChanged = true;
			break;
		default:
			aptitudeChanged = false;
		}
		return aptitudeChanged;
	}

	/**
	 * Codes outside 0..13 throw IllegalArgumentException.
	 */
	public static ExStatusType valueOfByte(byte type) {
		ExStatusType status;
		switch (type) {
		case 0:
			status = non;
			break;
		case 1:
			status = decrease_damage;
			break;
		case 2:
			status = defence_maxhp;
			break;
		case 3:
			status = magic_defence;
			break;
		case 4:
			status = invisible;
			break;
		case 5:
			status = trapped;
			break;
		case 6:
			status = dead;
			break;
		case 7:
			status = treatment;
			break;
		case 8:
			status = poisoning_grey;
			break;
		case 9:
			status = defend;
			break;
		case 10:
			status = hot_wheels;
			break;
		case 11:
			status = blaze;
			break;
		case 12:
			status = poisoning_yellow;
			break;
		case 13:
			status = hit;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return status;
	}

	public byte byteValue() {
		byte type;
		switch (this) {
		case non:
			type = 0;
			break;
		case decrease_damage:
			type = 1;
			break;
		case defence_maxhp:
			type = 2;
			break;
		case magic_defence:
			type = 3;
			break;
		case invisible:
			type = 4;
			break;
		case trapped:
			type = 5;
			break;
		case dead:
			type = 6;
			break;
		case treatment:
			type = 7;
			break;
		case poisoning_grey:
			type = 8;
			break;
		case defend:
			type = 9;
			break;
		case hot_wheels:
			type = 10;
			break;
		case blaze:

			type = 11;
			break;
		case poisoning_yellow:
			type = 12;
			break;
		case hit:
			type = 13;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return type;
	}

	/**
	 * Each flag is 1 shifted left by the byte code minus one, e.g. blaze with code 11 gives 1<<10
	 * = 0x0400, and hit with code 13 gives 0x1000, which still fits in a signed short.
	 */
	public short shortValue() {
		short value;
		switch (this) {
		case non:
			value = 0x0000;
			break;
		case decrease_damage:
			value = 0x0001;
			break;
		case defence_maxhp:
			value = 0x0002;
			break;
		case magic_defence:
			value = 0x0004;
			break;
		case invisible:
			value = 0x0008;
			break;
		case trapped:
			value = 0x0010;
			break;
		case dead:
			value = 0x0020;
			break;
		case treatment:
			value = 0x0040;
			break;
		case poisoning_grey:
			value = 0x0080;
			break;
		case defend:
			value = 0x0100;
			break;
		case hot_wheels:
			value = 0x0200;
			break;
		case blaze:
			value = 0x0400;
			break;
		case poisoning_yellow:
			value = 0x0800;
			break;
		case hit:
			value = 0x1000;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return value;
	}

	public static void main(String[] args) {
		// Prints 1024, the same value as the blaze flag.
		System.out.println(1 << 10);
	}
}

/*
 * Pet behaviour modes coded 1 to 3, one above their ordinals, so 0 is not a valid code; valueOfInt
 * throws IllegalArgumentException for any int outside 1..3.
 */
package com.quararex.legend.server.fight.constants;

public enum PetMode {
	attack, follow, rest;

	public byte byteValue() {
		byte b;
		switch (this) {
		case attack:
			b = 1;
			break;
		case follow:
			b = 2;
			break;
		case rest:
			b = 3;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return b;
	}

	public static PetMode valueOfInt(int i) {
		PetMode mode;
		switch (i) {
		case 1:
			mode = attack;
			break;
		case 2:
			mode = follow;
			break;
		case 3:
			mode = rest;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return mode;
	}

}

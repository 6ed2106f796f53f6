/*
 * Two pet kinds coded 1 and 2, one above their ordinals; valueOfInt rejects every other int with
 * IllegalArgumentException.
 */
package com.quararex.legend.server.fight.constants;

public enum PetType {
	boss, soldier_fascinated;

	public byte byteValue() {
		byte b;
		switch (this) {
		case boss:
			b = 1;
			break;
		case soldier_fascinated:
			b = 2;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return b;
	}

	public static PetType valueOfInt(int i) {
		PetType type;
		switch (i) {
		case 1:
			type = boss;
			break;
		case 2:
			type = soldier_fascinated;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return type;
	}
}

/*
 * Movement kinds with byte codes 0 to 4 in declaration order; valueOfByte and byteValue convert in
 * both directions.
 */
package com.quararex.legend.server.fight.constants;

public enum MoveMode {
	flash, step, collide_rude, collide_roaring, collide_resist;

	/**
	 * For example, 2 gives collide_rude, while 5 or a negative byte throws
	 * IllegalArgumentException.
	 */
	public static MoveMode valueOfByte(byte b) {
		MoveMode mode;
		switch (b) {
		case 0:
			mode = flash;
			break;
		case 1:
			mode = step;
			break;
		case 2:
			mode = collide_rude;
			break;
		case 3:
			mode = collide_roaring;
			break;
		case 4:
			mode = collide_resist;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return mode;
	}

	public byte byteValue() {
		byte b;
		switch (this) {
		case flash:
			b = 0;
			break;
		case step:
			b = 1;
			break;
		case collide_rude:
			b = 2;
			break;
		case collide_roaring:
			b = 3;
			break;
		case collide_resist:
			b = 4;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return b;
	}
}

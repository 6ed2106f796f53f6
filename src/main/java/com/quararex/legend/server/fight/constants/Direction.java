/*
 * Eight directions on a tile grid where y grows downward, so up is (0,-1). Each direction has a
 * unit offset and a byte code equal to its declaration position, with a two-way mapping back from
 * that byte. calculateDirection picks a direction from the signs of the coordinate differences.
 */
package com.quararex.legend.server.fight.constants;

import com.quararex.legend.server.fight.TargetPosition;

public enum Direction {
	up, left_up, left, left_down, down, right_down, right, right_up;

	/**
	 * A new offset is created on each call, so a caller can mutate it with add without affecting
	 * other callers.
	 */
	public TargetPosition getOriginOffset() {
		TargetPosition offset;
		switch (this) {
		case up:
			offset = new TargetPosition(0, -1);
			break;
		case left_up:
			offset = new TargetPosition(-1, -1);
			break;
		case left:
			offset = new TargetPosition(-1, 0);
			break;
		case left_down:
			offset = new TargetPosition(-1, 1);
			break;
		case down:
			offset = new TargetPosition(0, 1);
			break;
		case right_down:
			offset = new TargetPosition(1, 1);
			break;
		case right:
			offset = new TargetPosition(1, 0);
			break;
		case right_up:
			offset = new TargetPosition(1, -1);
			break;
		default:
			throw new IllegalArgumentException();
		}
		return offset;
	}

	public byte byteValue() {
		byte idx;
		switch (this) {
		case up:
			idx = 0;
			break;
		case left_up:
			idx = 1;
			break;
		case left:
			idx = 2;
			break;
		case left_down:
			idx = 3;
			break;
		case down:
			idx = 4;
			break;
		case right_down:
			idx = 5;
			break;
		case right:
			idx = 6;
			break;
		case right_up:
			idx = 7;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return idx;
	}

	/**
	 * Overloads the enum's built-in name lookup; bytes outside 0..7 throw
	 * IllegalArgumentException.
	 */
	public static Direction valueOf(byte value) {
		Direction direction;
		switch (value) {
		case 0:
			direction = up;
			break;
		case 1:
			direction = left_up;
			break;
		case 2:
			direction = left;
			break;
		case 3:
			direction = left_down;
			break;
		case 4:
			direction = down;
			break;
		case 5:
			direction = right_down;
			break;
		case 6:
			direction = right;
			break;
		case 7:
			direction = right_up;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return direction;
	}

	/**
	 * Only the signs of the deltas matter: going from (0,0) to (5,-2) gives right_up, and equal
	 * source and destination throw IllegalArgumentException.
	 */
	public static Direction calculateDirection(int srcX, int srcY, int dstX,
			int dstY) {
		int deltaX = dstX - srcX;
		int deltaY = dstY - srcY;
		Direction direction;
		if (deltaX == 0 && deltaY < 0) {
			direction = up;
		} else if (deltaX < 0 && deltaY < 0) {
			direction = left_up;
		} else if (deltaX < 0 && deltaY == 0) {
			direction = left;
		} else if (deltaX < 0 && deltaY > 0) {
			direction = left_down;
		} else if (deltaX == 0 && deltaY > 0) {
			direction = down;
		} else if (deltaX > 0 && deltaY > 0) {
			direction = right_down;
		} else if (deltaX > 0 && deltaY == 0) {
			direction = right;
		} else if (deltaX > 0 && deltaY < 0) {
			direction = right_up;
		} else {
			throw new IllegalArgumentException();
		}
		return direction;
	}
}

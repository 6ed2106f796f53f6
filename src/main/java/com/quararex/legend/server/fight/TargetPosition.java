/*
 * Mutable pair of short tile coordinates with value equality; add changes this object and returns
 * it, so chained offsets accumulate on one instance.
 */
package com.quararex.legend.server.fight;

public class TargetPosition {
	private short x;
	private short y;

	public TargetPosition(short x, short y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * 将偏移向量加到当前位置上，并返回当前对象
	 */
	public TargetPosition add(TargetPosition offset) {
		// The compound assignment casts back to short, so sums past the short range wrap around.
		x += offset.x;
		y += offset.y;
		return this;
	}

	public short getX() {
		return x;
	}

	public short getY() {
		return y;
	}

	/**
	 * Hash and equality use only x and y, so changing a stored position alters its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + x;
		result = prime * result + y;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TargetPosition other = (TargetPosition) obj;
		if (x != other.x)
			return false;
		if (y != other.y)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "TargetPosition [x=" + x + ", y=" + y + "]";
	}

	public TargetPosition(int x, int y) {
		// The cast narrows, e.g. 40000 becomes -25536.
		this((short) x, (short) y);
	}

	public void setX(short x) {
		this.x = x;
	}

	public void setY(short y) {
		this.y = y;
	}
}

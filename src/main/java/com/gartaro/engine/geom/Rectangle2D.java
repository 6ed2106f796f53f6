/*
 * Gives rectangles value identity from their four double coordinates. Equality compares the
 * coordinates exactly. The hash adds their bit patterns with multipliers 37, 43 and 47, then folds
 * the 64-bit sum to 32 bits by XOR of its halves.
 */
package com.gartaro.engine.geom;

public abstract class Rectangle2D extends RectangularShape {
	
	protected Rectangle2D() {
    }
	
	@Override
	public int hashCode() {
		long bits = Double.doubleToLongBits(getX());
		bits += Double.doubleToLongBits(getY()) * 37;
		bits += Double.doubleToLongBits(getWidth()) * 43;
		bits += Double.doubleToLongBits(getHeight()) * 47;
		return (((int) bits) ^ ((int) (bits >> 32)));
	}
	
	@Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Rectangle2D) {
            Rectangle2D r2d = (Rectangle2D) obj;
            return ((getX() == r2d.getX()) && (getY() == r2d.getY())
                    && (getWidth() == r2d.getWidth()) && (getHeight() == r2d
                    .getHeight()));
        }
        return false;
    }
	
}

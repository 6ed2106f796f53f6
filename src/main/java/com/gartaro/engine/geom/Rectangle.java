/*
 * Integer rectangle whose public fields feed the double getters that Rectangle2D hashes and
 * compares. setFrame snaps a double rectangle outward to integer bounds, isInside tests half-open
 * containment, and intersection returns the overlap, which is empty when the two rectangles do not
 * meet.
 */
package com.gartaro.engine.geom;

import java.io.Serializable;

public class Rectangle extends Rectangle2D implements Serializable {
	
	private static final long serialVersionUID = -4345857070255674764L;

	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle() {
        this(0, 0, 0, 0);
    }
	
	public Rectangle(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }
	
	@Override
	public double getX() {
		return (double) x;
	}

	@Override
	public double getY() {
		return (double) y;
	}

	@Override
	public double getWidth() {
		return (double) width;
	}

	@Override
	public double getHeight() {
		return (double) height;
	}

	/**
	 * x and y are floored, and the size grows by the part cut off and is then ceiled, so the
	 * result covers the input: fx 1.5 and fw 2.0 give x 1 and width ceil(2.5) = 3. An origin
	 * beyond twice Integer.MAX_VALUE gives x of MAX_VALUE and width -1, which is empty.
	 */
	public void setFrame(double fx, double fy, double fw, double fh) {
		int x1, y1, X2, Y2;
		if (fx > 2.0 * Integer.MAX_VALUE) {
			x1 = Integer.MAX_VALUE;
			X2 = -1;
		} else {
			x1 = clampToInt(fx, false);
			if (fw >= 0.0) {
				fw += fx - x1;
			}
			X2 = clampToInt(fw, (fw >= 0));
		}
		if (fy > 2.0 * Integer.MAX_VALUE) {
			y1 = Integer.MAX_VALUE;
			Y2 = -1;
		} else {
			y1 = clampToInt(fy, false);
			if (fh >= 0.0) {
				fh += fy - y1;
			}
			Y2 = clampToInt(fh, (fh >= 0));
		}
		setBounds(x1, y1, X2, Y2);
	}

	private static int clampToInt(double v, boolean isCeiling) {
		// Saturates at the int range instead of letting the cast wrap.
		if (v <= Integer.MIN_VALUE + 0.0) {
			return Integer.MIN_VALUE;
		}
		if (v >= Integer.MAX_VALUE - 0.0) {
			return Integer.MAX_VALUE;
		}
		return (int) (isCeiling ? Math.ceil(v) : Math.floor(v));
	}

	@Deprecated
	public void setBounds(int x1, int y1, int X2, int Y2) {
		this.x = x1;
        this.y = y1;
        this.width = X2;
        this.height = Y2;
	}

	public boolean contains(int px, int py) {
		return isInside(px, py);
	}

	@Deprecated
	public boolean isInside(int px, int py) {
		boolean b = false;
		int w = width, h = height;
		// The OR is negative if either size is, so a negative width or height contains nothing.
		if ((w | h) >= 0) {
			int x1 = x, y1 = y;
			if (px >= x1 && py >= y1) {
				int x2 = x1 + w, y2 = y1 + h;
				// An end that wraps past Integer.MAX_VALUE counts as unbounded. The right and
				// bottom edges are excluded: with x 0 and width 10, px 9 is inside and px 10 is
				// not.
				if (!((x2 >= x1 && x2 <= px) || (y2 >= y1 && y2 <= py))) {
					b = true;
				}
			}
		}
		return b;
	}

	public Rectangle intersection(Rectangle r) {
		int x1 = x, y1 = y;
		int x2 = r.x, y2 = r.y;
		// Ends are summed as long so they cannot overflow. (0,0,10,10) with (5,5,10,10) gives
		// (5,5,5,5), and (0,0,2,2) with (5,5,2,2) gives width 2 - 5 = -3.
		long xend1 = ((long) x1) + width;
		long yend1 = ((long) y1) + height;
		long xend2 = ((long) x2) + r.width;
		long yend2 = ((long) y2) + r.height;
		if (x1 < x2)
			x1 = x2;
		if (y1 < y2)
			y1 = y2;
		if (xend1 > xend2)
			xend1 = xend2;
		if (yend1 > yend2)
			yend1 = yend2;
		xend1 -= x1;
		yend1 -= y1;
		if (xend1 < Integer.MIN_VALUE)
			xend1 = Integer.MIN_VALUE;
		if (yend1 < Integer.MIN_VALUE)
			yend1 = Integer.MIN_VALUE;
		return (new Rectangle(x1, y1, (int) xend1, (int) yend1));
	}

	public boolean isEmpty() {
		return (width <= 0 || height <= 0);
	}
	
	@Override
    public boolean equals(Object obj) {
        if (obj instanceof Rectangle) {
            Rectangle r2d = (Rectangle) obj;
            return ((x == r2d.x) && (y == r2d.y) && (width == r2d.width) && (height == r2d.height));
        } else {
            return super.equals(obj);
        }
    }
	
	@Override
	public String toString() {
		return getClass().getName() + "[x=" + x + ",y=" + y + ",width="
				+ width + ",height=" + height + "]";
	}
}

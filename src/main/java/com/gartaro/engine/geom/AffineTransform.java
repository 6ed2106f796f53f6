package com.gartaro.engine.geom;

/**
 * 2D affine transform, x' = m00 * x + m01 * y + m02 and y' = m10 * x + m11 * y + m12. The
 * operations that take another transform or a translate, scale or rotation apply it before this
 * one (this = this x other), so the last one concatenated is the first applied to a point.
 */
public class AffineTransform implements Cloneable {

	private double m00, m10, m01, m11, m02, m12;

	public AffineTransform() {
		m00 = m11 = 1;
	}

	public AffineTransform(AffineTransform t) {
		setTransform(t);
	}

	/**
	 * Matrix entries in the order m00, m10, m01, m11, m02, m12 (the first column, the second
	 * column, then the translation).
	 */
	public static AffineTransform of(double m00, double m10, double m01, double m11, double m02, double m12) {
		AffineTransform t = new AffineTransform();
		t.setTransform(m00, m10, m01, m11, m02, m12);
		return t;
	}

	/**
	 * A scale by (sx, sy); (-1, 1) mirrors x.
	 */
	public static AffineTransform of(double sx, double sy) {
		return of(sx, 0, 0, sy, 0, 0);
	}

	public void setTransform(double m00, double m10, double m01, double m11, double m02, double m12) {
		this.m00 = m00;
		this.m10 = m10;
		this.m01 = m01;
		this.m11 = m11;
		this.m02 = m02;
		this.m12 = m12;
	}

	public void setTransform(AffineTransform t) {
		setTransform(t.m00, t.m10, t.m01, t.m11, t.m02, t.m12);
	}

	public void setToIdentity() {
		setTransform(1, 0, 0, 1, 0, 0);
	}

	public void setToTranslation(double tx, double ty) {
		setTransform(1, 0, 0, 1, tx, ty);
	}

	public void translate(double tx, double ty) {
		m02 += m00 * tx + m01 * ty;
		m12 += m10 * tx + m11 * ty;
	}

	public void scale(double sx, double sy) {
		m00 *= sx;
		m10 *= sx;
		m01 *= sy;
		m11 *= sy;
	}

	/**
	 * Rotates by theta radians; with y pointing down the screen a positive angle turns clockwise.
	 */
	public void rotate(double theta) {
		double sin = Math.sin(theta);
		double cos = Math.cos(theta);
		// Exact quarter turns, so that 90 degrees gives whole numbers.
		if (Math.abs(sin) < 1E-15) {
			sin = 0;
		}
		if (Math.abs(cos) < 1E-15) {
			cos = 0;
		}
		double n00 = m00 * cos + m01 * sin;
		double n01 = m01 * cos - m00 * sin;
		double n10 = m10 * cos + m11 * sin;
		double n11 = m11 * cos - m10 * sin;
		m00 = n00;
		m01 = n01;
		m10 = n10;
		m11 = n11;
	}

	/**
	 * this = this x t: points go through t first, then through this transform.
	 */
	public void concatenate(AffineTransform t) {
		double n00 = m00 * t.m00 + m01 * t.m10;
		double n01 = m00 * t.m01 + m01 * t.m11;
		double n02 = m00 * t.m02 + m01 * t.m12 + m02;
		double n10 = m10 * t.m00 + m11 * t.m10;
		double n11 = m10 * t.m01 + m11 * t.m11;
		double n12 = m10 * t.m02 + m11 * t.m12 + m12;
		setTransform(n00, n10, n01, n11, n02, n12);
	}

	/**
	 * Transforms numPts points stored as x, y pairs; src and dst may be the same array.
	 */
	public void transform(float[] src, int srcOff, float[] dst, int dstOff, int numPts) {
		for (int i = 0; i < numPts; i++) {
			double x = src[srcOff + 2 * i];
			double y = src[srcOff + 2 * i + 1];
			dst[dstOff + 2 * i] = (float) (m00 * x + m01 * y + m02);
			dst[dstOff + 2 * i + 1] = (float) (m10 * x + m11 * y + m12);
		}
	}

	@Override
	public Object clone() {
		return new AffineTransform(this);
	}
}

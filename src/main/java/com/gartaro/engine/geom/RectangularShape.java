package com.gartaro.engine.geom;

/**
 * Base of the rectangle shapes: a frame given by its x, y, width and height.
 */
public abstract class RectangularShape implements Cloneable {

	protected RectangularShape() {
	}

	public abstract double getX();

	public abstract double getY();

	public abstract double getWidth();

	public abstract double getHeight();

	public double getCenterX() {
		return getX() + getWidth() / 2.0;
	}

	public double getCenterY() {
		return getY() + getHeight() / 2.0;
	}
}

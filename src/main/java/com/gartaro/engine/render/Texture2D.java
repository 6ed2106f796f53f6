package com.gartaro.engine.render;

/**
 * Layout of a texture: the order in which its cells' corners are given (orientation 0: bottom-left,
 * bottom-right, top-right, top-left, the order of the engine's quads).
 * toU/toV turn pixel positions into texture coordinates, 0 to 1.
 */
public class Texture2D {

	public int orientation;

	public static float toU(int x, int width) {
		return (float) x / width;
	}

	public static float toV(int y, int height) {
		return (float) y / height;
	}
}

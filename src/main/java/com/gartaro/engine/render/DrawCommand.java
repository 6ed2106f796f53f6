/*
 * Mutable description of one primitive to draw: its type, up to four 2D vertices, texture
 * coordinates, ordering keys, blend factors, a source Image and an alpha. The setters fill the
 * shared eight-float vertex array for a line (first four), a triangle (six) or a quad (all eight),
 * and leave unused slots as they were. DrawCommandComparator orders commands by these fields.
 */
package com.gartaro.engine.render;

import javax.microedition.khronos.opengles.GL10;

public class DrawCommand {
	public int type;
	public float[] vertices;
	public float[] texCoords;
	public float depth;
	public int order;
	public int sortLayer;
	public int sortIndex;
	public boolean visible;
	public int[] blendFactors;
	public Image state;
	public float alpha;

	public DrawCommand() {
		type = 0;
		vertices = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				0.0f };
		texCoords = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				0.0f };
		depth = 0.0f;
		// -1 marks the sort keys as unset and compares below any non-negative layer in tieBreak.
		sortLayer = -1;
		sortIndex = -1;
		visible = false;
		// Source factor ONE with destination ONE_MINUS_SRC_ALPHA is the usual blend for
		// premultiplied-alpha images.
		blendFactors = new int[] { GL10.GL_ONE,
				GL10.GL_ONE_MINUS_SRC_ALPHA, };
		state = null;
		alpha = 1.0f;
	}

	public void setLine(float x1, float y1, float x2, float y2) {
		vertices[0] = x1;
		vertices[1] = y1;
		vertices[2] = x2;
		vertices[3] = y2;
	}

	public void setTriangle(float x1, float y1, float x2, float y2,
			float x3, float y3) {
		vertices[0] = x1;
		vertices[1] = y1;
		vertices[2] = x2;
		vertices[3] = y2;
		vertices[4] = x3;
		vertices[5] = y3;
	}

	public void setQuad(float x1, float y1, float x2, float y2, float x3,
			float y3, float x4, float y4) {
		vertices[0] = x1;
		vertices[1] = y1;
		vertices[2] = x2;
		vertices[3] = y2;
		vertices[4] = x3;
		vertices[5] = y3;
		vertices[6] = x4;
		vertices[7] = y4;
	}

	public void setTexCoords(float[] texCoords) {
		// Copies exactly eight values into the existing array; a shorter input throws
		// ArrayIndexOutOfBoundsException, and extra values are ignored.
		for (int i = 0; i < 8; i++) {
			this.texCoords[i] = texCoords[i];
		}
	}

}

/*
 * Orders DrawCommands first by type. Type 2 commands are then compared by alpha, and type 0
 * commands by texture id and then order, with sortLayer and blend factors as the last tie-break.
 * Equal commands of any other type compare as equal, so a stable sort keeps their submission
 * order.
 */
package com.gartaro.engine.render;

import java.util.Comparator;

class DrawCommandComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		int r;
		DrawCommand a1 = (DrawCommand) o1;
		DrawCommand a2 = (DrawCommand) o2;
		if (a1.type > a2.type) {
			r = 1;
		} else if (a1.type < a2.type) {
			r = -1;
		} else {
			// Higher alpha sorts later.
			if (a1.type == 2) {
				if (a1.alpha > a2.alpha) {
					r = 1;
				} else if (a1.alpha == a2.alpha) {
					r = tieBreak(a1, a2);
				} else {
					r = -1;
				}
			} else if (a1.type == 0) {
				// Type 0 commands must carry a GLImage in state, otherwise the cast throws;
				// sorting by texture id keeps commands with the same texture next to each other.
				GLImage img1 = (GLImage) a1.state;
				int tex1 = img1.getTextureId();
				GLImage img2 = (GLImage) a2.state;
				int tex2 = img2.getTextureId();
				if (tex1 > tex2) {
					r = 1;
				} else if (tex1 < tex2) {
					r = -1;
				} else {
					if (a1.order > a2.order) {
						r = 1;
					} else if (a1.order < a2.order) {
						r = -1;
					} else {
						r = tieBreak(a1, a2);
					}
				}
			} else {
				r = 0;
			}

		}

		return r;
	}

	/**
	 * Compares sortLayer, then the source blend factor, then the destination factor, each
	 * ascending; e.g. layers 1 and 3 give -1 whatever the blending.
	 */
	public int tieBreak(Object o1, Object o2) {
		int r;
		DrawCommand a1 = (DrawCommand) o1;
		DrawCommand a2 = (DrawCommand) o2;

		if (a1.sortLayer > a2.sortLayer) {
			r = 1;
		} else if (a1.sortLayer < a2.sortLayer) {
			r = -1;
		} else {
			if (a1.blendFactors[0] > a2.blendFactors[0]) {
				r = 1;
			} else if (a1.blendFactors[0] < a2.blendFactors[0]) {
				r = -1;
			} else {
				if (a1.blendFactors[1] > a2.blendFactors[1]) {
					r = 1;
				} else if (a1.blendFactors[1] < a2.blendFactors[1]) {
					r = -1;
				} else {
					r = 0;
				}
			}

		}
		return r;
	}

}

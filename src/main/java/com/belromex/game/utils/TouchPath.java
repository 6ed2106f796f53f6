/*
 * Holds the timed samples of one pointer, with the down first and the up last. getSample(0)
 * returns the first sample, and getSample(1) returns the last one only once there are two. Any
 * other index, or too few samples, gives null.
 */
package com.belromex.game.utils;

import java.util.ArrayList;

class TouchPath {
	private int pointerId = -1;
	// 第一个是按下时的信息，后面是放起时的信息
	private ArrayList samples = new ArrayList();

	public TouchPath() {
	}

	public void setPointerId(int pointerId) {
		this.pointerId = pointerId;
	}

	public void addSample(long time, float x, float y) {
		TouchSample smp = new TouchSample();
		smp.time = time;
		smp.x = x;
		smp.y = y;

		samples.add(smp);
	}

	public TouchSample getSample(int index) {
		TouchSample s = null;
		if (index == 0) {
			if (samples.size() > 0) {
				s = (TouchSample) samples.get(0);
			}
		} else if (index == 1) {
			if (samples.size() > 1) {
				s = (TouchSample) samples.get(samples.size() - 1);
			}
		}
		return s;
	}
}

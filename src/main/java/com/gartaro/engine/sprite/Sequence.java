/*
 * Holds a named run of frames and the box that encloses every frame in it. computeBounds unions
 * the boxes the frames already hold, so each frame's computeBounds must run first. getBounds
 * returns that box directly or through a transform.
 */
package com.gartaro.engine.sprite;

import com.gartaro.engine.util.TextDrawer;
import com.gartaro.engine.geom.AffineTransform;

import java.util.Vector;

public class Sequence implements Cloneable {
	private static float[] minBox = new float[4];
	private static float[] partBox = new float[4];
	private static float[] corners = {0,0,0,0,0,0,0,0};
	public String name = "";

	public Vector labels = new Vector();

	public Vector events = new Vector();

	public Frame[] frames = null;

	public float[] bounds = null;

	public Object clone(){
		return copy();
	}
	public Sequence copy() {
		// Only name, frames and bounds are carried over; labels and events start empty in the
		// copy.
		Sequence o = new Sequence();
		o.name = name;
		int size = frames.length;
		o.frames = new Frame[size];
		for (int i = 0; i < size; i++) {
			o.frames[i] = frames[i].copy();
		}

		o.bounds = new float[4];
		System.arraycopy(bounds, 0, o.bounds, 0, bounds.length);
		return o;
	}
	public void computeBounds(){
		if(bounds == null){
			bounds = new float[4];
		}
		// Uses the same union as Frame: min x and y, max x and y. No frames gives all zeros.
		if(frames.length > 0){
			frames[0].getBounds(null, minBox);
			for (int i = 1; i < frames.length; i++) {
				frames[i].getBounds(null, partBox);
				if(partBox[0] < minBox[0])
					minBox[0] = partBox[0];
				if(partBox[1] < minBox[1])
					minBox[1] = partBox[1];
				if(partBox[2] > minBox[2])
					minBox[2] = partBox[2];
				if(partBox[3] > minBox[3])
					minBox[3] = partBox[3];
			}
			TextDrawer.copy(bounds, minBox);
		}else{
			TextDrawer.fill(bounds, 0);
		}
	}
	public void getBounds(AffineTransform t, float[] out) {
		if(t == null){
			TextDrawer.copy(out, bounds);
		}else{
			TextDrawer.toCorners(bounds, corners);
	        t.transform(corners, 0, corners, 0, 4);
	        TextDrawer.toRect(corners, out);
        }
	}
}

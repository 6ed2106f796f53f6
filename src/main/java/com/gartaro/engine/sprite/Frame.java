/*
 * Holds one animation frame as a list of parts, plus the box that encloses all of them.
 * computeBounds unions the bounds each part already holds, so every part's computeBounds must run
 * first. getBounds then returns that box as it is, or carried through a transform. copy
 * deep-copies the parts.
 */
package com.gartaro.engine.sprite;

import com.gartaro.engine.util.TextDrawer;
import com.gartaro.engine.geom.AffineTransform;

public class Frame implements Cloneable {
	/**
	 * Scratch arrays shared by every Frame. Results are always copied out into box or rect, so
	 * nothing keeps a reference to them.
	 */
	private static float[] minBox = {0,0,0,0};
    private static float[] partBox = {0,0,0,0};
    private static float[] corners = {0,0,0,0,0,0,0,0};
	
	public String name = "";

	public int[] partIndex = new int[4];

	public int[] partOffset = new int[4];

	public int scale = 1;

	public float[] bounds = null;

	public FrameElement[] parts = null;

	public float[] box = null;
	
	public int version = 1;
	
	public Object clone(){
		return copy();
	}
	
	/**
	 * Needs parts and box to be set, as they are after parse calls computeBounds. The bounds field
	 * is not carried over.
	 */
	public Frame copy() {
		Frame f = new Frame();
		f.scale = scale;
		f.name = name;
		f.version = version;
		f.partIndex = partIndex.clone();
		f.partOffset = partOffset.clone();
		int size = parts.length;
		f.parts = new FrameElement[size];
		for (int i = 0; i < size; i++) {
			f.parts[i] = parts[i].copy();
		}

		f.box = new float[4];
		System.arraycopy(box, 0, f.box, 0, box.length);
		return f;
	}

	/**
	 * The box layout is min x, min y, max x, max y. For example, parts {0,0,10,10} and {-5,2,8,20}
	 * give {-5,0,10,20}. With no parts, the box is all zeros.
	 */
	public void computeBounds(){
		if(box == null){
			box = new float[4];
		}
		if(parts.length > 0){
			parts[0].getBounds(null, minBox);
			for (int i = 1; i < parts.length; i++) {
				parts[i].getBounds(null, partBox);
				if(partBox[0] < minBox[0])
					minBox[0] = partBox[0];
				if(partBox[1] < minBox[1])
					minBox[1] = partBox[1];
				if(partBox[2] > minBox[2])
					minBox[2] = partBox[2];
				if(partBox[3] > minBox[3])
					minBox[3] = partBox[3];
			}
			
		
			TextDrawer.copy(box, minBox);
			
			
		}else{
			TextDrawer.fill(box, 0);
		}
	}
	public float[] getBounds(AffineTransform t, float[] rect) {
		if(t == null){
			TextDrawer.copy(rect, box);
			// Returns the frame's own box array, so a caller that writes to it changes this frame.
			return box;
		}else{
			TextDrawer.toCorners(box, corners);
	        t.transform(corners, 0, corners, 0, 4);
	        TextDrawer.toRect(corners, rect);
	        return rect;
        }
	}
}

/*
 * Describes one part of a frame: a texture region placed by its own transform and drawn with its
 * own alpha. computeBounds reads the region size from the owning sprite's frameData and transforms
 * its corners, so owner, dataIndex and dataOffset must be set before it runs. getBounds then
 * reuses the stored result.
 */
package com.gartaro.engine.sprite;

import com.gartaro.engine.util.TextDrawer;
import com.gartaro.engine.geom.AffineTransform;

public class FrameElement implements Cloneable {
	private static float[] corners = {0,0,0,0,0,0,0,0};
	public int dataOffset;

	public int dataIndex;

	public float[] bounds = null;

	AffineTransform transform = new AffineTransform();

	int alpha = 255;

	protected Sprite owner = null;

	public Object clone(){
		return copy();
	}
	public FrameElement copy() {
		FrameElement o = new FrameElement();
		// The owner is shared, not copied, and bounds must already have been computed.
		o.owner = owner;
		o.dataOffset = dataOffset;
		o.dataIndex = dataIndex;
		o.bounds = new float[4];
		System.arraycopy(bounds, 0, o.bounds, 0, bounds.length);
		o.transform = (AffineTransform) transform.clone();
		o.alpha = alpha;
		return o;
	}
	public void computeBounds(){
		// Each region takes four shorts, so dataOffset 3 starts at 12, with width at 14 and height
		// at 15.
		int base = dataOffset << 2;
		short width = owner.frameData[dataIndex][base + 2];
		short height = owner.frameData[dataIndex][base + 3];
		TextDrawer.setCorners(corners, 0, 0, 0, height, width, height, width, 0);
        transform.transform(corners, 0, corners, 0, 4);
                
        if (bounds == null){
			bounds = new float[4];
        }
        TextDrawer.toRect(corners, bounds);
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

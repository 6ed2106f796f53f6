/*
 * Contract for list entries drawn at a given position through separate base and label calls. Each
 * entry can also be loaded, released, marked active and offered touches, and entries are
 * comparable for ordering.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;

public interface UiComponent extends Comparable {
	public void drawBase(Graphics g, int x, int y, AffineTransform xform);
	
	public boolean onTouch(short x, short y, int type);
	
	public void drawLabel(Graphics g, int x, int y, AffineTransform xform);
	
	public void setActive(boolean active);
	
	public void load();
	
	public void release();
	
	public boolean isActive();
}

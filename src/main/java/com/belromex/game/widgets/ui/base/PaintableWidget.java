/*
 * A widget with no sprite or child list. paintAt calls drawContent only while visible, ignoring
 * the position and transform, and detaching releases nothing.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;

public abstract class PaintableWidget extends Widget {

	
	@Override
	public void paintAt(Graphics g, short x, short y, AffineTransform xform) {
		if (visible) drawContent(g);
	}
	
	public abstract void drawContent(Graphics g);
	
	@Override
	protected void onDetach() {}

}

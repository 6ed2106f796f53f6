/*
 * Draws one attribute row: a background animation, a white label from a string resource on the
 * left and a yellow value further right, both placed at half the row height. Each instance owns
 * its background animation, made in the constructor and disposed by release. The active flag is
 * only stored and reported, and touches are never consumed.
 */
package com.belromex.game.widgets.ui.panel;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.widgets.ui.base.UiComponent;

/** 标签 */
public class AttributeValueWidget implements UiComponent {
	
	private int labelResId;
	
	private String value;
	
	/**
	 * Set through setRowHeight before drawing; at the default 0 the text sits at startY.
	 */
	protected short rowHeight;
	
	/** 固定宽度 */
	protected int width = -1;
	
	/** Text text size. */
	protected int fontSize = 16;
	
	private boolean active;
	
	private SpritePlayer labelAnim = null;
	
	public AttributeValueWidget(int labelResId, String value) {
		this.labelResId = labelResId;
		this.value = value;
		ResCache cache = AppConfig.getResCache();
		labelAnim = new SpritePlayer(cache.load(com.gartaro.legend.AppState.uiPath +  "ui_game/" + "att_value_info" + ".anm"));
		labelAnim.play();
	}
	
	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
	}


	@Override
	public void drawBase(Graphics g, int startX, int startY, AffineTransform af) {
		
	}

	@Override
	public void drawLabel(Graphics g, int startX, int startY, AffineTransform af) {
		if(startX < 0 || startY > AppConfig.getScreenHeight()){
			return;
		}
		
		labelAnim.draw(g, startX + 100, startY, null);
		
		Context context =AppConfig.getContext();
		
		g.setTextSize(18);
		g.setColor(0xffffffff);
		// rowHeight >> 1 is half the row, e.g. 50 gives an offset of 25; the label is looked up
		// from the resource on every draw.
		g.drawText(context.getString(labelResId), startX, startY + (rowHeight >> 1), 6);
		g.setColor(0xffffff00);
		g.drawText(value, startX + 212, startY + (rowHeight >> 1), 3);
		
	}
	
	@Override
	public void load() {
	}

	public void setRowHeight(short rowHeight){
		this.rowHeight = rowHeight;
	}

	public int compareOrder(UiComponent object) {
		return 0;
	}

	@Override
	public boolean onTouch(short x, short y, int action) {
		return false;
	}


	@Override
	public void release() {
		if(labelAnim != null){
			labelAnim.dispose();
			// Nulling makes a repeated release a no-op; drawLabel needs the player, so it must not
			// run after release.
			labelAnim = null;
		}
	}
	
	@Override
	public int compareTo(Object obj) {
		return compareOrder((UiComponent)obj);
	}
	
	
}

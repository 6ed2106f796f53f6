/*
 * A read-only attribute window that draws a title over the inherited attribute view and shows the
 * goods in goodsList as equipment sprites. Those sprites cannot be dragged or double-clicked.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;

public class AttributeInfoWindow extends AttributeWindow  {
	
	private String title;
	
	private ItemDescription item;
	
	public ArrayList goodsList = new ArrayList();

	public AttributeInfoWindow(String name, short coords[], short totalSize[]) {
		super(name, coords, totalSize);
		setType(AttributeWindow.Type.OTHER);
	}
	
	@Override
	protected void drawExtras(Graphics g) {
		super.drawExtras(g);
		g.setTextSize(20);
		// The title is drawn 8 px left of the middle of the hit rectangle's width and 37 px below
		// the window's top.
		int x = this.coords[0] + ((this.hitRect[2]>>1) - 8);
		int y = this.coords[1] + 37;
		g.drawOutlinedText(title, x, y, -205957, 3);
	
	}
	
	public void open(String title, ItemDescription item) {
		// Opening a window that is already visible does nothing, so its title and item stay as
		// they were.
		if (!this.isVisible()) {
			this.title = title;
			setItem(item);
			setVisible(true);
			if (index != -1) {
			selected = true;
			}
		}
	}
	
	@Override
	public void refreshEquipSprites() {
		for(int i = 0; i < goodsList.size(); ++i) {
			showEquip((Goods)goodsList.get(i));
		}
        // After every goods is shown, drag and double-click are switched off on each non-null
        // sprite, which leaves the view display-only.
        for(UiButton eqSprite:equipSprites) {
            if (eqSprite != null) {
                eqSprite.setDragMode(false);
                eqSprite.setDoubleClickMode(false);
            }
        }
	}
	
	public ItemDescription getItem() {
		return this.item;
	}

	public void setItem(ItemDescription item) {
		this.item = item;
	}

	@Override
	public void onReset() {
		super.onReset();
		setConsumeTouch(false);
	}
}

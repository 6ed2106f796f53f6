/*
 * List row for one gemstone candidate: the label comes from goods.desc and the icon animation from
 * goods.icon when the row is built. drawLabel draws a grid, the icon, a check box and the label,
 * taking the grid and check sprites from the scene's jichengBgBlue, which must exist before a row
 * is painted. Touches are ignored and every comparison returns 0.
 */
package com.belromex.game.widgets.ui.extend;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.Gemstone;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiComponent;

/**
 * 表格项
 */
public class ListRow implements UiComponent{

	Gemstone data;
	
	String label;
	
	/**
	 * Toggled by HoleSelectDialog.onUpdate and cleared by its clearSelection; it picks the check
	 * box frame when drawn.
	 */
	public boolean checked;
	
	SpritePlayer icon;
	
	private short offsetX = 84;
	private short offsetY = 84+40;
	
	@Override
	public int compareTo(Object o) {
		return compareItem((UiComponent) o);
	}

	public ListRow(Gemstone data){
		this.data = data;
		// Both data and data.goods must be non-null, or the constructor throws.
		this.label = data.goods.desc;
		this.icon = new SpritePlayer(GameUtils.loadGoodsAnimation(data.goods.icon));
	}
	@Override
	public void drawBase(Graphics g, int x, int y, AffineTransform transform) {
	}

	@Override
	public void drawLabel(Graphics g, int x, int y, AffineTransform transform) {
		GameScene gameScene = GameController.getInstance().gameScene;
		
		gameScene.jichengBgBlue.gridSprite.draw(g, x, y , transform);
		icon.draw(g, x, y, transform);
		// frame 1 shows the check mark, frame 0 the empty box
		gameScene.jichengBgBlue.checkSprite.setSequence((checked?1:0));
		// The check box is drawn at (x+2, y+87) and the label at (x+32, y+80), both relative to
		// the row origin.
		gameScene.jichengBgBlue.checkSprite.draw(g, x + 2, y + 55 + 32 , transform);
		g.setTextSize(12.0f);
		g.drawText(label, x + 32, y + 55 + 25, 3);
	}


	public void setOffsetX(short offsetX) {
		this.offsetX = offsetX;
	}
	public void setOffsetY(short offsetY) {
		this.offsetY = offsetY;
	}
	@Override
	public void load() {
		// Each call moves the icon animation on by one update.
		icon.update();
		icon.play();
	}
	@Override
	public boolean onTouch(short x, short y, int action) {
		return false;
	}
	public int compareItem(UiComponent other){
		return 0;
	}
	@Override
	public boolean isActive() {
		return false;
	}
	@Override
	public void setActive(boolean active) {
	}
	@Override
	public void release() {
	}
	
}

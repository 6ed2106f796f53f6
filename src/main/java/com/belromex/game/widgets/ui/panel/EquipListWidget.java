/*
 * Draws one row of an equipment list: list background, item grid, the item icon, its rich-text
 * name, an optional price line and a select button with label. The three background players are
 * static and shared; each constructor disposes and reloads them, and liveCount counts instances
 * still holding their own icon. release frees the icon, decrements the count and frees the shared
 * players once it reaches zero. onTouch records whether a release landed on the button side.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.MBStrengthenEquipment;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.consignment.MySaleWindow;

/**
 * 装备列表中的一项, 右侧带选择按钮
 */
public class EquipListWidget implements UiComponent {
	public Goods equip;

	/**
	 * Message the row was built from; drawLabel draws the price line only while it is set.
	 */
	public MBStrengthenEquipment equipData;

	public boolean selectable = false;

	private SpritePlayer priceAnim;

	/**
	 * Shared by all instances. Each constructor reloads all three, and release on the last live
	 * instance disposes them and sets them to null for every instance.
	 */
	private static SpritePlayer buttonAnim;

	private static SpritePlayer gridAnim;

	private static SpritePlayer listAnim;

	/**
	 * Decremented at most once per instance, since release nulls priceAnim when it counts down.
	 */
	private static int liveCount = 0;

	private TextLine[] lines = null;
	
	/**
	 * Read from the game scene as the instance is created, before the constructor body runs.
	 */
	private MySaleWindow shopPanel = GameController.getInstance().gameScene.bagWindow2;

	public EquipListWidget(MBStrengthenEquipment equip) {

		ResCache cache = AppConfig.getResCache();

		// The field is static, so rows built earlier also draw the newly loaded player after this.
		if (listAnim != null) listAnim.dispose();
		listAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/" + "jicheng6_list" + ".anm"));
		listAnim.play();

		if (buttonAnim != null) buttonAnim.dispose();
		buttonAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/" + "bluelight_button3" + ".anm"));
		buttonAnim.play();

		if (gridAnim != null) gridAnim.dispose();
		gridAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/" + "pge_grid" + ".anm"));
		gridAnim.play();

		equipData = equip;
		priceAnim = new SpritePlayer(GameUtils.loadGoodsAnimation(equip.icon));
		priceAnim.play();
		liveCount++;
		
		// Always null for a new instance, so the name is parsed here within 200 by 64 at size 20.
		if (lines == null) {
			lines = RichTextParser.parseRich(equip.name, 200, 64, 20);
		}
	

	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void setActive(boolean context) {

	}

	@Override
	public void drawBase(Graphics g, int startX, int startY, AffineTransform af) {

	}

	@Override
	public void drawLabel(Graphics g, int startX, int startY, AffineTransform af) {

		listAnim.draw(g, startX + 90 - 17 - 2, startY, null);

		// Grid and icon share one origin, so the icon sits inside the grid frame.
		gridAnim.draw(g, startX + 20 - 17, startY + 1, null);

		// After release only the backgrounds are drawn.
		if (priceAnim == null) {
			return;
		}
		priceAnim.draw(g, startX + 20 - 17, startY + 1, null);


		g.setColor(0xffffffff);
		g.setTextSize(20);
		// With data, the name is raised by 15 to leave room for the price at +30; each "xx" in the
		// template is replaced by the price, e.g. 500.
		if(equipData != null){
			RichTextParser.drawRich(g, lines, startX+100 - 17, startY - 15);
			g.drawText(AppConfig.getContext().getString(R.string.Equip_price).replaceAll("xx", equipData.price + ""), startX+100 - 17, startY+30, 0);
		}else{
			RichTextParser.drawRich(g, lines, startX+100 - 17, startY);
		}

		buttonAnim.draw(g, startX + 275, startY + 14, null);
		byte state = GameController.getInstance().gameScene.refinePanel.state;
		g.drawText(AppConfig.getContext().getString(R.string.EquipListSelect), startX + 275 + 60, startY + 33, 3);
	}

	@Override
	public boolean onTouch(short x, short y, int action) {
		// Only action 1 updates selectable: x 300 sets it, x 280 or less clears it. The event is
		// never consumed.
		if(action == 1){
			if(x > 280){
				selectable = true;
			}else{
				selectable = false;
			}
		}
		return false;
	}
	
	
	

	@Override
	public void load() {

	}

	@Override
	public void release() {
		equip = null;
		equipData = null;
		if (priceAnim != null) {
			priceAnim.dispose();
			priceAnim = null;
			liveCount--;
		}
		// Shared players are freed only when no instance still holds an icon.
		if (buttonAnim != null && liveCount == 0) {
			buttonAnim.dispose();
			buttonAnim = null;
		}

		if (gridAnim != null && liveCount == 0) {
			gridAnim.dispose();
			gridAnim = null;
		}

		if (listAnim != null && liveCount == 0) {
			listAnim.dispose();
			listAnim = null;
		}
	}

	@Override
	public int compareTo(Object another) {
		return compareOrder((UiComponent) another);
	}

	public int compareOrder(UiComponent object) {
		return 0;
	}

}

/*
 * Draws one consignment sale row: shared button, grid and marker animations, the goods icon, a
 * currency logo picked by the entry, quantities, quality level, price and, when present,
 * property-level text colored by tag. The first constructor creates the three static players while
 * buttonAnim is null; release leaves them alive and frees only the row's icon and logo. onTouch
 * marks the row highlighted when the touch is left of x 70.
 */
package com.belromex.game.widgets.ui.panel;

import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.GoodsEntry;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiComponent;

public class SaleItemWidget implements UiComponent {
	/**
	 * Taken from item.goods3; its icon selects the row's icon animation.
	 */
	public Goods goods;

	private SpritePlayer priceAnim;

	private static SpritePlayer buttonAnim;

	private static SpritePlayer gridAnim;

	public GoodsEntry item;

	/**
	 * Drawn over the icon only for goods whose grade is -1.
	 */
	private static SpritePlayer posIconAnim = null;

	public boolean highlighted = false;

	private SpritePlayer logoAnim = null;

	public SaleItemWidget(GoodsEntry item) {
		this.item = item;

		ResCache cache = AppConfig.getResCache();

		// The one null check covers all three, so they are made together once and reused by later
		// rows.
		if (buttonAnim == null) {
			buttonAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/" + "mysale_button1" + ".anm"));
			buttonAnim.play();

			gridAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/" + "pge_grid" + ".anm"));
			gridAnim.play();

			posIconAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "icon_posui" + ".anm"));
			posIconAnim.play();
		}

		// Currency 2 picks one logo file; any other value picks the other.
		logoAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/"+(item.currency == 2?"pge_logo_yuanbao_gold.anm":"pge_logo_coin_gold.anm")));
		logoAnim.play();
		goods = item.goods3;
		priceAnim = new SpritePlayer(GameUtils.loadGoodsAnimation(goods.icon));
		priceAnim.play();
	}

	@Override
	public void drawBase(Graphics g, int startX, int startY, AffineTransform af) {

	}

	@Override
	public void drawLabel(Graphics g, int startX, int startY, AffineTransform af) {
		buttonAnim.draw(g, startX + 70, startY, null);
		gridAnim.draw(g, startX, startY + 1, null);
		priceAnim.draw(g, startX, startY + 1, null);

		logoAnim.draw(g, startX + 167, startY + 17, null);

		if (goods.grade == -1) {
			posIconAnim.draw(g, startX, startY + 1, null);
		}

		g.setColor(0xFFFFFFFF);
		g.setTextSize(16);
		g.drawText("" + goods.quantity, startX + 70 + 7, startY + 7, 20);

		// qualityLevel is cast to int before the localized suffix is appended.
		g.drawText((int) item.qualityLevel + AppConfig.getContext().getString(R.string.Potential_lel), startX + 70 + 7, startY + 63 - 7, 36);

		g.drawText("" + item.price, startX + 195, startY + 32, 6);

		if (item.quantity > 1) {
			g.drawText("" + (int) item.quantity, startX + 60, startY + 60, 40);
		}
		if (item.quantity > 1) {
			g.drawText(""+item.quantity, startX + 60, startY + 60, 40);
		}
		drawConsignment(g, startX, startY);
	}

	private void drawConsignment(Graphics g, int startX, int startY) {
		// -1 means no property text; 0 shows a fixed string; any other level looks up the name
		// whose byte code equals item.quality.
		if (item.propLevel != -1) {
			int color = Color.argb(0xff, 0xff, 0xff, 0xff);
			String consignment = "";
			if (item.propLevel == 0) {
				consignment = AppConfig.getContext().getString(R.string.Consignment_noEquip);
			} else {
				// Both tables come from the bag window's caches under one key and are indexed
				// together, so they must be non-null and of equal length.
				byte[] parts = (byte[]) GameController.getInstance().gameScene.bagWindow.cachedItems.get("2131363986");
				String[] partNames = (String[]) GameController.getInstance().gameScene.bagWindow.cachedNames.get("2131363986");

				// If no code matches, the name stays empty and the color white, so only the level
				// and suffix show, e.g. level 5 gives "5" plus the suffix.
				for (int i = 0; i < parts.length; i++) {
					if (parts[i] == item.quality) {
						// Tags are stripped from the shown name, and the color they carry is used
						// for the text.
						consignment = GameUtils.stripColorTags(partNames[i]);
						color = GameUtils.parseColorTag(partNames[i]);
						break;
					}
				}

				consignment = consignment + item.propLevel + AppConfig.getContext().getString(R.string.Consignment_lvl);
			}
			g.setColor(color);
			g.drawText(consignment + "", startX + 280, startY + 32, 6);
		}
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void load() {

	}
	
	@Override
	public boolean onTouch(short x, short y, int action) {
		// Any action counts: x 40 highlights, x 70 or more clears.
		if(x < 70){
			highlighted = true;
		}else{
			highlighted = false;
		}
		return false;
	}

	@Override
	public void release() {
		goods = null;
		// Only this row's players are disposed; the shared static ones remain for other rows.
		priceAnim.dispose();
		priceAnim = null;
		logoAnim.dispose();
		logoAnim = null;
		item = null;

	}

	@Override
	public void setActive(boolean context) {

	}

	@Override
	public int compareTo(Object another) {
		return compareOrder((UiComponent) another);
	}

	public int compareOrder(UiComponent object) {
		return 0;
	}

	public GoodsEntry getItem() {
		return item;
	}

}

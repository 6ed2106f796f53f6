/*
 * Draws a fixed-size panel with the currency balances, a recharge button, a close animation and a
 * character preview built from head, clothes and weapon images. setSelectedGoods stores the goods.
 * Once needsRefresh is set, the next onUpdate turns them into images, and paint draws them,
 * falling back to the attribute window's sprites. The touch handlers only set flags or call
 * AppState.refreshState, and onUpdate applies those flags. Many branches depend on the shop left
 * window's exploitMode, which swaps the balance text and hides the recharge button.
 */
package com.belromex.game.equip;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

/**
 *  道具界面，暂时废弃。
 */
@Deprecated
public class EquipPanel extends ControlWidget{

	private static final int[] roomReadyLabelIds = new int[] {
		R.string.room_wait_button_ready, R.string.room_wait_button_leave};
	
	private static final int[] roomGameLabelIds = new int[] {
		R.string.room_wait_button_game, R.string.room_wait_button_set,
		R.string.room_wait_button_leave,};
	
	/**
	 * Position of the recharge button, passed to its constructor. handleShopTap also uses it as
	 * the corner of a 121 by 38 hit box, and the balance lines start 30 to the left of its x.
	 */
	public static final short[] buttonOffset = {53, 400};
	
	/** 衣服 */
	public Image clothesImage;
	/** 头盔 */
	public Image headImage;
	/** 武器 */
	public Image weaponImage;
	public String itemName;
	
	//选中的物品
	private Goods selectedGoads;

	/**充值按钮*/
	public UiButton rechargeButton = null;
	
	/**
	 * -1 means nothing is selected. onUpdate, onReset and an event of type 0 inside the panel set
	 * it back to -1.
	 */
	public int selectedIndex = -1;
	private int savedSelection;
	private Image placeholderImage = null;
	
	/** 关闭动画 */
	private SpritePlayer closeAnim = null;

	
	/**
	 * Set from outside to rebuild the images from the stored goods. onUpdate consumes it, so a
	 * change made while the panel is hidden or disabled waits until the panel is shown again.
	 */
	public boolean needsRefresh = false;
	/**
	 * Raised by handleConfirmTap and cleared by onUpdate, so the selection reset happens in the
	 * update step.
	 */
	private boolean resetPending = false;
	private boolean restorePending = false;

	/**
	 * Assets load here, so GameController's game scene and its shop left window must already exist
	 * when the panel is built, or the exploitMode lookup fails.
	 */
	public EquipPanel(String name, short[] pos, short[] size) {
		super(name, pos, size);
		initAssets();
		this.consumeUnhandled = true;
	}
	
	/**
	 * The close animation starts playing at once. The recharge button is built only outside
	 * exploit mode; paint and onUpdate build it later if the mode changes.
	 */
	public void initAssets(){
		closeAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "close.anm"));
		closeAnim.play();
		//充值按钮
		if (!GameController.getInstance().gameScene.shopLeftWindow.exploitMode) {
			ensureRechargeButton();
		}
	}
	
	@Override
	protected boolean onChildTouch(short x, short y, int eventType) {
		boolean flag = false;
		// Event types 0, 1 and 2 each go to their own handler. Any other type, or any event while
		// hidden, returns false.
		if (visible) 
		{
			if (eventType == 2)
			{
				flag = handleHoverTap(x, y, eventType);
			}
			else if (eventType == 0) 
			{
				flag = handleConfirmTap(x, y, eventType);
			} 
			else if (eventType == 1) 
			{
				flag = handleShopTap(x, y, eventType);
			}
		}

		return flag;
	}

	@Override
	protected void onUpdate() {
		// Nothing advances while the panel is hidden or disabled, including the close animation
		// and the pending flags.
		if (visible && !disabled) {
			// Loading here rather than in setSelectedGoods means several selections between two
			// updates cost a single reload.
			if(needsRefresh){
				loadGoodsImages(selectedGoads);
				needsRefresh = false;
			}
			
			if (closeAnim != null && visible) {
				closeAnim.update();
			}
			
			//更新充值按钮
			if (!GameController.getInstance().gameScene.shopLeftWindow.exploitMode) {
				// Needed before update because the button is still null if the panel was built in
				// exploit mode.
				ensureRechargeButton();
				rechargeButton.update();
			}
			
			if (restorePending) {
				this.selectedIndex = savedSelection;
				restorePending = false;
				this.selectedIndex = -1;
			}

			if (resetPending) {
				selectedIndex = -1;
				resetPending = false;
			}
		}
	}
	
	/**
	 * Only stores the reference. The images change after needsRefresh is set and onUpdate runs.
	 */
	public void setSelectedGoods(Goods goods) {
		this.selectedGoads = goods;
	}

	/**
	 * Creates the button once and reuses it; its label comes from a platform string resource.
	 */
	private void ensureRechargeButton() {
		if (rechargeButton == null) {
			rechargeButton = new UiButton(
					AppConfig.getContext().getString(R.string.shop_recharge),
					"ui_game/shangcheng_button2.anm", buttonOffset);
		}
	}
	/**
	 * Releases all three current images first, so at most one slot is filled afterwards, chosen by
	 * bodyPart: 1 head, 3 clothes, 5 weapon. Other values leave the name and all images empty. A
	 * failed load is logged and leaves its slot null, so drawExtras falls back to the attribute
	 * window's sprites. A null goods throws inside the outer try and ends with everything cleared.
	 */
	public void loadGoodsImages(Goods goods) {
		this.itemName = null;
		if (this.clothesImage != null) {
			this.clothesImage.release();
		}
		if (this.headImage != null) {
			this.headImage.release();
		}
		if (this.weaponImage != null) {
			this.weaponImage.release();
		}
		this.clothesImage = null;
		this.headImage = null;
		this.weaponImage = null;
		
		try{
			if(goods.bodyPart == 1){
				try {
					itemName = goods.name;
					headImage = AppConfig.getResCache().loadTexture(
							AppState.uiPath + "equip/toukuei/"
									+ goods.figure + ".png");
				} catch (Exception e) {
					Logger.error("test", "没有配对头盔：" + AppState.uiPath + "equip/toukuei/"
							+ goods.figure + ".png");
					e.printStackTrace();
				}
			}else if(goods.bodyPart == 3){
				try {
					// Example: figure 12 with GameUtils.isZero true for the hero's gender loads
					// equip/yifu/12_n.png under the UI path; otherwise it loads equip/yifu/12.png.
					String useName = GameUtils.isZero((int) GameController.getInstance().hero.owner.roleBase.gender)?"_n":"";
					itemName = goods.name;
					clothesImage = AppConfig.getResCache().loadTexture(AppState.uiPath + "equip/yifu/"
							+ goods.figure + useName + ".png");
				} catch (Exception e) {
					Logger.error("test", "没有配对衣服：" + AppState.uiPath  + "equip/yifu/"
							+ goods.figure + ".png");
					e.printStackTrace();
				}
			}else if(goods.bodyPart == 5){
				try {itemName = goods.name;
					weaponImage = AppConfig.getResCache().loadTexture(AppState.uiPath + "equip/wuqi/"
							+ goods.figure + ".png");
				} catch (Exception e) {
					Logger.error("test", "没有配对武器：" + AppState.uiPath + "equip/wuqi/"
							+ goods.figure + ".png");
					e.printStackTrace();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Each slot prefers the panel's own image, then the matching attribute window sprite, and only
	 * clothes has a third fallback. All positions are offsets from the panel's top-left coords.
	 */
	private void drawExtras(Graphics graphics) {
		if(itemName != null)
			graphics.drawOutlinedText(itemName, coords[0] + 102, coords[1] + 50, 0xFFFFFF00, 3);
		if(clothesImage != null){
			graphics.drawImage(clothesImage, coords[0] + 120, coords[1] + 185 , 3);
		}else if(GameController.getInstance().gameScene.attributeWindow.bodySprite != null){
			graphics.drawImage(GameController.getInstance().gameScene.attributeWindow.bodySprite, coords[0] + 120, coords[1] + 185 , 3);
		}else{
			// Loads the default clothes image; it is drawn from the next frame on.
			Image use_clothesImage = null;
			String useName = GameUtils.isZero((int) GameController.getInstance().hero.owner.roleBase.gender)?"_n":"";
			try {
				use_clothesImage = AppConfig.getResCache().loadTexture(AppState.uiPath + "equip/yifu/"
						+ "luomo"+ useName + ".png");
				// Storing the default in clothesImage makes it load once, and releaseImages or
				// loadGoodsImages free it like any other image. A failed load leaves the field
				// null, so the load is tried again on every paint.
				clothesImage = use_clothesImage;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(headImage != null){
			graphics.drawImage(headImage, coords[0] + 112, coords[1] + 103 , 3);
		}else if(GameController.getInstance().gameScene.attributeWindow.headSprite != null){
			graphics.drawImage(GameController.getInstance().gameScene.attributeWindow.headSprite, coords[0] + 112, coords[1] + 103 , 3);
		}
		
		if(weaponImage != null){
			graphics.drawImage(weaponImage, coords[0] + 40, coords[1] + 160 , 3);
			
		}else if(GameController.getInstance().gameScene.attributeWindow.weaponSprite != null){
			graphics.drawImage(GameController.getInstance().gameScene.attributeWindow.weaponSprite, coords[0] + 40, coords[1] + 160 , 3);
		}
		
	}

	@Override
	public void paint(Graphics g) {
		// Draw order matters: balances first, then the recharge button and the close animation,
		// and the equipment preview last so it sits on top.
		if (visible) 
		{
			g.setTextSize(16.0f);
			if (!GameController.getInstance().gameScene.shopLeftWindow.exploitMode) {
				// The bound ingot balance at y + 330 appears only outside exploit mode. Both
				// balance lines start at x + 23, from 53 - 30.
				g.drawOutlinedText(AppConfig.getContext().getString(R.string.shop_bandingyuanbao)
						+ GameController.getInstance().wallet.getBindGoldIngot(),
						coords[0] + buttonOffset[0] - 30, coords[1] + 330, 0xff00ff00, 0);
			}

			// The line at y + 300 shows the exploit balance with its label in exploit mode, and
			// otherwise the gold ingot balance with its label.
			g.drawOutlinedText(
					AppConfig.getContext().getString(
							GameController.getInstance().gameScene.shopLeftWindow.exploitMode ? R.string.shop_exploityuer
									: R.string.shop_yuanbaoyuer)
							+ (GameController.getInstance().gameScene.shopLeftWindow.exploitMode ? GameController.getInstance().wallet.exploit
									: GameController.getInstance().wallet.getGoldIngot()),
					coords[0] + buttonOffset[0] - 30,
					coords[1] + 300, 0xff00ff00, 0);
			if (!GameController.getInstance().gameScene.shopLeftWindow.exploitMode) {
				//绘制充值按钮
				ensureRechargeButton();
				// Painted relative to the panel's origin; ensureRechargeButton just above guards
				// against a null button.
				this.rechargeButton.paintAt(g, this.coords[0], this.coords[1], null);
			}
			//关闭动画
			closeAnim.draw(g, coords[0] + 204 - 40, coords[1] - 10, null);
			drawExtras(g);
		}
	}

	@Override
	protected void onReset() {
		releaseImages();
		// Resetting this panel also sends the exit refine request and asks both companion windows
		// to close.
		GameController.getInstance().sendRequest.sendExitRefine();
		selectedIndex = -1;
		GameController.getInstance().gameScene.shopLeftWindow.requestClose();
		GameController.getInstance().gameScene.attributeWindow.requestClose();
	}

	@Override
	protected void onRelease() {
		// Unlike onReset, this only frees the images and sends nothing.
		releaseImages();	
	}

	@Override
	public void dragTo(short x, short y) {

	}
	
	/**
	 * Frees each loaded image and drops the stored goods, so a later refresh has nothing to reload
	 * until setSelectedGoods is called again.
	 */
	private void releaseImages() {
		itemName = null;
		if (clothesImage != null) {
			clothesImage.release();
			clothesImage = null;
		}
		if (headImage != null) {
			headImage. release();
			headImage = null;
		}
		if (weaponImage != null) {
			weaponImage. release();
			weaponImage = null;
		}
		selectedGoads = null;
	}

	@Override
	public void show() {
		this.setVisible(true);
		if(index != -1){
			this.selected = true;
		}
	}
	
	/**
	 * Returns true for any point inside the panel, or outside both the panel and the shop left
	 * window. Only points over the shop left window return false, and a null shop window counts as
	 * not containing the point.
	 */
	private boolean handleHoverTap(short x, short y, int event) {
		short tx;
		short ty;
		boolean flag = false;
		if (!containsPoint(x, y)) {
			if (GameController.getInstance().gameScene.shopLeftWindow == null || !GameController.getInstance().gameScene.shopLeftWindow.containsPoint(x, y)) {
				flag = true;
			}
		} else {
			tx = (short) (x - this.coords[0]);
			ty = (short) (y - this.coords[1]);
			flag = true;
		}

		return flag;
	}

	// A press inside the panel clears the selection on the next update.
	private boolean handleConfirmTap(short x, short y, int event) {
		short tx;
		short ty;
		boolean flag = false;
		if (!containsPoint(x, y)) {
			if (GameController.getInstance().gameScene.shopLeftWindow == null || !GameController.getInstance().gameScene.shopLeftWindow.containsPoint(x, y)) {
				flag = true;
			}
		} else {
			tx = (short) (x - this.coords[0]);
			ty = (short) (y - this.coords[1]);
			resetPending = true;
			flag = true;
		}

		return flag;
	}
	
	
	/**
	 * Claims points by the same rule as the other handlers, and adds a hit test on the recharge
	 * button.
	 */
	private boolean handleShopTap(short x, short y, int event) {
		short tx;
		short ty;
		boolean flag = false;
		if (!containsPoint(x, y)) {
			if (GameController.getInstance().gameScene.shopLeftWindow == null || !GameController.getInstance().gameScene.shopLeftWindow.containsPoint(x, y)) {
				flag = true;
			}
		} else {
			tx = (short) (x - this.coords[0]);
			ty = (short) (y - this.coords[1]);
			// 商城按钮
			if (tx > EquipPanel.buttonOffset[0]
					&& tx < EquipPanel.buttonOffset[0] + 121
					&& ty > EquipPanel.buttonOffset[1]
					&& ty < EquipPanel.buttonOffset[1] + 38) {
				// The bounds are strict: with buttonOffset (53, 400), panel-relative (60, 410)
				// hits, while (53, 410) or (174, 410) misses. In exploit mode a hit is still
				// claimed but does nothing.
				if (!GameController.getInstance().gameScene.shopLeftWindow.exploitMode) {
					AppState.refreshState();
				}

			}
			flag = true;
		}

		return flag;
	}

	@Override
	public void onLayout() {
		// The size is fixed, and the close animation's x offset of 204 - 40 in paint relies on
		// this width.
		width = 204;
		height = 475;
	}
	
}

/*
 * Singleton dialog for weaving feathers into a wing, driven by server pushes. setWeaveInfo stores
 * the spinner push and shows the dialog. After a put request from putGoods, onWeaveReady lays out
 * the hole buttons and the attribute list, and onWeaveUpdate redraws one hole, enabling weaving
 * when that hole reaches state 2. onWeaveDone plays the effect and refreshes the spinner info. The
 * canWeave flag is shared with WeaveConfirmListener. show disables the bag's sort button and
 * deactivates the player role, onReset restores both, and onClose closes each button it created.
 */
package com.belromex.game.widgets.ui.weave;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.FeatherHole;
import com.gartaro.game.message.FeatherHoleResponse;
import com.gartaro.game.message.FeatherHolePush;
import com.gartaro.game.message.FeatherPropertyMessage;
import com.gartaro.game.message.MBSpinner;
import com.gartaro.game.message.SpinnerFoldersPush;
import com.gartaro.game.message.SpinnerPush;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.EquipManagerWindow;
import com.belromex.game.widgets.ui.GoodsListener;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.ScrollableList;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.List;

public class WeaveDialog extends ControlWidget {

	private final static String TAG = WeaveDialog.class.getCanonicalName();

	public static WeaveDialog instance;

	/**
	 * With isPreloading set, this only counts a load step; otherwise it builds a new dialog,
	 * replacing the static instance, registers it with WidgetManager and counts the step as
	 * loaded.
	 */
	public static void open(boolean isPreloading) {
		if (!isPreloading) {
			instance = new WeaveDialog();
			instance.index = 5;
			WidgetManager.getInstance().addWidget(instance);
			GameController.getInstance().loadedCount++;
		} else {
			GameController.getInstance().totalLoadSteps++;
		}
	}

	/**
	 * 羽毛列表
	 */
	private AList materialList;

	private ScrollableList tipLabel;

	private CountdownLabel wingPutLabel;

	private CountdownLabel materialPutLabel;

	private UiButton wingButton;

	private UiButton materialButton;

	private UiButton chibangButton;

	private UiButton[] materialButtons;

	private UiButton closeButton;

	private UiButton skillButton;

	private CountdownLabel coinLabel;

	private ScrollableList refreshLabel;

	private UiButton guildButton;

	/**
	 * npc左下看的下人物脸像标
	 */
	private Image npcIcon;

	/**
	 * Last push given to setWeaveInfo, null until then; onOpen and isWeavable read it, and
	 * isWeavable dereferences it, so it must be set before goods are put.
	 */
	private SpinnerFoldersPush weaveInfo;

	/**
	 * Path last passed to setChibangImage; showMaterials builds every hole button from it, so
	 * refreshWing must run before showMaterials.
	 */
	private String chibangPath;

	/**
	 * 放入的装备
	 */
	private Goods selectedGoods;

	/**
	 * Set true only by refreshMaterial, when a hole reaches state 2; cleared on open, on each
	 * weave-ready push, on any other hole state, and by the confirm listener after it sends.
	 */
	private boolean canWeave;

	/**
	 * One-shot effect sprite, created in onOpen only when weaveInfo is present and disposed in
	 * onClose.
	 */
	private SpritePlayer effect;

	private WeaveDialog() {
		// The left edge sits 370 pixels left of screen centre and the 475-pixel height is centred
		// vertically; on an 800x480 screen that gives x = 400 - 370 = 30 and y = (480 - 475) >> 1
		// = 2.
		super("ui_game/bianzhi.anm", new short[] {
				(short) ((AppConfig.getScreenWidth() >> 1) - 370),
				(short) ((AppConfig.getScreenHeight() - 475) >> 1) }, new short[] { 330, 0,
				40, 40 });
		setSize((short) 370, (short) 475);
		setVisible(false);
		setCaption(AppConfig.getContext().getString(R.string.weave_title));
		setLabelOffset(-7, 18);
		
		{
			// 羽毛列表
			materialList = new AList((byte) 1, 20, 221, (short) 330,
					(short) 18, (byte) 5);
			materialList.setShowSelection(false);
			addChild(materialList);

			// 说明信息
			tipLabel = new ScrollableList("", 58, 221, 270, 90, 16);
			addChild(tipLabel);

			// 请放入翅膀
			wingPutLabel = new CountdownLabel(R.string.weave_put_wing,
					new short[] { 61, 55 }, 17);
			wingPutLabel.setColor(0xffffff00);
			wingPutLabel.setOutlineColor(0xff000000);
			wingPutLabel.setVisible(false);
			addChild(wingPutLabel);

			// 请放入材料
			materialPutLabel = new CountdownLabel(R.string.weave_put_materials,
					new short[] { 310, 55 }, 17);
			materialPutLabel.setColor(0xffffff00);
			materialPutLabel.setOutlineColor(0xff000000);
			materialPutLabel.setVisible(false);
			addChild(materialPutLabel);
		}

		{
			// 显示编织花费
			closeButton = new UiButton(null, "ui_game/bluelight_button_center.anm", new short[] { 120, 437});
			// showRefreshInfo writes the weave cost text onto this button.
			closeButton.setListenerType(1);
			addChild(closeButton);
		}

		{
			// -------- 显示金币
			UiButton buy = new UiButton(null,
					"ui_game/pge_logo_coin_gold.anm", new short[] { 200, 423 });
			buy.setListenerType(1);
			buy.setFrame(0);
			addChild(buy);
		}

		{
			// 编织按钮
			UiButton weave = new UiButton(
					AppConfig.getResources().getString(R.string.weave_confirm),
					"ui_game/pge_operate_button_bg.anm", new short[] { 252, 418 });
			weave.setTextColor(0xffffffff);
			weave.setListenerType(0);
			// The listener shares this dialog so that it can read and clear canWeave.
			weave.setTouchListener(new WeaveConfirmListener(this));
			addChild(weave);
		}

		{
			// 编织术
			skillButton = new UiButton(null, "ui_game/skill_button.anm",
					new short[] { 78, 325 });
			skillButton.setListenerType(1);
			addChild(skillButton);
		}

		{
			// 剩余时间
			coinLabel = new CountdownLabel(null, new short[] { 224, 337 }, 3);
			coinLabel.setColor(0xffffff00);
			coinLabel.setOutlineColor(0xff000000);
			addChild(coinLabel);
		}

		{
			// 显示 编织说明
			refreshLabel = new ScrollableList("", 85, 357, 178, 40, 16);
			addChild(refreshLabel);
		}

		{
			// --更换NPC
			guildButton = new UiButton(null, "ui_game/guild_button_2.anm",
					new short[] { 316, 340 });
			guildButton.setListenerType(0);
			// showRefreshInfo sets this button's text to the refresh string.
			guildButton.setTouchListener(new WeaveGuildListener(this));
			addChild(guildButton);
		}

		{
			// 最大刷新
			UiButton allocationMaterialBtn = new UiButton(AppConfig.getResources().getString(R.string.weave_refresh_max),
					"ui_game/guild_button_2.anm", new short[] { 316, 382 });
			allocationMaterialBtn.setListenerType(0);
			allocationMaterialBtn.setTouchListener(new WeaveRefreshListener(
					this));
			addChild(allocationMaterialBtn);
		}
	}

	@Override
	@Deprecated
	public void onLayout() {

	}

	@Override
	protected void onOpen() {

		// Each open starts with weaving disabled, a placeholder wing sprite and the default wing
		// image. Without weaveInfo the dialog only logs a warning, so the labels and the effect
		// stay unset.
		setCanWeave(false);

		loadSprite("equip/dark/baoguo.anm");

		setChibangImage("equip/chibang/chibang.anm");

		if (weaveInfo == null) {
			Logger.warn(TAG, "未收到MSG1650");
		} else {
			tipLabel.setText3(weaveInfo.getWelcome());
			tipLabel.setVisible(true);
			wingPutLabel.setVisible(true);
			showRefreshInfo(weaveInfo.getSpinner());

			ResCache cache = AppConfig.getResCache();
			effect = new SpritePlayer(cache.load(AppState.uiPath
					+ "ui_game/effect02.anm"));
			effect.setLoop(false);
		}

	}

	@Override
	protected void onClose() {
		// Each release helper closes its button and nulls the field, so the next open builds fresh
		// widgets instead of reusing closed ones.
		releaseWing();
		releaseMaterial();

		releaseChibang();
		releaseNpcIcon();
		releaseMaterials();
		if (materialList != null)
			materialList.clearItems();

		if (effect != null) {
			effect.dispose();
			effect = null;
		}
	}

	/**
	 * A null array or null entries are tolerated, since closeIfNotNull is used per button.
	 */
	private void releaseMaterials() {
		if (materialButtons != null) {
			for (UiButton button : materialButtons) {
				GameUtils.closeIfNotNull(button);
			}
		}
		materialButtons = null;
	}

	private void releaseWing() {
		GameUtils.closeIfNotNull(wingButton);
		wingButton = null;
	}

	private void releaseMaterial() {
		GameUtils.closeIfNotNull(materialButton);
		materialButton = null;
	}

	private void releaseChibang() {
		GameUtils.closeIfNotNull(chibangButton);
		chibangButton = null;
	}

	private void releaseNpcIcon() {
		GameUtils.closeIfNotNull(npcIcon);
		npcIcon = null;
	}

	@Override
	protected void onRelease() {

	}

	@Override
	protected void onReset() {
		// Undoes what show() changed: the equipment window is hidden, the bag's sort button is
		// enabled again and the player role is reactivated. Then the server is told the dialog closed.
		GameScene gameScene = GameController.getInstance().gameScene;
		gameScene.equipManagerWindow.requestClose();
		EquipManagerWindow.selectedTab = -1;
		gameScene.attPageBgWindow.setSortButtonEnabled(true);
		gameScene.playerRole.setActive(true);

		WeaveDialog.this.wingPutLabel.setVisible(false);
		WeaveDialog.this.materialPutLabel.setVisible(false);
		// The server is told the dialog closed only after the local controls are restored.
		GameController.getInstance().sendRequest.sendCloseWeave();
	}

	@Override
	public void show() {
		// Opening disables the bag's sort button and deactivates the player role; onReset restores
		// both.
		GameScene gameScene = GameController.getInstance().gameScene;
		gameScene.equipManagerWindow.show();
		gameScene.attPageBgWindow.setSortButtonEnabled(false);
		gameScene.playerRole.setActive(false);
		// The scene changes come first, then the widget itself is shown.
		super.show();
	}

	@Override
	public void onUpdate() {
		if (effect != null)
			effect.update();
	}

	@Override
	public void paint(Graphics g) {

		// The NPC icon is drawn 30 pixels left of the dialog and 403 below its top. The effect
		// sits 11 pixels right of and 80 pixels above that point, e.g. for coords (30, 2) the icon
		// is at (0, 405) and the effect at (11, 325).
		int x = coords[0] - 30;
		int y = coords[1] + 403;
		g.drawImage(npcIcon, x, y, 36);

		int x2 = coords[0] - 30 + 11;
		int y2 = coords[1] + 403 - 80;
		if (effect != null)
			effect.draw(g, x2, y2, null);
	}

	/**
	 * selectedGoods is stored before the request is sent, because the server's reply handlers draw
	 * it. Wings go through sendPutWing with the bag index narrowed to a byte; everything else
	 * weavable goes through sendPutFeather.
	 */
	public void putGoods(Goods goods, int goodsIndex) {
		if (isWeavable(goods)) {
			selectedGoods = goods;
			// bodyPart is used as an ordinal of Goods.Type, so it must be a valid index into
			// values().
			if (Goods.Type.values()[goods.bodyPart].equals(Goods.Type.WING)) {
				tipLabel.setVisible(false);
				GameController.getInstance().sendRequest.sendPutWing((byte) goodsIndex,
						goods.slotIndex);
			} else {
				GameController.getInstance().sendRequest.sendPutFeather(goods.slotIndex);
			}
		} else {
			GameUtils.showMessage(R.string.weave_tip);
		}
	}

	/**
	 * The wing slot at (28, 80) starts with a placeholder sprite; any earlier wing button is
	 * closed first.
	 */
	private void loadSprite(String spritePath) {
		releaseWing();

		wingButton = new UiButton(null, spritePath, new short[] { 28, 80 });
		wingButton.setListenerType(1);
		addChild(wingButton);
	}

	/**
	 * Null goods only log a warning and leave the slot as is. Otherwise the wing button is reused
	 * or rebuilt, and an icon named "chibang" selects one hole-layout image while any other icon
	 * selects the other.
	 */
	private void refreshWing(Goods goods) {
		if (goods == null) {
			Logger.warn(TAG, "没有选中翅膀或羽毛");
		} else {
			wingButton = createGoodsButton(goods, wingButton, (short) 28,
					(short) 80);
			setChibangImage(goods.getIcon().equals("chibang")?"ui_game/bianzhizhi.anm":"ui_game/bianzhilong.anm");
		}
	}

	/**
	 * Placing the material button is what enables the confirm button, via canWeave.
	 */
	private void refreshMaterial(Goods goods) {
		materialButton = createGoodsButton(goods, materialButton, (short) 277,
				(short) 80);
		setCanWeave(true);
	}

	/**
	 * A button whose listener holds goods with the same id is returned unchanged. Any other
	 * existing button is detached and replaced by one drawn from "goods/<icon>.anm" with a
	 * WeaveGoodsListener, so the cast holds for buttons built here.
	 */
	private final UiButton createGoodsButton(Goods goods, UiButton button,
			short x, short y) {
		if (button != null) {
			if (button.getTouchListener() != null
					&& ((GoodsListener) button.getTouchListener()).goods.id == goods.id) {
				return button;
			} else {
				button.detach();
			}
		}
		button = new UiButton(null,"goods/" + goods.icon+ ".anm", new short[] {
				x, y });
		button.setListenerType(1);
		button.setTouchListener(new WeaveGoodsListener(this, goods));
		addChild(button);
		return button;
	}

	/**
	 * The path is kept for showMaterials before the old image is closed. The default wing image
	 * goes at (60, -16) and gets frame 0 filled with opaque black. Any other image goes at (118,
	 * 35), the same spot as the hole buttons, so they overlay it.
	 */
	private void setChibangImage(String chibangImgPath) {
		chibangPath = chibangImgPath;
		releaseChibang();

		final short[] position = new short[2];
		boolean isChibang = "equip/chibang/chibang.anm".equals(chibangImgPath);
		if (isChibang) {
			position[0] = 60;
			position[1] = -16;
		} else {
			position[0] = 118;
			position[1] = 35;
		}
		chibangButton = new UiButton(null, chibangImgPath, position);
		chibangButton.setListenerType(1);
		chibangButton.setFrame(0);
		if (isChibang)
			chibangButton.applyFrame(0xff000000);
		addChild(chibangButton);
	}

	public void setCanWeave(boolean canWeave) {
		this.canWeave = canWeave;
	}

	public boolean isCanWeave() {
		return canWeave;
	}

	private void setNpcIcon(String icon) {
		releaseNpcIcon();

		npcIcon = AppConfig.getResCache().loadTexture(
				AppState.uiPath + "npc_icon/" + icon + ".png");
	}

	/**
	 * onOpen reads the stored push, so it is assigned before show is called.
	 */
	public final void setWeaveInfo(SpinnerFoldersPush push) {
		weaveInfo = push;
		this.show();
	}

	/**
	 * True as soon as slotIndex matches any folder entry, otherwise true only for wings. For
	 * example, with folders {3, 5}, slot 5 returns true from the loop, while slot 4 holding a
	 * non-wing returns false.
	 */
	public boolean isWeavable(Goods goods) {
		// 在可编织部位中，或者是翅膀
		boolean isWeavable = false;
		short[] folders = weaveInfo.getFolders();
		if (folders != null) {
			for (short t : folders) {
				if (goods.slotIndex == t) {
					return true;
				}
			}
		}
		if (Goods.Type.values()[goods.bodyPart].equals(Goods.Type.WING)) {
			isWeavable = true;
		}

		return isWeavable;
	}

	/**
	 * The order matters: refreshWing sets chibangPath, which showMaterials then uses for every
	 * hole button.
	 */
	public final void onWeaveReady(FeatherHoleResponse push) {
		releaseMaterial();
		setCanWeave(false);
		wingPutLabel.setVisible(false);
		materialPutLabel.setVisible(true);
		refreshWing(selectedGoods);
		showMaterials(push);
		// isAllFree is also true for an empty list, so no values at all shows the no-feather tip
		// too.
		if (isAllFree(push.getValues())) {
			tipLabel.setText3(AppConfig.getResources().getString(
					R.string.weave_no_feather));
			tipLabel.setVisible(true);
		}
		fillList(push.getValues());
	}

	/**
	 * One button per hole, all stacked at (118, 35). For hole idx 2, frame 3 is tinted with the
	 * hole's colour and the button then returns to frame 0; holes in state 0 stay hidden.
	 */
	private void showMaterials(FeatherHoleResponse response) {
		List<FeatherHole> materials = response.getFeatherHoles();
		int length = materials.size();
		releaseMaterials();
		materialButtons = new UiButton[length];
		short[] position = { 118, 35 };
		for (int i = 0; i < length; i++) {
			FeatherHole material = materials.get(i);
			materialButtons[i] = new UiButton(null, chibangPath,
					position);
			materialButtons[i]
					.setListenerType(1);
			materialButtons[i].setFrame(material.getIdx() + 1);
			materialButtons[i].applyFrame(GameUtils
					.toOpaqueColor(material.getColor()));
			materialButtons[i].setFrame(0);
			materialButtons[i].setVisible(material.getState() == 0 ? false : true);
			addChild(materialButtons[i]);
		}
	}

	/**
	 * Null entries are skipped, so a list of only nulls or zeros counts as all free.
	 */
	private boolean isAllFree(List<FeatherPropertyMessage> values) {
		boolean isAllFree = true;
		for (FeatherPropertyMessage p : values) {
			if (p != null && p.getValue() != 0) {
				isAllFree = false;
				break;
			}
		}
		return isAllFree;
	}

	/**
	 * A null list leaves the current rows in place; otherwise the list is rebuilt with one
	 * AttrWidget per value.
	 */
	private void fillList(List<FeatherPropertyMessage> values) {
		if (values != null) {
			materialList.clearItems();
			for (FeatherPropertyMessage p : values) {
				AttrWidget widget = new AttrWidget(materialList, p);
				materialList.addItem(widget);
			}
		}
	}

	/**
	 * State 2 places the selected goods as the material and enables weaving; any other state
	 * removes the material button and disables it. The hole button is then redrawn exactly as in
	 * showMaterials.
	 */
	public final void onWeaveUpdate(FeatherHolePush push) {
		tipLabel.setVisible(false);
		materialPutLabel.setVisible(false);
		FeatherHole material = push.getFeatherHole();
		if (material != null) {
			if (material.getState() == 2) {
				refreshMaterial(selectedGoods);
			} else {
				releaseMaterial();
				setCanWeave(false);
			}
			byte idx = material.getIdx();
			// A push arriving before onWeaveReady, or with an index past the hole count, only logs
			// a warning, but the attribute list below is still refilled.
			if (materialButtons == null || idx >= materialButtons.length
					|| materialButtons[idx] == null) {
				Logger.warn(TAG, "error:羽毛i" + idx);
			} else {
				materialButtons[idx].setFrame(material.getIdx() + 1);
				materialButtons[idx].applyFrame(GameUtils
						.toOpaqueColor(material.getColor()));
				materialButtons[idx].setFrame(0);
				materialButtons[idx].setVisible(material.getState() == 0 ? false : true);
			}
		}

		fillList(push.getValues());
	}

	public final void onWeaveDone(SpinnerPush push) {
		// Calling play and then reset restarts the one-shot effect from its first frame on each
		// finished weave.
		effect.play();
		effect.reset();
		showRefreshInfo(push.getSpinner());
	}

	/**
	 * Temporary value 1 sets flag 0 and a fixed time constant; anything else sets flag 1 and the
	 * server's remaining time. Flag 1 is always removed first so the two modes never mix. In the
	 * cost string every "X" is replaced, e.g. price 50 turns each X into "50".
	 */
	private void showRefreshInfo(MBSpinner msg) {
		setNpcIcon(msg.getIcon());
		skillButton.setText(msg.getName());
		coinLabel.removeFlag(1);
		if (msg.getTemporary() == 1) {
			coinLabel.addFlag(0);
			coinLabel.setTimeMillis(2131363715L);// 永久
		} else {
			coinLabel.removeFlag(0);
			coinLabel.addFlag(1);
			coinLabel.setTimeMillis(msg.getRemainingTime());
		}

		refreshLabel.setText3(msg.getDescription());
		guildButton.setTextResource(R.string.weave_refresh);
		String cost = AppConfig.getResources().getString(R.string.weave_cost)
				.replace("X", "" + msg.getPrice());
		closeButton.setText(cost);
	}
}

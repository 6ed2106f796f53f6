/*
 * Runs a 32 by 174 two-tab strip that swaps the scene between attributeWindow on the upper tab and
 * attPageBgWindow on the lower tab. It draws two animated label sprites whose sequences mark which
 * tab is active. Touches are routed by event type: only type 1 changes tabs, while types 0 and 2
 * just claim touches that land inside the strip. show opens the upper tab, and onReset closes the
 * four related scene windows. The static canAcceptGoods reads the visibility of those same scene
 * panels to decide whether a goods item may be placed.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.PropProperty;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.weave.WeaveDialog;

public class EquipManagerWindow extends ControlWidget {
	public static int selectedTab = -1;
	private SpritePlayer packButton = null;
	private SpritePlayer equipButton = null;

	public EquipManagerWindow(String name, short[] offsets, short[] size) {
		super(name, offsets, size);
		this.setText("EquipManagerWindow");
		ResCache cache = AppConfig.getResCache();
		packButton = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/"
				+ "att_page_button_text_pack.anm"));
		equipButton = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/"
				+ "att_page_button_text_equip.anm"));
	}

	@Override
	protected boolean onChildTouch(short x, short y, int eventType) {
		// Type 1 runs the tab switch, while types 2 and 0 only report a hit. Any other type, or a
		// hidden strip, returns false so the touch is not claimed.
		boolean handled = false;
		if (visible) {
			if (eventType == 2) {
				handled = handleBackgroundTouch(x, y, eventType);
			} else if (eventType == 0) {
				handled = handleCheckTouch(x, y, eventType);
			} else if (eventType == 1) {
				handled = handleTabTouch(x, y, eventType);
			}
		}
		return handled;
	}

	@Override
	protected void onUpdate() {
		if (visible) {
			packButton.play();
			packButton.update();
			equipButton.play();
			equipButton.update();
		}
	}

	@Override
	public void paint(Graphics graphics) {
		if (visible) {
			// The pack label is drawn 110 below the top and the equip label 25 below it, so equip
			// is the upper tab and pack the lower one, matching the half split in handleTabTouch.
			packButton.draw(graphics, coords[0] + 6, coords[1] + 110, null);
			equipButton.draw(graphics, coords[0] + 6, coords[1] + 25, null);
		}
	}

	@Override
	protected void onRelease() {
	}

	@Override
	protected void onReset() {
		// Each related window gets requestClose only if it is showing at the time of the reset.
		GameScene scene = GameController.getInstance().gameScene;
		if(scene.attributeWindow.isVisible()){
			scene.attributeWindow.requestClose();
		}
		if(scene.attPageBgWindow.isVisible()){
			scene.attPageBgWindow.requestClose();
		}
		if(scene.equipmentBgWindow.isVisible()){
			scene.equipmentBgWindow.requestClose();
		}
		if(scene.equipUpgradeWindow.isVisible()){
			scene.equipUpgradeWindow.requestClose();
		}
	}

	public boolean hasPendingOperation() {
		GameScene scene = GameController.getInstance().gameScene;
		// Counts the four work panels only; attributeWindow and attPageBgWindow being open does
		// not make an operation pending.
		return (scene.equipmentBgWindow.isVisible()||
				scene.equipUpgradeWindow.isVisible()||
				scene.refinePanel.isVisible()||
				scene.bagPanel2.isVisible());
	}

	@Override
	public void show() {
		// Sets the same state as the upper-half branch of handleTabTouch (frame 0, pack sequence
		// 0, equip sequence 1) and shows attributeWindow to match.
		this.setFrame(0);
		this.setVisible(true);
		this.selected = true;
		packButton.setSequence(0);
		equipButton.setSequence(1);
		GameScene scene = GameController.getInstance().gameScene;
		scene.attributeWindow.show();
	}

	private boolean handleBackgroundTouch(short x, short y, int type) {
		boolean capture = false;
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];
			capture = true;
		}
		return capture;
	}

	private boolean handleCheckTouch(short x, short y, int type) {
		return containsPoint(x, y);
	}

	private boolean handleTabTouch(short x, short y, int type) {
		boolean capture = false;
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];
			GameScene scene = GameController.getInstance().gameScene;
			// 174 / 2 is 87, half the height set in onLayout. With y now relative to the strip, y
			// = 100 picks the lower pack tab and y = 87 still picks the upper tab.
			if (y > 174 / 2) {
				packButton.setSequence(1);
				equipButton.setSequence(0);
				scene.attributeWindow.setVisible(false);
				scene.attPageBgWindow.show();
				this.setFrame(1);
				// Only the pack branch touches ScriptRunner, setting it to paused.
				ScriptRunner.getInstance().setPaused(true);
			} else { // 装备管理
				packButton.setSequence(0);
				equipButton.setSequence(1);
				scene.attributeWindow.show();
				scene.attPageBgWindow.setVisible(false);
				this.setFrame(0);
			}
			capture = true;
		}
		return capture;
	}

	/** 判定新导入的装备是否可以加入到当前面板 */
	public static boolean canAcceptGoods(Goods packet) {
		// Checks run in priority order. An open WeaveDialog decides alone. Otherwise an open
		// refinePanel rejects goods without the strengthen flag, and an open bagPanel2 rejects
		// goods without the baptize flag. An open equipUpgradeWindow with a main slot needs
		// hasGoodsKey 0 if attributeWindow shows and key 1 if attPageBgWindow shows; without a
		// main slot it needs the inherit flag. Empty branches leave flag false.
		boolean flag = false;
		GameScene sceneState = GameController.getInstance().gameScene;
		WeaveDialog w = WeaveDialog.instance;
		if (w.isVisible()) {
			flag = w.isWeavable(packet);
		} else if (sceneState.refinePanel.isVisible()
				&& !PropProperty.strengthen.hasFlag(packet.additionProperty)) {
			// 强化面板时用不了限制
		} else if (sceneState.bagPanel2.isVisible()
				&& !PropProperty.baptize.hasFlag(packet.additionProperty)) {
			// 洗练面板时用不了限制
		} else if (sceneState.equipUpgradeWindow.isVisible()
				&& (sceneState.equipUpgradeWindow.hasMainSlot() ? !((!sceneState.attributeWindow
						.isVisible() || sceneState.equipUpgradeWindow.hasGoodsKey(packet, 0))
						&& (!sceneState.attPageBgWindow.isVisible() || sceneState.equipUpgradeWindow
								.hasGoodsKey(packet, 1)))
						: !PropProperty.inherit
								.hasFlag(packet.additionProperty))) {
			// 不符合继承要求
		} else {
			// Every early return below yields false, since flag is still false on this path.
			if (sceneState.equipmentBgWindow.isVisible()) {// 镶嵌
				// Pack side (1). In material mode the goods need the inlay material flag and must
				// not already be a material. mode values other than 0 to 2 pass.
				if (sceneState.attPageBgWindow.isVisible()) {
					switch (sceneState.equipmentBgWindow.mode) {
					case 0:
						if (sceneState.equipmentBgWindow.hasMainGoods()) {
							if (!PropProperty.inlay_meterial
									.hasFlag(packet.additionProperty)
									|| sceneState.equipmentBgWindow.containsGoods(packet)) {
								return flag;
							}
						} else {
							// With no main goods, the pack side asks hasGain with index 1; the
							// attribute side uses 0, the same split as hasExtra and hasReward.
							if (!sceneState.equipmentBgWindow.hasGain(packet, 1)) {
								return flag;
							}
						}
						break;
					case 1:
						if (!sceneState.equipmentBgWindow.hasExtra(packet, 1)) {
							return flag;
						}
						break;
					case 2:
						if (!sceneState.equipmentBgWindow.hasReward(packet, 1)) {
							return flag;
						}
						break;
					}
				}
				// Runs as well as the pack block when both pages are visible. In mode 0 with main
				// goods, only the inlay material flag is checked here, not containsGoods.
				if (sceneState.attributeWindow.isVisible()) {
					switch (sceneState.equipmentBgWindow.mode) {
					case 0:
						if (sceneState.equipmentBgWindow.hasMainGoods()) {
							if (!PropProperty.inlay_meterial
									.hasFlag(packet.additionProperty)) {
								return flag;
							}
						} else {
							if (!sceneState.equipmentBgWindow.hasGain(packet, 0)) {
								return flag;
							}
						}
						break;
					case 1:
						if (!sceneState.equipmentBgWindow.hasExtra(packet, 0)) {
							return flag;
						}
						break;
					case 2:
						if (!sceneState.equipmentBgWindow.hasReward(packet, 0)) {
							return flag;
						}
						break;
					}
				}
			}
			// Reached when nothing rejected the goods, including when equipmentBgWindow is closed.
			flag = true;
		}
		return flag;
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	public void onLayout() {
		this.width = 32;
		// This height is the value halved for the tab split in handleTabTouch.
		this.height = 174;
	}

}

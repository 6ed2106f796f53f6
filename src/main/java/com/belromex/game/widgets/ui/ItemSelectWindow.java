/*
 * Shows a 369 by 385 picker with two tabs, 0 for the attribute list and 1 for the pack list. Each
 * tab is an AList of EquipListWidget rows built by fillLists from MBStrengthenEquipment messages.
 * TabChangeListener swaps which list is attached as a child when a tab is chosen. Each update
 * checks the current list's hover index and hands a selectable row to onItemChosen. That method
 * routes the row by the open scene panel or currentMode, sends the matching request and closes the
 * window. paintOverlay shows a notice picked by noticeIndex for an empty list, or the hovered
 * row's description.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.MBStrengthenEquipment;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.equip2.EquipPanel;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ChoiceGroup;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.panel.EquipListWidget;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

public class ItemSelectWindow extends ControlWidget {
	/**
	 * 标记 选择面板的窗口 其中有 属性列表和 背包列表
	 */
	public static final int[] tabTitleIds = { R.string.AttrubyteList,
			R.string.PackageList };
	/**
	 * 升级
	 */
	public static byte modeFirst = 50;
	/**
	 * The mode codes 50 to 53 are compared with currentMode in onItemChosen to pick the request to
	 * send.
	 */
	public static byte modeSecond = 51;
	/**
	 * 镶嵌时的属性
	 */
	public static byte modeThird = 52;
	public static byte modeFourth = 53;
	/**
	 * 面板模式
	 */
	private int currentMode = -1;
	/**
	 * 调用该窗口后无装备的提示信息标记
	 */
	public byte noticeIndex;
	/**
	 * 当前label index
	 */
	int currentTab = 0;
	/**
	 * Set back to -1 by onReset and by TabChangeListener on every tab change.
	 */
	int pendingIndex = -1;

	/**
	 * Package-private so TabChangeListener can re-add it after clearing the children.
	 */
	ChoiceGroup tabGroup;

	public AList[] tabLists = new AList[2];

	private UiButton[] tabButtons = new UiButton[2];

	private Context context;

	private GameScene sceneState;

	public ItemSelectWindow(String name, short[] offsets, short[] size) {
		super(name, offsets, size);
		resetSplit(0);
		sceneState = GameController.getInstance().gameScene;
		context = AppConfig.getContext();
		tabGroup = new ChoiceGroup();
		tabGroup.setSelectionHandler(new TabChangeListener(this));
		// 标签
		UiButton button;
		short[] btnOffset = new short[2];
		int length = tabButtons.length;
		for (int i = 0; i < length; i++) {
			button = tabButtons[i];
			if (button == null) {
				// Tab buttons sit 145 apart: x 97 for tab 0 and 242 for tab 1, both at y 30.
				btnOffset[0] = (short) (97 + i * 145);
				btnOffset[1] = 30;
				button = new UiButton(i, context.getString(tabTitleIds[i]),
						"ui_game/guild_button_1_2.anm", btnOffset);
				button.setListenerType(0);
				button.setTextSize(20);
			}
			this.tabGroup.addItem(button);
		}
		tabGroup.setActiveStyle(0xFF00A0DA, 0xFFFCDB7B);
		tabGroup.selectItem(0);
		this.addChild(tabGroup);
		initHeader();
		initFooter();
		initLists();
	}

	private void initHeader() {
	}

	private void initFooter() {
	}

	private void initLists() {
		// 显示在Packet时的list
		tabLists[1] = new AList((byte) 1, 0, 75, (short) 369,
				(short) 74, (byte) 4);
		tabLists[1].setScrollable(false);
		tabLists[1].setShowSelection(true);
		tabLists[1].loadImage("mode_select.png");
		// 显示在Attribute时的list
		tabLists[0] = new AList((byte) 1, 0, 75, (short) 369,
				(short) 74, (byte) 4);
		tabLists[0].setScrollable(false);
		tabLists[0].setShowSelection(true);
		tabLists[0].loadImage("mode_select.png");
	}

	public void fillLists(List ItemList, List EquipList) {
		// Both lists are cleared before the null checks, so a null argument leaves that list empty
		// rather than unchanged.
		tabLists[1].clearItems();
		tabLists[1].setOrigin(0, 75);
		tabLists[0].clearItems();
		tabLists[0].setOrigin(0, 75);
		if (ItemList != null) {
			// 包裹
			UiButton btn = (UiButton) tabGroup.items
					.get(1);
			btn.setText(context.getString(tabTitleIds[1]));
			btn.setVisible(true);
			for (int i = 0; i < ItemList.size(); i++) {
				MBStrengthenEquipment ee = (MBStrengthenEquipment) ItemList
						.get(i);
				MBStrengthenEquipment me = new MBStrengthenEquipment();
				try {
					// A failed copyFrom is only logged; the new instance is still wrapped and
					// added.
					me.copyFrom(ee);
				} catch (MessageProcessException e) {
					e.printStackTrace();
				}
				EquipListWidget p = new EquipListWidget(me);
				tabLists[1].getItems().add(p);
			}
			// onUpdate treats any hover index other than -1 as a choice, so this reset keeps a
			// fresh list from acting on a stale row.
			tabLists[1].setHoverIndex(-1);
		}
		if (EquipList != null) {
			// 装备
			UiButton btn = (UiButton) tabGroup.items
					.get(0);
			btn.setText(context.getString(tabTitleIds[0]));
			btn = (UiButton) tabGroup.items.get(1);
			btn.setVisible(true);
			for (int i = 0; i < EquipList.size(); i++) {
				MBStrengthenEquipment ee = (MBStrengthenEquipment) EquipList
						.get(i);
				MBStrengthenEquipment me = new MBStrengthenEquipment();
				try {
					me.copyFrom(ee);
				} catch (MessageProcessException e) {
					e.printStackTrace();
				}
				EquipListWidget p = new EquipListWidget(me);
				tabLists[0].getItems().add(p);
			}
			tabLists[0].setHoverIndex(-1);
		}
	}

	@Override
	protected boolean onChildTouch(short x, short y, int eventType) {
		// Every touch inside the visible window is claimed whatever its type; the handlers'
		// results are ignored.
		if (!visible || !containsPoint(x, y))
			return false;
		if (eventType == 2) {
			handleTabTouch(x, y, eventType);
		} else if (eventType == 0) {
			handleListTouch(x, y, eventType);
		} else if (eventType == 1) {
			handleSlotTouch(x, y, eventType);
		}
		return true;
	}

	@Override
	protected void onUpdate() {
		if (visible) {
			// Choosing happens here in the update pass, not in the touch handlers: a hovered
			// selectable row is acted on at the next update.
			int hoverIndex = tabLists[currentTab].getHoverIndex();
			if (hoverIndex != -1) {
				EquipListWidget currentItem = (EquipListWidget) tabLists[currentTab]
						.getItem(tabLists[currentTab].getHoverIndex());
				if (currentItem.selectable) {
					onItemChosen(currentItem);
				}
			}
		}
	}

	private void onItemChosen(EquipListWidget currentItem) {
		// Panel checks come first, so an open bagPanel2 or refinePanel wins over currentMode. The
		// request branches send container byte 2 when containerType is 2 and 1 otherwise. They
		// pass slotIndex both as a byte and as an int, so slotIndex 300 goes out as 44 and 300.
		if (sceneState.bagPanel2.isVisible()) {// 洗练
			sceneState.bagPanel2.equipGoods(currentItem.equip);
		} else if (sceneState.refinePanel.isVisible()) {
			EquipPanel ep = sceneState.refinePanel.slots.get(currentMode);
			sceneState.refinePanel.selectedIndex = -1;
		} else if (currentMode == modeFirst) {// 升级
			sceneState.equipUpgradeWindow.setGoods(currentItem.equip);
			GameController.getInstance().sendRequest.sendStartInherit(
					(byte) (currentItem.equip.containerType == 2 ? 2 : 1),
					(byte) currentItem.equip.slotIndex, currentItem.equip.slotIndex);
		} else if (currentMode == modeSecond) {// 强化转移
			sceneState.equipUpgradeWindow.setGoods(currentItem.equip);
			GameController.getInstance().sendRequest.sendPutInherited(
					(byte) (currentItem.equip.containerType == 2 ? 2 : 1),
					(byte) currentItem.equip.slotIndex, currentItem.equip.slotIndex);
		} else if (currentMode == modeThird) {// 镶嵌
			sceneState.equipmentBgWindow.setGoods(currentItem.equip);
			GameController.getInstance().sendRequest.sendStartInlay(
					(byte) (currentItem.equip.containerType == 2 ? 2 : 1),
					(byte) currentItem.equip.slotIndex, currentItem.equip.slotIndex);
		} else if (currentMode == modeFourth) {// 附带孔
			// The stone slot byte is selectedSlot minus one, so selectedSlot 1 is sent as 0.
			GameController.getInstance().sendRequest.sendPutStone(
					(byte) (sceneState.equipmentBgWindow.selectedSlot - 1),
					currentItem.equip.slotIndex);
		}
		// Runs on every path, even when no branch matched.
		requestClose();
	}

	@Override
	public void paint(Graphics graphics) {
		if (visible) {
			graphics.setTextSize(20.0F);
			graphics.setColor(0xFFFFFFFF);
		}
	}

	@Override
	public void paintOverlay(Graphics graphics) {
		if (visible) {
			graphics.setTextSize(20.0F);
			graphics.setColor(0xFFFFFFFF);
			// The text defaults to NoticeWord1, so a noticeIndex outside 0 to 4 shows the same
			// notice as 0. It is drawn at 369 / 2 = 184 from the left edge with anchor 3.
			if (tabLists[currentTab].getItems().size() <= 0) {
				String text = AppConfig.getContext().getString(R.string.NoticeWord1);
				switch (noticeIndex) {
				case 0:
					text = AppConfig.getContext().getString(R.string.NoticeWord1);
					break;
				case 1:
					text = AppConfig.getContext().getString(R.string.NoticeWord2);
					break;
				case 2:
					text = AppConfig.getContext().getString(R.string.NoticeWord3);
					break;
				case 3:
					text = AppConfig.getContext().getString(R.string.NoticeWord4);
					break;
				case 4:
					text = AppConfig.getContext().getString(R.string.NoticeWord5);
					break;
				default:
					break;
				}
				graphics.drawText(text, coords[0] + 369 / 2, coords[1] + 192, 3);
			} else {
				if (tabLists[currentTab].getHoverIndex() != -1) {
					EquipListWidget currentItem = (EquipListWidget) tabLists[currentTab]
							.getItem(tabLists[currentTab]
									.getHoverIndex());
					// Rows with equipData have their description parsed by parseRich every frame,
					// with 217, 22 and 18. Other rows use the equip's prepared descriptionLines.
					// In both cases the base is drawn at x offset 371 and the effects at 366.
					if (currentItem.equipData != null) {
						TextLine[] tips = RichTextParser.parseRich(
								currentItem.equipData.description, 217, 22, 18);
						GameController.getInstance().gameScene.drawEffectBase(graphics,
								this.coords[0] + 300 + 71, this.coords[1] + 30, tips);
						GameController.getInstance().gameScene.drawEffectsOffset(graphics,
								this.coords[0] + 366, this.coords[1] + 30, tips);
					} else {
						GameController.getInstance().gameScene.drawEffectBase(graphics,
								this.coords[0] + 300 + 71, this.coords[1] + 30,
								currentItem.equip.descriptionLines);
						GameController.getInstance().gameScene.drawEffectsOffset(graphics,
								this.coords[0] + 366, this.coords[1] + 30,
								currentItem.equip.descriptionLines);
					}
				}
			}
		}
	}

	@Override
	protected void onRelease() {
	}

	@Override
	protected void onReset() {
		currentMode = -1;
		pendingIndex = -1;
		// The null checks guard a reset that comes before initLists has filled the array.
		if (this.tabLists[0] != null)
			tabLists[0].clearItems();
		if (this.tabLists[1] != null)
			tabLists[1].clearItems();
	}

	private boolean handleTabTouch(short x, short y, int eventType) {
		if (containsPoint(x, y)) {
		}
		return true;
	}

	private boolean handleListTouch(short x, short y, int eventType) {
		if (containsPoint(x, y)) {
		}
		return true;
	}

	private boolean handleSlotTouch(short x, short y, int eventType) {
		if (containsPoint(x, y)) {
			x -= coords[0];
			y -= coords[1];
		}
		return true;
	}

	@Override
	public void dragTo(short x, short y) {

	}

	@Override
	public void onLayout() {
		// Width 369 matches the list width and the base used to centre the empty-list notice.
		this.width = 369;
		this.height = 385;
	}

}

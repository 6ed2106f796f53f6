/*
 * Runs a six-slot equipment panel: slot 0 holds the chosen equipment, and slots 1 to 5 show its
 * holes from EquipHole records, under three tabbed modes chosen with onTap. The touch handlers
 * select or drag slot buttons and raise pending flags. onUpdate applies mode changes, advances the
 * progress bar and turns those flags into requests on GameController's sendRequest. Hole data
 * comes in through setItems and setSlotItem, which rebuild the slot buttons, slotStates and the
 * items list that the prompts and paint methods read. The three modes share NoticePopup.instance,
 * and only the active mode's update method consumes its OK.
 */
package com.belromex.game.widgets.ui.extend;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.EquipHole;
import com.gartaro.game.message.WashabilityEquipmentMessage;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.client.element.ActionMessage;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.storage.Prefs;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.EquipManagerWindow;
import com.belromex.game.widgets.ui.GoodsListener;
import com.belromex.game.widgets.ui.HelpWindow;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.ScrollableList;
import com.belromex.game.widgets.ui.base.UiButton;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A ControlWidget whose inherited coords, hitRect and visible fields position and gate everything
 * below; the constructor adds the window to gameScene.windowList.
 */
public class EmbedEquipWindow extends ControlWidget {
	/**
	 * Sizes both slots and slotStates; index 0 is the equipment and index n (1 to 5) is the hole
	 * whose id is n - 1.
	 */
	private static final short kMaxSlots = 6;

	private static final short kSlotWidth = 64;
	private static final short kSlotHeight = 64;

	/**
	 * Tab hit boxes as {x, y, width, height} relative to the window: each is 32 wide and 88 tall,
	 * and they are stacked 114 apart from y = 18; drawButtons paints the tabs at the same corners.
	 */
	private static final short[][] buttonRects = {
		{-32, 18, (short) (kSlotWidth / 2), (short) (kSlotHeight + 24)},
		{-32, 18 + 114, (short) (kSlotWidth / 2), (short) (kSlotHeight + 24)}, {
			-32, 18 + 114 * 2, (short) (kSlotWidth / 2),
			(short) (kSlotHeight + 24)}};

	/**
	 * Values of mode; row i of buttonRects selects mode i, so the order here must match the tab
	 * order.
	 */
	private final static byte kMainEquip = 0;
	private final static byte kStoneContract = 1;
	private final static byte kClip = 2;

	/**
	 * While set, onUpdate adds one to progressTicks per update until progressMax, then raises
	 * progressDone.
	 */
	private boolean progressRunning;
	private short progressTicks;
	private short progressMax = 20;
	/**
	 * Set once the inlay request has been sent from onUpdate, and cleared again by show.
	 */
	public boolean complete;
	public boolean progressDone;
	/**
	 * effectPending is raised by the hole confirm in mode 1; the next setSlotItem with state 2
	 * turns it into showEffect, and every setSlotItem call clears it.
	 */
	boolean showEffect;
	boolean effectPending;
	private boolean deductChecked;
	private int lastPressed;
	/**
	 * Slot of the last hole operation 1 request; animateClip draws punchEffect at this slot.
	 */
	int lastSlot = 0;

	public byte mode;
	private Goods currentGoods;
	/**
	 * Holes of the current equipment in hole-id order: entry i is drawn in slot i + 1, so the
	 * prompts read items.get(selectedSlot - 1).
	 */
	public ArrayList items = new ArrayList();

	/**
	 * Index into slots of the touched slot, or -1 for none; the requests in onUpdate send
	 * selectedSlot - 1 as the hole index.
	 */
	public int selectedSlot = -1;
	/**
	 * onTap only records the wanted mode here; the switch takes place in onUpdate so that show and
	 * the button layout run on the update path.
	 */
	public boolean modeChangePending;
	public byte pendingMode;

	/**
	 * Raised when a hole slot is dragged out of the window; onUpdate sends the remove request and
	 * clears it.
	 */
	public boolean unequipPending;

	/**
	 * Slot under the centre of the dragged button, or -1, updated on each drag event.
	 */
	public int hoverSlot = -1;

	public UiButton confirmButton;
	public UiButton punchButton;

	/**
	 * Last state received for each slot from setSlotItem, or 0 after setItems clears a slot;
	 * updateButtonStates, findFullSlot and the paint methods test these values.
	 */
	public byte[] slotStates;
	public UiButton deductButton;
	public UiButton[] slots;
	private long lastTime = -1;
	ScrollableList infoLabel = new ScrollableList();

	public boolean upgradePending;
	/** Set when the embed is sent; the hole list that answers it shows the success notice. */
	public boolean embedRequested;
	public boolean deductPending;
	private final byte maxSlots = 6;

	private GameScene gameScene;

	/**
	 * Slot corners for mode 0: the equipment at index 0 and five holes in one row at y = 315.
	 */
	private short[][] slotPositions = { { 147, 59 }, { 5, 315 }, { 77, 315 },
			{ 147, 315 }, { 215, 315 }, { 286, 315 } };

	/**
	 * Slot corners for modes 1 and 2: the same hole row raised by 116, and the equipment at (143,
	 * 89).
	 */
	private short[][] slotPositionsAlt = { { 148 - 5, 89 }, { 5, 315 - 116 },
			{ 77, 315 - 116 }, { 147, 315 - 116 }, { 215, 315 - 116 },
			{ 286, 315 - 116 } };

	private UiButton checkBox = null;

	/**
	 * WashabilityEquipmentMessage entries keyed by their idx; hasGain, hasExtra and hasReward read
	 * skillMapThree for type 0 and skillMapTwo for type 1.
	 */
	HashMap skillMapThree = new HashMap();
	HashMap skillMapTwo = new HashMap();
	

	/**
	 * Maps a hole id (as Short) to the Goods placed in it; it is filled when a hole reaches state
	 * 4, and entries leave on state 2, setItems or reset.
	 */
	public HashMap slotGoods = new HashMap();
	private SpritePlayer gridAnim = null;
	private SpritePlayer titleAnim = null;
	private SpritePlayer starAnim = null;
	private SpritePlayer hammerAnim = null;
	private SpritePlayer punchEffect = null;
	private SpritePlayer buttonOnAnim = null;
	private SpritePlayer buttonOffAnim = null;
	private SpritePlayer xiangqianAnim = null;
	private SpritePlayer dakongAnim = null;
	private SpritePlayer kouchuAnim = null;
	private SpritePlayer emptySlotAnim = null;
	private boolean xiangqianEnabled = false;
	private boolean dakongEnabled = false;
	private boolean kouchuEnabled = false;
	private boolean ignoreTouch = false;
	private boolean slotPressed = false;
	private boolean slotMissed = false;
	private boolean draggingSlot = false;
	private boolean slotMoved = false;
	private boolean touchMoved = false;

	Goods targetGoods;

	/**
	 * Builds the info list, the four buttons and the sprite players, then starts in mode 0 with
	 * only confirmButton shown among the action buttons.
	 */
	public EmbedEquipWindow(String id, short[] position, short[] size) {
		super(id, position, size);
		gameScene = GameController.getInstance().gameScene;
		infoLabel = new ScrollableList("", 58, 145, 240, 68,16);
		addChild(infoLabel);
		mode = kMainEquip;
		slots = new UiButton[kMaxSlots];
		slotStates = new byte[kMaxSlots];
		Context context = AppConfig.getContext();
		// one position array is shared by all buttons created below
		short[] buttonPos = new short[] { 0, 400 };
		checkBox = new UiButton("", "ui_game/check.anm", buttonPos);
		checkBox.setFrameFixed(true);
		// The saved preference picks the checkbox's first frame, but show later sets the frame
		// from deductChecked.
		boolean setControl = Prefs.getBooleanFalse("setControl");
		if (setControl) {
			checkBox.setFrame(1);
		} else {
			checkBox.setFrame(0);
		}
		checkBox.setTouchListener(new ExtendFrameListener(this));
		addChild(checkBox);
		checkBox.setVisible(false);

		ExtendRowListener pressListener = new ExtendRowListener(this);
		buttonPos[0] = 143;
		buttonPos[1] = 382;
		confirmButton = new UiButton(context
				.getString(com.gartaro.legend.R.string.embed_equip_xiangqian),
				"ui_game/pge_operate_button_bg.anm", buttonPos);
		confirmButton.setTouchListener(pressListener);
		addChild(confirmButton);

		buttonPos[0] = 143;
		buttonPos[1] = 311;
		punchButton = new UiButton(context
				.getString(com.gartaro.legend.R.string.embed_equip_dakong),
				"ui_game/pge_operate_button_bg.anm", buttonPos);
		punchButton.setTouchListener(pressListener);
		addChild(punchButton);
		punchButton.setVisible(false);

		buttonPos[0] = 143;
		buttonPos[1] = 311;
		deductButton = new UiButton(context
				.getString(com.gartaro.legend.R.string.embed_equip_kouchu),
				"ui_game/pge_operate_button_bg.anm", buttonPos);
		deductButton.setTouchListener(pressListener);
		addChild(deductButton);
		deductButton.setVisible(false);

		// All sprites load from AppState.uiPath plus "ui_game/"; punchEffect alone is set not to
		// loop so that isFinished can end the effect in animateClip.
		ResCache handlearray = AppConfig.getResCache();
		gridAnim = new SpritePlayer(AppConfig.getResCache()
				.load(AppState.uiPath + "ui_game/" + "pge_grid.anm"));
		titleAnim = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "title_bg.anm"));
		starAnim = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "star.anm"));
		hammerAnim = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "equipment_chuizi.anm"));
		punchEffect = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "dakong_effect_3.anm"));
		punchEffect.setLoop(false);
		buttonOnAnim = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "toplist_page_button_on.anm"));
		buttonOffAnim = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "toplist_page_button_off.anm"));
		xiangqianAnim = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "ui_xiangqian_button.anm"));
		dakongAnim = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "ui_dakong_button.anm"));
		kouchuAnim = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "ui_kouchu_button.anm"));
		emptySlotAnim = new SpritePlayer(handlearray.load(AppState.uiPath
				+ "ui_game/" + "dakong_effect_1.anm"));
		gameScene.windowList.add(this);
	}

	/**
	 * Tests the widened tab boxes: for the first tab x runs from -82 to 16 (-32 - 50 up to -32 +
	 * 32 + 16) and y from 18 to 106. A tap on any tab is consumed, even the current one.
	 */
	@Override
	protected boolean onTap(short eventX, short eventY) {
		if (!visible) {
			return false;
		}
		short local_x = (short) (eventX - coords[0]);
		short local_y = (short) (eventY - coords[1]);

		byte mode = this.mode;
		for (byte i = 0; i < buttonRects.length; i++) {
			if (local_x >= buttonRects[i][0] - 50
					&& local_x <= buttonRects[i][0] + buttonRects[i][2] + 16
					&& local_y >= buttonRects[i][1]
					&& local_y <= buttonRects[i][1] + buttonRects[i][3]) {
				// Only a different tab queues a mode change, so tapping the active tab does not
				// run show again.
				if (i != mode) {
					modeChangePending = true;
					pendingMode = i;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Draws the three tabs, each with the on background when its index equals mode and the off
	 * background otherwise, and its label sprite offset by (7, 30).
	 */
	private void drawButtons(Graphics g) {
		int startX = coords[0] + buttonRects[0][0];
		int startY = coords[1] + buttonRects[0][1];
		if (this.mode == 0) {
			buttonOnAnim.draw(g, startX, startY, null);
		} else {
			buttonOffAnim.draw(g, startX, startY, null);
		}
		xiangqianAnim.draw(g, startX + 7, startY + 30, null);

		startX = coords[0] + buttonRects[1][0];
		startY = coords[1] + buttonRects[1][1];
		if (this.mode == 1) {
			buttonOnAnim.draw(g, startX, startY, null);
		} else {
			buttonOffAnim.draw(g, startX, startY, null);
		}
		dakongAnim.draw(g, startX + 7, startY + 30, null);

		startX = coords[0] + buttonRects[2][0];
		startY = coords[1] + buttonRects[2][1];
		if (this.mode == 2) {
			buttonOnAnim.draw(g, startX, startY, null);
		} else {
			buttonOffAnim.draw(g, startX, startY, null);
		}
		kouchuAnim.draw(g, startX + 7, startY + 30, null);
	}

	/**
	 * When the help window is waiting for type 4 it shows that help instead, and the window stays
	 * hidden.
	 */
	@Override
	public void show() {
		HelpWindow helpWindow = GameController.getInstance().gameScene.helpWindow;
		if (helpWindow != null && helpWindow.isPending(4)) {
			helpWindow.setHelpType((byte) 4);
		} else {
			setVisible(true);
			// index is inherited from the base widget; a value other than -1 marks the window as
			// selected.
			if (index != -1) {
				selected = true;
			}
			setDisabled(false);
			this.infoLabel.setText3("");
			this.selectedSlot = -1;
			// Clears the selection, the checkbox and all three enable flags, so no action button
			// works until updateButtonStates runs with new data.
			this.deductChecked = false;
			this.checkBox.setFrame(deductChecked ? 1 : 0);
			this.xiangqianEnabled = false;
			this.dakongEnabled = false;
			this.kouchuEnabled = false;
			this.complete = false;
			// Asks the server for the hole list and opens the equipment manager beside the window;
			// sorting and the player figure stay off until onReset turns them back on.
			GameController.getInstance().sendRequest.sendRequestInlayList();
			GameController.getInstance().gameScene.equipManagerWindow.show();
			gameScene.attPageBgWindow.setSortButtonEnabled(false);
			gameScene.playerRole.setVisible(false);
		}

	}

	/**
	 * Closing: first sends a remove request with value 0 for every hole in state 4, then clears
	 * local slots, closes the equipment manager and sends the exit request.
	 */
	@Override
	protected void onReset() {
		EquipManagerWindow.selectedTab = -1;
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			EquipHole equipHole = (EquipHole) iterator.next();
			if (equipHole.state == 4) {
				GameController.getInstance().sendRequest.sendRemoveStone(equipHole.id,
						(short) 0);
			}
		}
		reset();
		this.gameScene.equipManagerWindow.requestClose();
		GameController.getInstance().sendRequest.sendExitRefine();
		gameScene.attPageBgWindow.setSortButtonEnabled(true);
		gameScene.playerRole.setVisible(true);
	}

	public void onModeChanged() {

	}

	/**
	 * Event codes: 0 is press, 1 is release and 2 is drag; any other code is left unhandled.
	 */
	@Override
	protected boolean onChildTouch(short eventX, short eventY, int event) {
		if (!visible)
			return false;

		boolean handled = false;
		if (event == 2)
			handled = onTouchDrag(eventX, eventY, event);
		else if (event == 0)
			handled = onTouchPress(eventX, eventY, event);
		else if (event == 1)
			handled = onTouchRelease(eventX, eventY, event);
		return handled;

	}

	/**
	 * Moves only the slot chosen on press; a drag that began without a slot press sets
	 * ignoreTouch, so the rest of that gesture is dropped until release.
	 */
	private boolean onTouchDrag(short eventX, short eventY, int event) {
		boolean handled = false;
		if (ignoreTouch)
			return handled;
		if (!slotPressed) {
			ignoreTouch = true;
			return handled;
		}
		
		if ((selectedSlot >= 0) && (selectedSlot < slots.length)) {
			short local_x = (short) (eventX - coords[0]);
			short local_y = (short) (eventY - coords[1]);
			slots[selectedSlot].onInput(local_x, local_y, event);
			// Uses the centre of the 64-pixel button (corner + 32) to find the slot under it.
			short droppedX = (short) (this.slots[selectedSlot].coords[0] + 32);
			short droppedY = (short) (this.slots[selectedSlot].coords[1] + 32);
			hoverSlot = findSlotAt(droppedX, droppedY);
			handled = true;
		}
		return handled;
	}

	/**
	 * Each hit box is the slot square shrunk by 5 on every side: for slot 0 in mode 0 at (147,
	 * 59), x runs from 152 to 206 and y from 64 to 118. Mode 0 uses slotPositions, and any other
	 * mode uses slotPositionsAlt.
	 */
	public byte findSlotAt(short eventX, short eventY) {
		for (byte i = 0; i < slotPositions.length; i++) {
			if (mode == kMainEquip) {
				if (eventX >= slotPositions[i][0] - -5
						&& eventX <= slotPositions[i][0] + 64 - 5
						&& eventY >= slotPositions[i][1] - -5
						&& eventY <= slotPositions[i][1] + 64 - 5) {
					return i;
				}
			} else {
				if (eventX >= slotPositionsAlt[i][0] - -5
						&& eventX <= slotPositionsAlt[i][0] + 64 - 5
						&& eventY >= slotPositionsAlt[i][1] - -5
						&& eventY <= slotPositionsAlt[i][1] + 64 - 5) {
					return i;
				}
			}
		}
		return -1;
	}



	private boolean onTouchPress(short eventX, short eventY, int event) {
		boolean handled = true;
		short local_x = (short) (eventX - coords[0]);
		short local_y = (short) (eventY - coords[1]);
		// 事件不在控件范围内直接返回false
		if (!containsPoint(eventX, eventY)) {
			slotPressed = false;
			// Marks the whole gesture as outside, so the drags that follow are ignored until the
			// release clears the flag.
			ignoreTouch = true;
			handled = false;
			return handled;
		}
		// The buttons get the press before the slots, and the first one that takes it ends the
		// check.
		if (checkBox.onInput(local_x, local_y, event)
				|| confirmButton.onInput(local_x, local_y, event)
				|| punchButton.onInput(local_x, local_y, event)
				|| deductButton.onInput(local_x, local_y, event)) {
			return handled;
		}

		// slotPressed is set even when no slot is hit; onTouchDrag then finds no valid
		// selectedSlot, unless one is left over from an earlier press.
		slotPressed = true;
		byte pressedSlot = findSlotAt(local_x, local_y);
		if ((pressedSlot >= 0) && (slots[pressedSlot] != null)
				&& (slots[pressedSlot].visible)) {
			slots[pressedSlot].onInput(local_x, local_y, event);
			// 处理拖拽的装备
			draggingSlot = true;
			lastPressed = pressedSlot;
			selectedSlot = pressedSlot;
			// 根据当前选择物品设置按钮可用状态
			updateButtonStates();
		} else {
			slotMissed = true;
		}
		return handled;
	}

	/**
	 * The checkbox gets the release first. Otherwise a release ends an ignored gesture, or
	 * resolves a slot drag: inside the window the slot snaps back, and outside it the slot is
	 * removed.
	 */
	private boolean onTouchRelease(short eventX, short eventY, int event) {
		boolean handled = false;
		short local_x = (short) (eventX - coords[0]);
		short local_y = (short) (eventY - coords[1]);
		if (containsPoint(eventX, eventY)
				&& checkBox.onInput(local_x, local_y, event)) {
			handled = true;
		} else {
			touchMoved = true;
			if (ignoreTouch) {
				ignoreTouch = false;
			} else if (slotPressed) {
				slotPressed = false;
				if ((selectedSlot >= 0) && (selectedSlot < slots.length)
						&& (slots[selectedSlot] != null)) {
					// Sends the release at the button's own corner + 1, so the button accepts it
					// wherever the finger ended up.
					short slotX = (short) (slots[selectedSlot].coords[0] + 1);
					short slotY = (short) (slots[selectedSlot].coords[1] + 1);
					if (slots[selectedSlot].onInput(slotX, slotY, event)) {
						if (containsPoint(eventX, eventY)) {
							// 松开在窗口内，物品回到原位
							setSlotPosition(selectedSlot);
							handled = true;
						} else {
							// 拖出窗口：主装备清空全部，其他槽位请求卸下
							if (selectedSlot <= 0) {
								// Dragging the equipment out does the same cleanup as onReset: a
								// remove request for every state 4 hole, then reset.
								Iterator iterator = items.iterator();
								while (iterator.hasNext()) {
									EquipHole equipHole = (EquipHole) iterator.next();
									if (equipHole.state == 4) {
										GameController.getInstance().sendRequest
												.sendRemoveStone(equipHole.id, (short) 0);
									}
								}
								reset();
							} else {
								// A hole slot goes back to its place at once, and the remove
								// request for it is sent later from onUpdate.
								unequipPending = true;
								setSlotPosition(selectedSlot);
							}
							updateButtonStates();
							handled = true;
						}
					} else {
						handled = false;
					}
				}
			}
		}
		return handled;
	}

	/**
	 * Puts a slot button back on its mode's corner; droppedSlot must be from 0 to 5 and the slot
	 * must not be null.
	 */
	public void setSlotPosition(int droppedSlot) {
		if (mode == kMainEquip) {
			slots[droppedSlot].coords[0] = slotPositions[droppedSlot][0];
			slots[droppedSlot].coords[1] = slotPositions[droppedSlot][1];
		} else {
			slots[droppedSlot].coords[0] = slotPositionsAlt[droppedSlot][0];
			slots[droppedSlot].coords[1] = slotPositionsAlt[droppedSlot][1];
		}

	}

	/**
	 * Rebuilds one hole slot from a server record and then refreshes items and the effect text.
	 * Callers are setItems and any code outside that passes a single record.
	 */
	public void setSlotItem(ActionMessage actionMsg) {
		// Hole ids start at 0 while slot 0 holds the equipment, so hole id 2 is drawn in slot 3.
		int slotIndex = actionMsg.id + 1;
		if (slots[slotIndex] != null) {
			slots[slotIndex] = null;
		}
		short[] pos = new short[2];
		if (mode == kMainEquip) {
			pos[0] = slotPositions[slotIndex][0];
			pos[1] = slotPositions[slotIndex][1];
		} else {
			pos[0] = slotPositionsAlt[slotIndex][0];
			pos[1] = slotPositionsAlt[slotIndex][1];
		}

		// The state is stored before the switch, so even state 2, which leaves the slot null, is
		// seen by the draw loops and findFullSlot.
		slotStates[slotIndex] = actionMsg.state;
		switch (actionMsg.state) {
		case 1:
			// 绘制空的槽位效果
			try {
				slots[slotIndex] = new UiButton("",
						"ui_game/dakong_effect_1.anm", pos);
			} catch (Throwable e) {
				slots[slotIndex] = new UiButton("", "goods/default.anm", pos);
			}
			break;
		case 2:
			// Plays the punch effect only when this record answers a hole confirm from mode 1;
			// reset restarts the non-looping sprite.
			if (effectPending) {
				showEffect = true;
				punchEffect.reset();
			}
			removeSlotGoods(actionMsg.id);
			slots[slotIndex] = null;
			break;
		case 3:
			try {
				slots[slotIndex] = new UiButton("", "goods/" + actionMsg.propIcon
						+ ".anm", pos);
			} catch (Throwable e) {
				slots[slotIndex] = new UiButton("", "goods/default.anm", pos);
			}
			slots[slotIndex].setDragMode(false);
			break;
		// State 4 is the only draggable hole. It records targetGoods, set earlier by
		// setTargetGoods, as the goods in that hole.
		case 4:
			try {
				slots[slotIndex] = new UiButton("", "goods/" + actionMsg.propIcon
						+ ".anm", pos);
			} catch (Throwable e) {
				slots[slotIndex] = new UiButton("", "goods/default.anm", pos);
			}
			slots[slotIndex].setDragMode(true);
			updateButtonStates();
			putSlotGoods(actionMsg.id, targetGoods);
			break;
		default:
			break;
		}

		// 添加监听事件
		if (slots[slotIndex] != null) {
			slots[slotIndex].setTouchListener(new ExtendSlotListener(this));
		}
		// Cleared on every call, so a state 2 record can start the effect only on the first record
		// after the confirm.
		effectPending = false;
		updateButtonStates();

		int size = items.size();
		// Replaces the stored record that has the same hole id, so later prompts read the new
		// price and state.
		for (int i = 0; i < size; i++) {
			EquipHole equipHole = (EquipHole) items.get(i);
			if (equipHole.id == actionMsg.id) {
				items.remove(i);
				items.add(i, actionMsg);
			}
		}

		// 刷新宝石信息条
		String stoneInfo = "";
		// Joins the effect text of every state 3 hole, each followed by two spaces; holes with
		// effects "A" and "B" give "A  B  ".
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			EquipHole equipHole = (EquipHole) iterator.next();
			if (equipHole.state == 3) {
				stoneInfo += (equipHole.effect == null ? "" : equipHole.effect)
						+ "  ";
			}
		}
		this.infoLabel.setText3(stoneInfo);
	}

	/**
	 * Files the message by currentGoods.containerType: 3 goes to skillMapThree and 2 to
	 * skillMapTwo, and other types and null are dropped. setGoods must be called first.
	 */
	public void registerSkillState(WashabilityEquipmentMessage skillState) {
		if (skillState != null) {
			if (currentGoods.containerType == 3) {
				skillMapThree.put(skillState.idx, skillState);
			} else if (currentGoods.containerType == 2) {
				skillMapTwo.put(skillState.idx, skillState);
			}
		}
	}

	public void setGoods(Goods goods) {
		this.currentGoods = goods;
	}

	/**
	 * Shows currentGoods in slot 0 unless the goods with the same id are already there. It expects
	 * slot 0's listener to be a GoodsListener.
	 */
	public void showGoodsIcon() {
		short mainEquipRect = currentGoods.slotIndex;
		if (null != slots[0]
				&& ((GoodsListener) slots[0].getTouchListener()).goods.id == currentGoods.id) {
			return;
		}
		// The button is built at the mode 0 corner, and layoutSlots then moves it to the active
		// mode's corner.
		short pos[] = new short[] { slotPositions[0][0], slotPositions[0][1] };
		slots[0] = GameUtils.createGoodsWidget(currentGoods.icon, pos);
		slots[0].setDragMode(true);
		slots[0].setTouchListener(new GoodsSlot(this,currentGoods));
		layoutSlots();
	}

	/**
	 * Replaces all hole data: it ignores null, drops every slot button including the equipment in
	 * slot 0, and then rebuilds slots through setSlotItem.
	 */
	public void setItems(List items) {
		if (items == null) {
			return;
		}
		this.items.clear();
		// ArrayList.clone is a shallow copy, so replacements made by setSlotItem change this
		// window's list and not the caller's.
		this.items = (ArrayList) ((ArrayList) items).clone();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				slotStates[i] = 0;
				slots[i].detach();
				slots[i] = null;
			}
		}

		String stoneInfo = "";

		ActionMessage slotActionMessage;
		// setSlotItem runs as the loop's update step, right after each copy; a record whose copy
		// fails is still passed in, with whatever fields it holds.
		for (Iterator iterator = items.iterator(); iterator.hasNext(); setSlotItem(slotActionMessage)) {
			EquipHole actionMsg = (EquipHole) iterator.next();
			slotActionMessage = new ActionMessage();
			try {
				slotActionMessage.copyFrom(actionMsg);
			} catch (MessageProcessException e) {
				e.printStackTrace();
			}
		}

		// Slots past the last hole get a placeholder: with 3 holes, slots 4 and 5 get
		// dakong_effect_2. These always use mode 0 corners.
		for (int i = items.size() + 1; i < slots.length; i++) {
			short pos[] = new short[] { slotPositions[i][0],
					slotPositions[i][1] };
			try {
				slots[i] = new UiButton("", "ui_game/dakong_effect_2.anm", pos);
			} catch (Throwable e) {
				slots[i] = new UiButton("", "goods/default.anm", pos);
			}
		}

		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			EquipHole equipHole = (EquipHole) iterator.next();
			if (equipHole.state == 3) {
				stoneInfo += (equipHole.effect == null ? "" : equipHole.effect)
						+ "  ";
			}
		}
		this.infoLabel.setText3(stoneInfo);
		// Placed goods are forgotten even though setSlotItem may have just added state 4 entries.
		clearSlotGoods();
	}

	/**
	 * Moves every existing slot button to the corners of the active mode; modes 1 and 2 share a
	 * layout.
	 */
	private void layoutSlots() {
		switch (this.mode) {
		case 0:
			for (int i = 0; i < slots.length; i++)
				if (slots[i] != null)
					slots[i].setPosition(slotPositions[i][0],
							slotPositions[i][1]);
			break;
		case 1:
		case 2:
			for (int i = 0; i < slots.length; i++)
				if (slots[i] != null)
					slots[i].setPosition(slotPositionsAlt[i][0],
							slotPositionsAlt[i][1]);
			break;
		}
	}

	/**
	 * Runs while the window is visible, in this order: progress, mode change, the active mode's
	 * input, sprite animation, then the pending requests.
	 */
	@Override
	protected void onUpdate() {
		if (!visible)
			return;

		// With progressMax 20, ticks rise by one per update to 20, and on the 21st update after
		// the start progressDone is raised, and the same update sends the request.
		if (progressRunning) {
			if (progressTicks < progressMax) {
				progressTicks++;
			} else {
				progressDone = true;
				progressTicks = 0;
				progressRunning = false;
			}
		}
		// Uses pendingMode from onTap; show resets the selection and asks for the hole list again
		// before the buttons for the new mode are shown.
		if (modeChangePending) {
			this.mode = pendingMode;
			onModeChanged();
			show();
			updateButtonStates();
			layoutSlots();
			modeChangePending = false;
			switch (this.mode) {
			case kMainEquip:
				confirmButton.setVisible(true);
				punchButton.setVisible(false);
				deductButton.setVisible(false);
				checkBox.setVisible(false);
				this.infoLabel.setVisible(true);
				break;
			case kStoneContract:
				confirmButton.setVisible(false);
				punchButton.setVisible(true);
				deductButton.setVisible(false);
				checkBox.setVisible(false);
				this.infoLabel.setVisible(false);
				break;
			case kClip:
				confirmButton.setVisible(false);
				punchButton.setVisible(false);
				deductButton.setVisible(true);
				checkBox.setVisible(true);
				this.infoLabel.setVisible(false);
				break;
			}
			updateButtonStates();
		}
		// Only the update method for the active mode runs, so a NoticePopup OK goes to the mode
		// that showed the prompt.
		if (mode == kMainEquip) {
			updateEmbedMode();
		} else if (mode == kStoneContract) {
			updateDakongMode();
		} else if (mode == kClip) {
			updateKouchuMode();
		}

		gridAnim.play();
		gridAnim.update();
		titleAnim.play();
		titleAnim.update();

		buttonOnAnim.play();
		buttonOnAnim.update();
		buttonOffAnim.play();
		buttonOffAnim.update();
		xiangqianAnim.play();
		xiangqianAnim.update();
		dakongAnim.play();
		dakongAnim.update();
		kouchuAnim.play();
		kouchuAnim.update();
		emptySlotAnim.play();
		emptySlotAnim.update();
		starAnim.play();
		starAnim.update();
		punchEffect.play();
		punchEffect.update();
		hammerAnim.play();
		hammerAnim.update();

		// The hole index is selectedSlot - 1; slot 3 asks to remove from hole 2.
		if (unequipPending) {
			GameController.getInstance().sendRequest.sendRemoveStone((byte) (selectedSlot - 1),(short) 0);
			selectedSlot = -1;
			unequipPending = false;
			updateButtonStates();
		}
		// Sends hole operation 1 for the selected hole with third argument 0, and keeps the slot
		// in lastSlot for the effect, since selectedSlot is not cleared here.
		if (upgradePending) {
			GameController.getInstance().sendRequest.sendHoleOperation((byte) 1,(byte) (selectedSlot - 1),(byte) 0);
			upgradePending = false;
			lastSlot = selectedSlot;
			updateButtonStates();
		}
		// Sends hole operation 2, and the third argument carries the checkbox (1 when ticked).
		if (deductPending) {
			GameController.getInstance().sendRequest.sendHoleOperation((byte) 2,(byte) (selectedSlot - 1),(byte) (deductChecked ? 1 : 0));
			selectedSlot = -1;
			deductPending = false;
			updateButtonStates();
		}
		// Sends the inlay start and sets embedRequested, so the next hole list can show the
		// success notice.
		if (progressDone) {
			GameController.getInstance().sendRequest.sendStartInlayOp();
			embedRequested = true;
			progressDone = false;
			complete = true;
			selectedSlot = -1;
			updateButtonStates();
		}
	}

	/**
	 * Keeps confirmButton interactive only when xiangqianEnabled is set, shows the price prompt
	 * when the button reports a press, and starts the progress bar on OK.
	 */
	private void updateEmbedMode() {
		if (xiangqianEnabled) {
			confirmButton.setHighlighted(false);
			confirmButton.setInteractive(true);
		} else {
			confirmButton.setHighlighted(true);
			confirmButton.setInteractive(false);
		}
		// The prompt's "#" becomes the total price of all state 4 holes; holes priced 30 and 50
		// give 80.
		if (confirmButton.consumeDragFlag()) {
			Context ctx = AppConfig.getContext();
			Iterator iterator = items.iterator();
			int num = 0;
			while (iterator.hasNext()) {
				EquipHole equipHole = (EquipHole) iterator.next();
				if (equipHole.state == 4) {
					num += equipHole.price;
				}
			}

			GameUtils.showTip(ctx.getString(
					com.gartaro.legend.R.string.embed_xiangqian_confirm1).replace(
					"#", num + ""), -1, -1);

		}
		if (NoticePopup.instance.consumeOk()) {
			progressRunning = true;
		}
	}

	/**
	 * Same pattern for mode 1: the prompt depends on the selected hole's priceType, and OK raises
	 * upgradePending and effectPending.
	 */
	private void updateDakongMode() {
		// 打孔按钮
		if (dakongEnabled) {
			punchButton.setHighlighted(false);
			punchButton.setInteractive(true);
		} else {
			punchButton.setHighlighted(true);
			punchButton.setInteractive(false);
		}

		if (punchButton.consumeDragFlag()) {
			// The selectedSlot range check does not exclude slot 0, and items.get(selectedSlot -
			// 1) needs a hole slot (1 or above).
			if ((selectedSlot < 0) || (selectedSlot >= slots.length)) {
				return;
			}
			Context ctx = AppConfig.getContext();
			// priceType 1, 2 and 5 each pick their own text, with "#" set to the hole price; any
			// other type shows no prompt, so no OK can follow.
			if (((EquipHole) items.get(selectedSlot - 1)).priceType == 1) {
				GameUtils
						.showTip(ctx
								.getString(
										com.gartaro.legend.R.string.embed_dakong_confirm1)
								.replace(
										"#",
										((EquipHole) items.get(selectedSlot - 1)).price
												+ ""), -1, -1);
			} else if (((EquipHole) items.get(selectedSlot - 1)).priceType == 2) {
				GameUtils
						.showTip(ctx
								.getString(
										com.gartaro.legend.R.string.embed_dakong_confirm2)
								.replace(
										"#",
										((EquipHole) items.get(selectedSlot - 1)).price
												+ ""), -1, -1);
			} else if (((EquipHole) items.get(selectedSlot - 1)).priceType == 5) {
				// On SDK_INT above 6 the type 5 prompt adds a line break and the
				// embed_bangDing_info text.
				if(android.os.Build.VERSION.SDK_INT > 6) {
					String msgg = ctx
							.getString(
									com.gartaro.legend.R.string.embed_dakong_confirm5)
							.replace(
									"#",
									((EquipHole) items.get(selectedSlot - 1)).price
											+ "");
					msgg += "<br>";
					msgg += ctx.getString(com.gartaro.legend.R.string.embed_bangDing_info);
					
					GameUtils.showTip(msgg, -1, -1);
				}else {
					GameUtils
					.showTip(ctx
							.getString(
									com.gartaro.legend.R.string.embed_dakong_confirm5)
							.replace(
									"#",
									((EquipHole) items.get(selectedSlot - 1)).price
											+ ""), -1, -1);
				}

			}
		}
		if (NoticePopup.instance.consumeOk()) {
			upgradePending = true;
			effectPending = true;
		}
	}

	/**
	 * The checkbox flips deductChecked on each reported press; the prompt then depends on
	 * priceType and on the checkbox, and OK raises deductPending.
	 */
	private void updateKouchuMode() {
		if (checkBox.consumeDragFlag()) {
			deductChecked = !deductChecked;
			checkBox.setFrame(deductChecked ? 1 : 0);
		}

		if (kouchuEnabled) {
			deductButton.setHighlighted(false);
			deductButton.setInteractive(true);
		} else {
			deductButton.setHighlighted(true);
			deductButton.setInteractive(false);
		}

		if (deductButton.consumeDragFlag()) {
			Context ctx = AppConfig.getContext();
			// When checked, "#" is price + addedValueGoldIngot; price 20 with 10 added shows 30.
			if (deductChecked) {
				if (((EquipHole) items.get(selectedSlot - 1)).priceType == 1) {
					GameUtils
							.showTip(
									ctx.getString(
											com.gartaro.legend.R.string.embed_kouchu_confirm1)
											.replace(
													"#",
													(((EquipHole) items
															.get(selectedSlot - 1)).price + ((EquipHole) items
															.get(selectedSlot - 1)).addedValueGoldIngot)
															+ ""), -1, -1);
				} else if (((EquipHole) items.get(selectedSlot - 1)).priceType == 2) {
					GameUtils
							.showTip(
									ctx.getString(
											com.gartaro.legend.R.string.embed_kouchu_confirm2_selected)
											.replace(
													"#",
													(((EquipHole) items
															.get(selectedSlot - 1)).price + ((EquipHole) items
															.get(selectedSlot - 1)).addedValueGoldIngot)
															+ ""), -1, -1);
				} else if (((EquipHole) items.get(selectedSlot - 1)).priceType == 5) {
					if(android.os.Build.VERSION.SDK_INT > 6 ) {
						String msgg = ctx
								.getString(
										com.gartaro.legend.R.string.embed_kouchu_confirm5_selected)
								.replace(
										"#",
										(((EquipHole) items
												.get(selectedSlot - 1)).price + ((EquipHole) items
												.get(selectedSlot - 1)).addedValueGoldIngot)
												+ "");
						msgg += "<br>";
						msgg += ctx.getString(com.gartaro.legend.R.string.embed_bangDing_info);
						
		
						GameUtils.showTip(msgg, -1, -1);
					}else {
						GameUtils
						.showTip(
								ctx.getString(
										com.gartaro.legend.R.string.embed_kouchu_confirm5_selected)
										.replace(
												"#",
												(((EquipHole) items
														.get(selectedSlot - 1)).price + ((EquipHole) items
														.get(selectedSlot - 1)).addedValueGoldIngot)
														+ ""), -1, -1);

					}

				}
			} else {
				if (((EquipHole) items.get(selectedSlot - 1)).priceType == 1) {
					GameUtils.showTip(ctx
							.getString(com.gartaro.legend.R.string.embed_kouchu_confirm1)
							.replace(
									"#",
									((EquipHole) items.get(selectedSlot - 1)).price
											+ ""), -1, -1);
				} else if (((EquipHole) items.get(selectedSlot - 1)).priceType == 2) {
					GameUtils.showTip(ctx
							.getString(com.gartaro.legend.R.string.embed_kouchu_confirm2)
							.replace(
									"#",
									((EquipHole) items.get(selectedSlot - 1)).price
											+ ""), -1, -1);
				} else if (((EquipHole) items.get(selectedSlot - 1)).priceType == 5) {
					
					if(android.os.Build.VERSION.SDK_INT > 6 ) {
						String msgg = ctx.getString(
								com.gartaro.legend.R.string.embed_kouchu_confirm5)
								.replace(
										"#",
										((EquipHole) items.get(selectedSlot - 1)).price
												+ "");
						msgg += "<br>";
						msgg += ctx	.getString(com.gartaro.legend.R.string.embed_bangDing_info);
						
						GameUtils.showTip(msgg,-1, -1);
					}else {
						GameUtils.showTip(ctx
						.getString(com.gartaro.legend.R.string.embed_kouchu_confirm5)
						.replace(
								"#",
								((EquipHole) items.get(selectedSlot - 1)).price
										+ ""), -1, -1);
						
					}
					
				
					
					// After the version branch, this type 5 path builds and shows the prompt text
					// again on its own.
					String msgg = ctx.getString(
							com.gartaro.legend.R.string.embed_kouchu_confirm5)
							.replace(
									"#",
									((EquipHole) items.get(selectedSlot - 1)).price
											+ "");
					msgg += "<br>";
					msgg += ctx	.getString(com.gartaro.legend.R.string.embed_bangDing_info);
				
					GameUtils.showTip(msgg,-1, -1);
				}

			}
		}
		// OK only raises the flag; onUpdate sends the request with the checkbox value that holds
		// at that time.
		if (NoticePopup.instance.consumeOk()) {
			deductPending = true;
		}
	}

	/**
	 * Draws the panel for the active mode, then the tabs last so that they lie on top.
	 */
	@Override
	public void paint(Graphics g) {
		switch (this.mode) {
		case kMainEquip:
			drawExtras(g);
			break;
		case kStoneContract:
			animateClip(g);
			break;
		case kClip:
			drawKouchuPanel(g);
			break;
		}
		drawButtons(g);
	}

	/**
	 * Mode 0 panel: hole grids, slot icons, the selection star, the titles and the progress bar.
	 */
	public void drawExtras(Graphics g) {
		Context ctx = AppConfig.getContext();
		g.setTextSize(20);
		// Starts at 1, so the equipment slot has no grid under it.
		for (int i = 1; i < slotPositions.length; i++)
			gridAnim.draw(g, coords[0] + slotPositions[i][0], coords[1]
					+ slotPositions[i][1], null);
		// An empty slot shows emptySlotAnim only when equipment is present and the slot's state is
		// not 2.
		for (int i = 0; i < slots.length; i++)
			if (slots[i] != null)
				slots[i].paintAt(g, coords[0], coords[1], null);
			else if ((slots[0] != null) && (slotStates[i] != 2))
				emptySlotAnim.draw(g, coords[0] + slotPositions[i][0],
						coords[1] + slotPositions[i][1], null);
		if (selectedSlot >= 0)
			starAnim.draw(g, coords[0] + slotPositions[selectedSlot][0],
					coords[1] + slotPositions[selectedSlot][1], null);

		// Centres the title horizontally, using half of hitRect's width.
		int x = coords[0] + (hitRect[2] >> 1);
		int y = coords[1] + 12;

		// 镶嵌信息
		g.drawOutlinedText(
				ctx.getString(com.gartaro.legend.R.string.embed_equip_xiangqian),
				x, y, 0xFFFCDB7B, 3);
		g.drawText(ctx.getString(com.gartaro.legend.R.string.embed_equip_info),
				coords[0] + 179, coords[1] + 45, 3);

		// 镶嵌物品
		g.drawText(ctx.getString(com.gartaro.legend.R.string.embed_goods_info),
				coords[0] + 179, coords[1] + 299, 3);

		// 进度条
		g.drawText(ctx.getString(com.gartaro.legend.R.string.embed_complete), coords[0] + 7, coords[1] + 271, 6);
		// Shows the raw tick count (0 to 20) followed by "%".
		g.drawText(progressTicks + "%", coords[0] + 306, coords[1] + 271, 6);
		g.setTextSize(12);
		g.drawText(ctx.getString(com.gartaro.legend.R.string.embed_xiangqian_info), coords[0] + 179, coords[1] + 456, 3);

		// 画进度条框
		g.setColor(0xFF0000FF);
		g.drawFrame(coords[0] + 52, coords[1] + 271 - 5, 250, 10);
		g.setColor(0xFF00FF00);
		// Integer division gives 250 / 20 = 12 pixels per tick, so a full bar is 240 wide inside
		// the 250-wide frame.
		g.drawFrame(coords[0] + 52, coords[1] + 271 - 5, progressTicks
				* (250 / progressMax), 10);
		if (progressRunning) {
			hammerAnim.draw(g, coords[0] + 185, coords[1] + 271, null);
		}
	}

	/**
	 * Mode 1 panel: unlike mode 0, it draws a grid under every slot including the equipment, plus
	 * the punch effect.
	 */
	public void animateClip(Graphics g) {
		Context ctx = AppConfig.getContext();
		g.setTextSize(20);
		for (int i = 0; i < slotPositionsAlt.length; i++) {
			gridAnim.draw(g, coords[0] + slotPositionsAlt[i][0], coords[1]
					+ slotPositionsAlt[i][1], null);
		}
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null)
				slots[i].paintAt(g, coords[0], coords[1], null);
			else if ((slots[0] != null) && (slotStates[i] != 2)) {
				emptySlotAnim.draw(g, coords[0] + slotPositionsAlt[i][0],
						coords[1] + slotPositionsAlt[i][1], null);
			}
		}
		// Once the non-looping effect finishes, it clears the selection so the star moves off the
		// hole that was just opened.
		if (showEffect) {
			punchEffect.draw(g, coords[0] + slotPositionsAlt[lastSlot][0],
					coords[1] + slotPositionsAlt[lastSlot][1], null);
			if (punchEffect.isFinished()) {
				showEffect = false;
				selectedSlot = -1;
			}
		}

		if (selectedSlot >= 0) {
			starAnim.draw(g, coords[0] + slotPositionsAlt[selectedSlot][0],
					coords[1] + slotPositionsAlt[selectedSlot][1], null);
		}

		int x = coords[0] + (hitRect[2] >> 1);
		int y = coords[1] + 12;
		g.drawOutlinedText(
				ctx.getString(com.gartaro.legend.R.string.embed_equip_dakong), x,
				y, 0xFFFCDB7B, 3);

		g.setTextSize(12);
		g.drawText(ctx.getString(com.gartaro.legend.R.string.embed_dakong_info),
				coords[0] + 179, coords[1] + 456, 3);
	}

	/**
	 * Mode 2 panel: same slot drawing as mode 1, plus the price label and the effect text of the
	 * selected hole.
	 */
	public void drawKouchuPanel(Graphics g) {
		Context ctx = AppConfig.getContext();
		g.setTextSize(20);
		for (int i = 0; i < slotPositionsAlt.length; i++) {
			gridAnim.draw(g, coords[0] + slotPositionsAlt[i][0], coords[1]
					+ slotPositionsAlt[i][1], null);
		}
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null)
				slots[i].paintAt(g, coords[0], coords[1], null);
			else if ((slots[0] != null) && (slotStates[i] != 2)) {
				emptySlotAnim.draw(g, coords[0] + slotPositionsAlt[i][0],
						coords[1] + slotPositionsAlt[i][1], null);
			}
		}

		if (selectedSlot >= 0) {
			starAnim.draw(g, coords[0] + slotPositionsAlt[selectedSlot][0],
					coords[1] + slotPositionsAlt[selectedSlot][1], null);
		}

		int x = coords[0] + (hitRect[2] >> 1);
		int y = coords[1] + 12;
		g.drawOutlinedText(
				ctx.getString(com.gartaro.legend.R.string.embed_equip_kouchu), x, y,
				0xFFFCDB7B, 3);
		g.drawText(
				ctx.getString(com.gartaro.legend.R.string.embed_price_info)
						.replace("#", ""), coords[0] + 52, coords[1] + 417, 0x14);
		// The bounds check keeps items.get in range; only a state 3 hole has its effect drawn.
		if ((selectedSlot >= 1) && (selectedSlot <= items.size())
				&& (((EquipHole) items.get(selectedSlot - 1)).state == 3)) {
			int stateX = coords[0] + 185;
			int stateY = coords[1] + 291;
			String effect = ((EquipHole) items.get(selectedSlot - 1)).effect;
			g.drawText(effect == null ? "" : effect, stateX, stateY, 0x03);
		}
	}

	/**
	 * Recomputes the flag for the active mode only. Mode 0 needs the equipment and at least one
	 * state 4 slot. Mode 1 needs the equipment and a selected slot in state 1. Mode 2 needs the
	 * equipment and a selected slot in state 3.
	 */
	public void updateButtonStates() {
		int i;
		switch (mode) {
		case kMainEquip:
			boolean flag = false;
			for (i = 0; i < slotStates.length; i++)
				if (slotStates[i] == 4)
					flag = true;
			if ((slots[0] != null) && (flag)) {
				xiangqianEnabled = true;
			} else {
				xiangqianEnabled = false;
			}
			break;
		case kStoneContract:
			// 如果空位是点击的打孔位置状态，则可以打孔，否则不能
			if ((slots[0] != null) && (selectedSlot >= 0)
					&& (slotStates[selectedSlot] == 1)) {
				dakongEnabled = true;
			} else
				dakongEnabled = false;
			break;
		case kClip:
			if ((slots[0] != null) && (selectedSlot >= 0)
					&& (slotStates[selectedSlot] == 3))
				kouchuEnabled = true;
			else {
				kouchuEnabled = false;
			}
			break;
		}
	}

	/**
	 * True when slot 0 holds an equipment button.
	 */
	public boolean hasMainGoods() {
		return slots[0] != null;
	}

	/**
	 * Lowest slot index whose state is 2, or -1.
	 */
	public int findFullSlot() {
		for (int i = 0; i < slotStates.length; i++) {
			if (slotStates[i] == 2) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Looks up goods.slotIndex in skillMapThree (type 0) or skillMapTwo (type 1) and reports
	 * emptyHoleSize > 0; a missing entry or another type gives false.
	 */
	public boolean hasGain(Goods goods, int type) {
		if (type == 0) {
			if (skillMapThree.get(goods.slotIndex) != null) {
				if (((WashabilityEquipmentMessage) skillMapThree.get(goods.slotIndex)).emptyHoleSize > 0)
					return true;
			}
		} else if (type == 1) {
			if (skillMapTwo.get(goods.slotIndex) != null) {
				if (((WashabilityEquipmentMessage) skillMapTwo.get(goods.slotIndex)).emptyHoleSize > 0)
					return true;
			}
		}

		return false;
	}

	/**
	 * Same lookup as hasGain, testing unopenHoleSize.
	 */
	public boolean hasExtra(Goods goods, int type) {
		if (type == 0) {
			if (skillMapThree.get(goods.slotIndex) != null) {
				if (((WashabilityEquipmentMessage) skillMapThree.get(goods.slotIndex)).unopenHoleSize > 0)
					return true;
			}
		} else if (type == 1) {
			if (skillMapTwo.get(goods.slotIndex) != null) {
				if (((WashabilityEquipmentMessage) skillMapTwo.get(goods.slotIndex)).unopenHoleSize > 0)
					return true;
			}
		}

		return false;
	}

	/**
	 * Same lookup as hasGain, testing inlaidHoleSize.
	 */
	public boolean hasReward(Goods goods, int kind) {
		if (kind == 0) {
			if (skillMapThree.get(goods.slotIndex) != null) {
				if (((WashabilityEquipmentMessage) skillMapThree.get(goods.slotIndex)).inlaidHoleSize > 0)
					return true;
			}
		} else if (kind == 1) {
			if (skillMapTwo.get(goods.slotIndex) != null) {
				if (((WashabilityEquipmentMessage) skillMapTwo.get(goods.slotIndex)).inlaidHoleSize > 0)
					return true;
			}
		}

		return false;
	}

	/**
	 * Clears both maps and refills them by idx, with listTwo going into skillMapThree and
	 * listThree into skillMapTwo; either list may be null.
	 */
	public void setStateMaps(List listThree, List listTwo) {
		skillMapThree.clear();
		skillMapTwo.clear();
		if (listTwo != null) {
			Iterator iterator = listTwo.iterator();
			while (iterator.hasNext()) {
				WashabilityEquipmentMessage skillState = (WashabilityEquipmentMessage) iterator
						.next();
				skillMapThree.put(skillState.idx, skillState);
			}
		}
		if (listThree != null) {
			Iterator iterator = listThree.iterator();
			while (iterator.hasNext()) {
				WashabilityEquipmentMessage skillState = (WashabilityEquipmentMessage) iterator
						.next();
				skillMapTwo.put(skillState.idx, skillState);
			}
		}

	}

	/**
	 * Local clearing only: slots and items are emptied, but slotStates keep their old values and
	 * no request is sent.
	 */
	private void reset() {
		for (int i = 0; i < slots.length; i++) {
			slots[i] = null;
		}
		items.clear();
		clearSlotGoods();
		this.infoLabel.setText3("");
	}

	@Override
	public void onLayout() {

	}

	/**
	 * Detaches and drops the four buttons; the null checks let this run more than once.
	 */
	@Override
	protected void onRelease() {
		if (checkBox != null) {
			checkBox.detach();
			checkBox = null;
		}
		if (confirmButton != null) {
			confirmButton.detach();
			confirmButton = null;
		}
		if (punchButton != null) {
			punchButton.detach();
			punchButton = null;
		}
		if (deductButton != null) {
			deductButton.detach();
			deductButton = null;
		}

	}

	/**
	 * True when the same Goods object, as found by its equals, is placed in any hole.
	 */
	public boolean containsGoods(Goods goods) {
		return slotGoods.values().contains(goods);
	}

	public void setTargetGoods(Goods goods) {
		targetGoods = goods;
	}

	/**
	 * The key is boxed to Short so that removeSlotGoods finds the same entry.
	 */
	public void putSlotGoods(short id, Goods goods) {

		slotGoods.put(Short.valueOf(id), goods);
	}

	public void removeSlotGoods(short id) {

		slotGoods.remove(Short.valueOf(id));
	}

	public void clearSlotGoods() {

		slotGoods.clear();

	}
}

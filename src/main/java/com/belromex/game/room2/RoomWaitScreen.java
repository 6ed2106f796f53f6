/*
 * Runs the room waiting screen, with ten team seats, a chat panel, chat buttons, a text input
 * field and a player context menu. buildUi must run after setRoomState, because it reads the
 * room's two player lists and creates the widgets that onUpdate and paint use without null checks.
 * A tap on a seat or menu item only records a selection or sets a pending flag. The next onUpdate
 * turns that flag into a request through the game controller, so requests are sent from the update
 * pass rather than from touch handling. While the screen is disabled, onUpdate waits six seconds
 * after the last show() and then hides the room and refreshes the room list.
 */
package com.belromex.game.room2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chat.ChatMessage;
import com.belromex.game.chat.ChatPanel;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.friend.PlayerListItem;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.LabelWidget;

/**
 * Room waiting screen showing team slots, ready buttons, chat, and context menu.
 */
public class RoomWaitScreen extends ControlWidget {
	/**
	 * panelX is computed from this value once, when the class loads, so changing slotOffset later
	 * does not move the chat panel.
	 */
	public static short slotOffset = 40;
	/**
	 * With slotOffset at 40 this is 130 - 40 + 15 = 105, passed as the last ChatPanel constructor
	 * argument.
	 */
	private static final short panelX = (short) (130 - slotOffset + 15);
	/**
	 * This is static, so every instance shares one chat panel, and each buildMenuPanel call
	 * replaces it.
	 */
	public static ChatPanel roomMenu = null;
	/**
	 * These are local top-left corners for the thirteen buttons. Indices 0-4 are the team B row,
	 * 5-9 the team A row, 10 is quick chat, 11 is chat and 12 is the input field. The same table
	 * places buttons, hit-tests in findSlotAt and positions player sprites in paint.
	 */
	public static short[][] slotPositions = { { 10, 40 }, { 125, 40 }, { 240, 40 }, { 355, 40 }, { 470, 40 },
			{ 10, 175 }, { 125, 175 }, { 240, 175 }, { 355, 175 }, { 470, 175 }, { 460, 334 }, { 460, 394 }, { 10, 432 } };
	/**
	 * Must be set through setRoomState before buildUi; almost every method dereferences it.
	 */
	private RoomWaitController room; // State reference
	/** Button slots: 0-12 */
	public UiButton slots[] = null;
	boolean initialized = false;

	/**
	 * A single shared animation. onUpdate advances it once per frame, and paint stamps it above
	 * every ready player.
	 */
	private SpritePlayer readyAnim = null;

	/** Player context menu (friend, view, kick) */
	public AList menuList = null;
	/** Slot index within the selected team */
	public byte selectedSlot;
	/** Selected team (1=Team A, 2=Team B) */
	public byte selectedTeam;
	/**
	 * This is 3 when the menu has a third kick entry and 2 otherwise. onUpdate only acts on option
	 * 2 when this is 3.
	 */
	public byte menuType;

	/**
	 * Stamped by show() and compared in onUpdate for the six-second timeout while disabled.
	 */
	private long openTime;

	/**
	 * Set in onTouchSlot when a menu item is hit, and cleared by the next onUpdate, which performs
	 * the chosen option.
	 */
	private boolean pendingAction;

	/**
	 * The menu row index: 0 is friend, 1 is view and 2 is kick, in the order buildListMenu adds
	 * the items.
	 */
	private int pendingOption;

	/**
	 * Set when an empty seat is tapped in an open room. onUpdate then sends sendKickOrToggleGrid
	 * with code 2 for selectedTeam and selectedSlot.
	 */
	private boolean pendingReady;

	/**
	 * Debounces team-switch taps on empty seats; a tap is ignored unless more than 320 ms have
	 * passed since the last accepted one.
	 */
	private long lastToggleTime;

	public RoomWaitScreen(String id, short[] position, short[] size) {
		super(id, position, size);
		consumeUnhandled = true;
	}

	public void setRoomState(RoomWaitController roomState) {
		this.room = roomState;
	}

	/**
	 * All four parts must be built before the first update or paint, since those only guard on
	 * slots being null and then use roomMenu, menuList and readyAnim directly.
	 */
	public void buildUi() {
		buildMenuPanel();
		buildSlots();
		loadReadyAnim();
		buildListMenu();
	}

	public void buildMenuPanel() {
		roomMenu = new ChatPanel(10, 334, (short) 422, panelX);
		roomMenu.setVisible(true);
		roomMenu.setOpen(true);
		// The listener attached here ignores all callbacks, so touches only take effect through
		// roomMenu.onInput in the touch handlers.
		roomMenu.setCallback(new RoomWaitInputListener(this));
	}

	public void buildListMenu(){
		// An open room gets the three-item menu with kick; otherwise only friend and view are
		// offered.
		menuType = (byte) (room.isRoomOpen()?3:2);
		menuList = new AList((byte) 1, 0, (short)0, (short)168, (short)52, menuType);
		menuList.index = 19;
		menuList.setVisible(false);
		menuList.setDrawBackground(true);
		menuList.setBackgroundColor(-16700617);

		// Item order fixes the option indices that onUpdate switches on: friend is 0, view is 1
		// and kick is 2.
		Context serr = AppConfig.getContext();
		LabelWidget allyItem = new LabelWidget(serr.getString(R.string.room_wait_menu_friend));
		allyItem.setWidth((short)168);
		allyItem.setHeight((short)52);
		menuList.getItems().add(allyItem);
		LabelWidget viewItem = new LabelWidget(serr.getString(R.string.room_wait_menu_look));
		viewItem.setWidth((short)168);
		viewItem.setHeight((short)52);
		menuList.getItems().add(viewItem);
		if(menuType == 3){
			LabelWidget closeItem = new LabelWidget(serr.getString(R.string.room_wait_menu_kick));
			closeItem.setWidth((short)168);
			closeItem.setHeight((short)52);
			menuList.getItems().add(closeItem);
		}

	}

	public void loadReadyAnim() {
		ResCache resCache = AppConfig.getResCache();
		readyAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/roomwait_ready.anm"));
		// Only entries with a role get their animations loaded. Entries without one keep
		// engineItems unset and are skipped by onUpdate and paint.
		for (int i = 0; i < room.playerListA.size(); i++) {
			MapEntryList entry = (MapEntryList) room.playerListA.get(i);
			if (entry.role != null) {
				RoomWaitController.loadPlayerAnimations(entry);
			}
		}
		for (int i = 0; i < room.playerListB.size(); i++) {
			MapEntryList entry = (MapEntryList) room.playerListB.get(i);
			if (entry.role != null) {
				RoomWaitController.loadPlayerAnimations(entry);
			}
		}
	}

	/**
	 * Works in two modes. If the buttons already exist, only the ten seats are refreshed.
	 * Otherwise all thirteen buttons are created. In both modes seat visibility follows list size:
	 * with three team B players, seats 0-2 show and 3-4 hide.
	 */
	private void buildSlots() {
		if (slots != null) {
			for (int i = 5; i < 10; i++) {
				int playerIndex = i - 5;
				if (playerIndex < room.playerListA.size()) {
					MapEntryList entry = (MapEntryList) room.playerListA.get(playerIndex);
					slots[i].setVisible(true);
					// A ready value of 2 shows frame 1 and any other value shows frame 0.
					// onTouchSlot later reads frame 0 as the condition to allow a team switch.
					if (entry.ready == 2) {
						slots[i].setFrame(1);
					} else {
						slots[i].setFrame(0);
					}
				} else {
					slots[i].setVisible(false);
				}
			}
			for (int i = 0; i < 5; i++) {
				if (i < room.playerListB.size()) {
					MapEntryList entry = (MapEntryList) room.playerListB.get(i);
					slots[i].setVisible(true);
					if (entry.ready == 2) {
						slots[i].setFrame(1);
					} else {
						slots[i].setFrame(0);
					}
				} else {
					slots[i].setVisible(false);
				}
			}

			return;
		}
		// Seats 0-9 come first, then quick chat (10, starts hidden), chat (11) and the input field
		// (12, starts hidden).
		slots = new UiButton[13];
		Context serr = AppConfig.getContext();
		short coord[] = new short[2];
		// Team B seats use the blue animation and map seat i directly to list index i.
		for (int i = 0; i < 5; i++) {
			coord[0] = slotPositions[i][0];
			coord[1] = slotPositions[i][1];
			slots[i] = new UiButton("", "ui_game/roomwait_blue_team.anm", coord);
			slots[i].setFrameFixed(true);
			slots[i].setTouchListener(new RoomWaitCellListener(this));
			if (i < room.playerListB.size()) {
				MapEntryList entry = (MapEntryList) room.playerListB.get(i);
				if (entry.ready == 2) {
					slots[i].setFrame(1);
				} else {
					slots[i].setFrame(0);
				}
			} else {
				slots[i].setVisible(false);
			}
		}
		// Team A seats use the red animation, and seat i maps to list index i - 5.
		for (int i = 5; i < 10; i++) {
			coord[0] = slotPositions[i][0];
			coord[1] = slotPositions[i][1];
			slots[i] = new UiButton("", "ui_game/roomwait_red_team.anm", coord);
			slots[i].setFrameFixed(true);
			slots[i].setTouchListener(new EmptyTouchListenerA(this));
			int playerIndex = i - 5;
			if (playerIndex < room.playerListA.size()) {
				MapEntryList entry = (MapEntryList) room.playerListA.get(playerIndex);
				if (entry.ready == 2) {
					slots[i].setFrame(1);
				} else {
					slots[i].setFrame(0);
				}
			} else {
				slots[i].setVisible(false);
			}
		}
		coord[0] = slotPositions[10][0];
		coord[1] = slotPositions[10][1];
		slots[10] = new UiButton(serr.getString(R.string.room_wait_fast_chat), "", coord);
		slots[10].setTextSize(18);
		// While hidden, taps on it return early in onTouchSlot before reaching the button.
		slots[10].setVisible(false);
		slots[10].setTextColor(-7829368);
		slots[10].setTouchListener(new EmptyTouchListenerB(this));
		WidgetManager.getInstance().registerWidget(slots[10]);

		coord[0] = slotPositions[11][0];
		coord[1] = slotPositions[11][1];
		slots[11] = new UiButton(serr.getString(R.string.room_wait_chat), "", coord);
		slots[11].setTextSize(18);
		slots[11].setTouchListener(new ChatPressListener(this));
		WidgetManager.getInstance().registerWidget(slots[11]);

		coord[0] = slotPositions[12][0];
		coord[1] = slotPositions[12][1];
		slots[12] = new UiButton("", "ui_game/input.anm", coord);
		String msgTxt = serr.getString(R.string.msg_context);
		// The tag starts as the placeholder string. sendPendingChat chooses how to send based on
		// the tag's type and resets it to this string afterwards.
		slots[12].setTag(msgTxt);
		GameUtils.updateTextColor(slots[12], R.string.msg_context);
		slots[12].setVisible(false);

		slots[12].setTextSize(18);
		slots[12].setTouchListener(new ChatHoldListener(this));

	}

	@Override
	protected boolean onChildTouch(short x, short y, int event) {
		boolean consumed = false;
		if (!visible) {
			return consumed;
		}
		if (event == 2) {
			consumed = onTouchPanel(x, y, event);
		} else if (event == 0) {
			consumed = onTouchMenu(x, y, event);
		} else if (event == 1) {
			consumed = onTouchSlot(x, y, event);
		}

		return consumed;
	}

	@Override
	protected void onUpdate() {
		// shown from the tap, built when the room's seats arrive (-3003)
		if (!visible || slots == null) {
			return;
		}
		// Nothing else is updated while disabled, so pending taps and animations wait until the
		// screen is re-enabled.
		if (disabled) {
			// Stop waiting once the screen has been locked for six seconds
			if(System.currentTimeMillis()-openTime>6*1000){
 				// Marks the room as hidden and in game. Page 0 of the room list is requested and
 				// the panels refreshed only if a room list controller exists.
 				room.hide();
 				room.inGame = true;
 				if(room.scene.roomListController != null){
 					GameController.getInstance().sendRequest.sendRequestRoomList(0);
 					room.scene.roomListController.refreshPanels();
 				}
 			}
			return;
		}
		// Hidden buttons are skipped, so the hidden quick chat and input field do not animate.
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].isVisible()) {
				slots[i].update();
			}
		}
		// When the input field confirms entered text, it is sent right away.
		if(GameUtils.confirmTextInput(slots[12], R.string.msg_context)){
			sendPendingChat();
		}
		// Layer 0 is assumed non-null whenever engineItems exists; layers 1 and 2 are optional.
		// The same rule holds for team A below and in paint.
		for (int i = 0; i < room.playerListB.size(); i++) {
			MapEntryList entry = (MapEntryList) room.playerListB.get(i);
			if (entry.engineItems != null) {
				entry.engineItems[0].play();
				entry.engineItems[0].update();
				if (entry.engineItems[1] != null) {
					entry.engineItems[1].play();
					entry.engineItems[1].update();
				}
				if (entry.engineItems[2] != null) {
					entry.engineItems[2].play();
					entry.engineItems[2].update();
				}
			}
		}
		for (int i = 0; i < room.playerListA.size(); i++) {
			MapEntryList entry = (MapEntryList) room.playerListA.get(i);
			if (entry.engineItems != null) {
				entry.engineItems[0].play();
				entry.engineItems[0].update();
				if (entry.engineItems[1] != null) {
					entry.engineItems[1].play();
					entry.engineItems[1].update();
				}
				if (entry.engineItems[2] != null) {
					entry.engineItems[2].play();
					entry.engineItems[2].update();
				}
			}
		}
		// selectedSlot holds the entry's location but is used here as a list index. This relies on
		// the entry at that list position having that location.
		if (pendingAction) {
			pendingAction = false;
			MapEntryList entry = null;
			if (selectedTeam == 1) {
				entry = (MapEntryList) room.playerListA.get(selectedSlot);
			} else {
				entry = (MapEntryList) room.playerListB.get(selectedSlot);
			}
			if (entry.role != null) {
				long targetId = entry.role.roleBase.roleId;
				String targetName = entry.role.roleBase.name;
				// In the three-item menu, option 2 kicks the selected seat with code 1. In the
				// two-item menu, only options 0 and 1 do anything.
				if (menuType == 3) {
					if (pendingOption ==0) {
						GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)0, (byte)0, targetId, "");
					} else if (pendingOption == 1) {
						sendWhisper(targetId, targetName, entry.itemInfo);
					}else if (pendingOption == 2) {
						GameController.getInstance().sendRequest.sendKickOrToggleGrid((byte) 1, selectedTeam,
								selectedSlot);
					}
				}else{
					if (pendingOption ==0) {
						GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)0, (byte)0, targetId, "");
					} else if (pendingOption == 1) {
						sendWhisper(targetId, targetName, entry.itemInfo);
					}
				}
			}
			// The menu closes after any chosen option, including when the entry has no role and
			// nothing was sent.
			menuList.setVisible(false);
		}
		if (pendingReady) {
			pendingReady = false;
			GameController.getInstance().sendRequest.sendKickOrToggleGrid((byte) 2,selectedTeam, selectedSlot);
		}
		// Advanced here once per frame, shared by every ready player drawn in paint.
		menuList.update();
		roomMenu.update();
		readyAnim.play();
	}

	@Override
	public void paint(Graphics graphics) {
		// Buttons are drawn at the screen's coords offset, since slotPositions and widget origins
		// are local.
		if (!visible || slots == null) {
			return;
		}
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].isVisible()) {
				slots[i].paintAt(graphics, coords[0], coords[1], null);
			}
		}
		int titleX = coords[0] + 291 + 6;
		int titleY = coords[1] - 5;
		// The title sits at coords[0] + 297 and 5 pixels above the screen's top edge.
		graphics.drawOutlinedText(AppConfig.getContext().getString(R.string.room_wait_title), titleX, titleY, -205957, 17);
		graphics.setTextSize(14.0f);
		// Team B entries index slotPositions by location directly; team A entries below add 5. An
		// entry with engineItems must also have a role, since its role is dereferenced here.
		for (int i = 0; i < room.playerListB.size(); i++) {
			MapEntryList entry = (MapEntryList) room.playerListB.get(i);
			if (entry.engineItems != null) {
				graphics.setColor(-205957);
				if (entry.role.roleBase.roleId == room.roomInfo.creatorId) {
					int ownerX = coords[0] + slotPositions[entry.location][0];
					int ownerY = coords[1] + slotPositions[entry.location][1];
					graphics.drawText(AppConfig.getContext().getString(R.string.room_wait_master), ownerX, ownerY, 20);
				}
				// The foot point is the bottom center of the 90 by 125 seat box. For example,
				// location 2 gives seat (240, 40), so the foot is at (285, 165) plus coords.
				int footX = coords[0] + slotPositions[entry.location][0] + 45;
				int footY = coords[1] + slotPositions[entry.location][1] + 125;
				entry.engineItems[0].draw(graphics, footX, footY - 22, null);
				if (entry.engineItems[1] != null) {
					entry.engineItems[1].draw(graphics, footX, footY - 22, null);
				}
				if (entry.engineItems[2] != null) {
					entry.engineItems[2].draw(graphics, footX, footY - 22, null);
				}
				if (entry.role.roleBase.title != null) {
					graphics.setColor(-256);
					graphics.drawText(entry.role.roleBase.title, footX, footY - 20, 17);
				}
				graphics.setColor(-1);
				graphics.drawText(entry.role.roleBase.name, footX, footY, 17);
				// The room creator gets the owner label but never the ready animation in team B.
				// The team A loop below has no such exclusion.
				if (entry.ready == 1 && entry.role.roleBase.roleId != room.roomInfo.creatorId) {
					readyAnim.draw(graphics, footX, footY - 62, null);
				}
			}
		}
		for (int i = 0; i < room.playerListA.size(); i++) {
			MapEntryList entry = (MapEntryList) room.playerListA.get(i);
			if (entry.engineItems != null) {
				graphics.setColor(-205957);
				if (entry.role.roleBase.roleId == room.roomInfo.creatorId) {
					int ownerX = coords[0] + slotPositions[entry.location + 5][0];
					int ownerY = coords[1] + slotPositions[entry.location + 5][1];
					graphics.drawText(AppConfig.getContext().getString(R.string.room_wait_master), ownerX, ownerY, 20);
				}
				int footX = coords[0] + slotPositions[entry.location + 5][0] + 45;
				int footY = coords[1] + slotPositions[entry.location + 5][1] + 125;
				entry.engineItems[0].draw(graphics, footX, footY-22, null);
				if (entry.engineItems[1] != null) {
					entry.engineItems[1].draw(graphics, footX, footY-22, null);
				}
				if (entry.engineItems[2] != null) {
					entry.engineItems[2].draw(graphics, footX, footY-22, null);
				}
				if (entry.role.roleBase.title != null ) {
					graphics.setColor(-256);
					// Team A draws the title at -16 and the name at +4 from the foot, while team B
					// uses -20 and 0.
					graphics.drawText(entry.role.roleBase.title, footX, footY-16, 17);// 帮派信息
				}
				graphics.setColor(-1);
				graphics.drawText(entry.role.roleBase.name, footX, footY+4, 17);
				if (entry.ready == 1) {
					readyAnim.draw(graphics, footX, footY-62, null);
				}
			}
		}
		if (menuList.isVisible()) {
			menuList.paintAt(graphics, coords[0], coords[1], null);
		}
		roomMenu.paintAt(graphics, coords[0], coords[1], null);

	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	protected void onRelease() {
		// Every button is detached and the array nulled, which makes onUpdate and paint return
		// early afterwards. The static roomMenu is left in place.
		if (slots != null) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] != null) {
					slots[i].detach();
					slots[i] = null;
				}
			}
			slots = null;
		}
		if (readyAnim != null) {
			readyAnim.dispose();
			readyAnim = null;
		}
		if (menuList != null) {
			menuList.detach();
			menuList = null;
		}
	}

	@Override
	public void show() {
		// Re-enables the screen and restarts the six-second disabled timeout from now.
		setVisible(true);
		selected = true;
		setDisabled(false);
		openTime = System.currentTimeMillis();
	}

	/**
	 * Routes a touch to the menu list, the chat panel, or the slot buttons.
	 */
	private boolean onTouchMenu(short x, short y, int type) {
		// Outside the screen, the touch counts as consumed unless it lands on room.listPanel, so
		// only that panel receives touches beyond this screen.
		boolean consumed = false;
		if (!containsPoint(x, y)) {
			if (room.listPanel == null || !room.listPanel.containsPoint(x, y)) {
				consumed = true;
			}
		} else {
			consumed = true;
			boolean menuConsumed = false;
			short localX = (short) (x - coords[0]);
			short localY = (short) (y - coords[1]);

			// Priority order is the visible menu, then the chat panel if the point is inside it,
			// then the first button whose onInput accepts the touch. Coordinates are made local
			// first.
			if (menuList.isVisible()) {
				menuConsumed = menuList.onInput(localX, localY, type);
			}

			if (!menuConsumed) {
				if (isInPanel(localX, localY)) {
					menuConsumed = roomMenu.onInput(localX, localY, type);
				}
			}

			if (!menuConsumed) {
				for (UiButton btn : slots) {
					if (btn != null && btn.onInput(localX, localY, type)) {
						break;
					}
				}
			}
		}
		return consumed;
	}

	/**
	 * Routes the same way as onTouchMenu, for event code 2.
	 */
	private boolean onTouchPanel(short x, short y, int type) {
		boolean consumed = false;
		if (!containsPoint(x, y)) {
			if (room.listPanel == null || !room.listPanel.containsPoint(x, y)) {
				consumed = true;
			}
		} else {
			consumed = true;
			boolean menuConsumed = false;
			short localX = (short) (x - coords[0]);
			short localY = (short) (y - coords[1]);

			if (menuList.isVisible()) {
				menuConsumed = menuList.onInput(localX, localY, type);
			}

			if (!menuConsumed) {
				if (isInPanel(localX, localY)) {
					menuConsumed = roomMenu.onInput(localX, localY, type);
				}
			}

			if (!menuConsumed) {
				for (UiButton btn : slots) {
					if (btn != null && btn.onInput(localX, localY, type)) {
						break;
					}
				}
			}
		}
		return consumed;
	}
	/** Routes a touch to the menu list, the chat panel, or the slot under it. Slot layout:
	 * team B/A (0-9), fast chat (10), chat (11), input field (12).*/
	private boolean onTouchSlot(short x, short y, int type) {
		boolean consumed = false;
		if (!containsPoint(x, y)) {
			if (room.listPanel == null || !room.listPanel.containsPoint(x, y)) {
				consumed = true;
			}
		} else {
			consumed = true;
			short localX = (short) (x - coords[0]);
			short localY = (short) (y - coords[1]);
			// While the menu is open, every touch inside the screen goes to it. A hit on a valid
			// row only records the option; onUpdate acts on it on the next frame.
			if (menuList.isVisible()) {
				boolean hit = menuList.onInput(localX, localY, type);
				int index = menuList.getHoverIndex();
				if(index>= 0 && hit ){
					pendingAction = true;
					pendingOption = index;
				}

			} else if (isInPanel(localX, localY)) {
				roomMenu.onInput(localX, localY, type);
			} else {
				// For example, a local tap at (130, 60) falls in seat 1's box (125-215, 40-165),
				// so idx is 1.
				byte idx = findSlotAt(localX, localY);
				if (idx != -1) {
					if (idx == 10) {// quick chat
						if (!slots[idx].isVisible()) {
							return consumed;
						}
					} else if (idx == 11) {
						// The chat and input buttons get their listener's onDrag hook with local
						// coordinates before the regular onInput call below.
						slots[idx].getTouchListener().onDrag(localX, localY);
					} else if (idx == 12) {
						slots[idx].getTouchListener().onDrag(localX, localY);
					}
					slots[idx].onInput(localX, localY, type);
					// For team B seats, an occupied seat belonging to another player opens the
					// menu at that seat and records team 2 and the entry's location. The player's
					// own seat does nothing.
					if (idx < 5) {
						boolean foundEntry = false;
						for (int i = 0; i < room.playerListB.size(); i++) {
							MapEntryList entry = (MapEntryList) room.playerListB.get(i);
							if (entry.location == idx && entry.role != null) {
								foundEntry = true;
								long entryId = entry.role.roleBase.roleId;

								if (!room.scene.isMyRole(entryId)) {
									selectedTeam = 2;
									selectedSlot = entry.location;
									menuList.setVisible(true);
									menuList.setOrigin((int) slotPositions[idx][0], (int) slotPositions[idx][1]);
								}
								break;
							}
						}
						// For an empty seat in an open room, a ready toggle is queued. In a closed
						// room, a ready list panel blocks the change with a message. Otherwise a
						// debounced tap on a frame-0 seat asks to switch to team 2, but only if
						// the local player is not already in team B.
						if (!foundEntry) {
							if (room.isRoomOpen()) {
								pendingReady = true;
								selectedTeam = 2;
								selectedSlot = idx;
							} else {
								if(room.listPanel !=null &&room.listPanel.ready ){
									GameUtils.showMessage(R.string.pvp_ready_unchange);
								}else{
									if(System.currentTimeMillis()- lastToggleTime > 320){
										boolean isOwner = slots[idx].getFrame() == 0;
										if(isOwner){
											boolean isMember = false;
											for (int i = 0; i < room.playerListB.size(); i++) {
												MapEntryList ent = (MapEntryList) room.playerListB.get(i);
												if (ent.role != null) {
													long ownerId = ent.role.roleBase.roleId;
													if (room.scene.isMyRole(ownerId)) {
														isMember = true;
														break;
													}
												}
											}
											if(!isMember){
												room.loaded = true;
												GameController.getInstance().sendRequest.sendSwitchTeam((byte) 2);
											}
										}
										lastToggleTime = System.currentTimeMillis();
									}
								}
							}
						}
					} else if (idx < 10) {
						// Mirrors the team B branch with list index idx - 5 and team code 1.
						boolean foundEntry = false;
						for (int i = 0; i < room.playerListA.size(); i++) {
							MapEntryList entry = (MapEntryList) room.playerListA.get(i);
							if (entry.location + 5 == idx && entry.role != null) {
								foundEntry = true;
								long entryId = entry.role.roleBase.roleId;
								if (!room.scene.isMyRole(entryId)) {
									selectedTeam = 1;
									selectedSlot = entry.location;
									menuList.setVisible(true);
									menuList.setOrigin((int) slotPositions[idx][0], (int) slotPositions[idx][1]);
								}
								break;
							}
						}
						if (!foundEntry) {
							if (room.isRoomOpen()) {
								pendingReady = true;
								selectedTeam = 1;
								selectedSlot = (byte) (idx - 5);
							} else {
								if(room.listPanel !=null &&room.listPanel.ready ){
									GameUtils.showMessage(R.string.pvp_ready_unchange);
								}else{
									if(System.currentTimeMillis()- lastToggleTime > 320){
										boolean isOwner = slots[idx].getFrame() == 0;
										if(isOwner){
											boolean isMember = false;
											for (int i = 0; i < room.playerListA.size(); i++) {
												MapEntryList ent = (MapEntryList) room.playerListA.get(i);
												if (ent.role != null) {
													long ownerId = ent.role.roleBase.roleId;
													if (room.scene.isMyRole(ownerId)) {
														isMember = true;
														break;
													}
												}
											}
											if(!isMember){
												room.loaded = true;
												GameController.getInstance().sendRequest.sendSwitchTeam((byte)1);
											}
										}
										lastToggleTime = System.currentTimeMillis();
									}
								}
							}
						}
					}
				}
			}
		}
		return consumed;
	}

	/**
	 * A null tag sends the text on channel 2. A ChatMessage or PlayerListItem tag sends on channel
	 * 0 with the message timestamp or the player id. Any other tag sends nothing. Nothing is sent
	 * while the text still equals the placeholder.
	 */
	private void sendPendingChat() {
		String text = slots[12].getText();
		if (slots[12].getTag() == null) {
			if (!text.equals(AppConfig.getContext().getString(R.string.msg_context))) {
				GameController.getInstance().sendRequest.sendChat((byte) 2, text, -9999L);
				slots[12].setTag(AppConfig.getContext().getString(R.string.msg_context));
				GameUtils.updateTextColor(slots[12], R.string.msg_context);
			}
		} else {
			// Takes the text starting two characters past where the talkto string first appears.
			String name = text.substring(text.indexOf(AppConfig.getContext().getString(R.string.talkto)) + 2, text.length());
			if (!slots[12].getText().equals(AppConfig.getContext().getString(R.string.msg_context))) {
				if (slots[12].getTag() instanceof ChatMessage) {
					ChatMessage msg = (ChatMessage) slots[12].getTag();
					GameController.getInstance().sendRequest.sendChat((byte) 0, name, msg.getTimestamp());
				} else if (slots[12].getTag() instanceof PlayerListItem) {
					PlayerListItem entry = (PlayerListItem) slots[12].getTag();
					GameController.getInstance().sendRequest.sendChat((byte) 0, name, entry.getPlayer().playerId);
				}
			}
			if (!slots[12].getText().equals(AppConfig.getContext().getString(R.string.msg_context))) {
				slots[12].setTag(AppConfig.getContext().getString(R.string.msg_context));
				GameUtils.updateTextColor(slots[12], R.string.msg_context);
			}
		}

	}

	/**
	 * Returns the first index whose inclusive box contains the point, or -1 if none does. Seats
	 * are 90 by 125, slot 12 is 390 by 390, and slots 10 and 11 are 108 by 60. At y = 394, both 10
	 * and 11 match, and 10 wins because it is checked first.
	 */
	public byte findSlotAt(short x, short y) {
		for (int i = 0; i < slotPositions.length; i++) {
			if (i < 10) {
				if (x >= slotPositions[i][0] && x <= slotPositions[i][0] + 90 && y >= slotPositions[i][1] && y <= slotPositions[i][1] + 125) {
					return (byte) i;
				}
			} else if (i == 12) {
				if (x >= slotPositions[i][0] && x <= slotPositions[i][0] + 390 && y >= slotPositions[i][1] && y <= slotPositions[i][1] + 390) {
					return (byte) i;
				}
			} else {
				if (x >= slotPositions[i][0] && x <= slotPositions[i][0] + 108 && y >= slotPositions[i][1] && y <= slotPositions[i][1] + 60) {
					return (byte) i;
				}
			}
		}
		return (byte) -1;
	}

	/**
	 * The bounds are inclusive from roomMenu's origin, with x limited by getListHeight and y by
	 * getListWidth.
	 */
	private boolean isInPanel(short x, short y) {
		return x >= roomMenu.origin[0] && x <= roomMenu.origin[0] + roomMenu.getListHeight() && y >= roomMenu.origin[1]
				&& y <= roomMenu.origin[1] + roomMenu.getListWidth();
	}

	/** 显示踢人选项 */
	public void showKickOption() {
		// Appends a kick row and sets the span to three rows. Each call adds another row, so
		// calling it on a menu that already has kick produces a duplicate entry.
		Context serr = AppConfig.getContext();
		LabelWidget closeItem = new LabelWidget(serr.getString(R.string.room_wait_menu_kick));
		closeItem.setWidth((short)168);
		closeItem.setHeight((short)52);
		menuList.getItems().add(closeItem);
		menuType = (byte) 3;
		menuList.setVisibleSpan((short) menuType);
	}

	@Override
	public void onLayout() {
		// 300 + 225 + 58 gives a width of 583, with a height of 475.
		width = 300 + 225 + 58;
		height = 475;
	}

	private void sendWhisper(long targetId, String name, ItemDescription item) {
		// Disables the attribute detail window, opens it with the target's name and item
		// description, then requests that player's equipment by id.
		GameController.getInstance().gameScene.attributeDetailWindow.setDisabled(true);
		GameController.getInstance().gameScene.attributeDetailWindow.open(name,item);
		GameController.getInstance().sendRequest.sendViewEquipment(targetId);
	}
}

/*
 * Runs a side panel of four vertically stacked buttons (search, quick join, create, join) for the
 * room list screen; the first two are built greyed and hidden. Touches are routed by action code,
 * and an action-1 touch on a button records its index as a pending action that the next onUpdate
 * carries out. Create opens the room wait view and sends a create-room request. Join checks the
 * host list's selected room before sending an enter request. setHost must be called before touches
 * or updates reach isInsideList or applyPendingAction, because both dereference host.
 */
package com.belromex.game.room2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

/** 战场流程面板 */
public class RoomMenu extends ControlWidget {
	
	public UiButton[] buttons = null;
	public short[][] buttonBounds = null;
	public int pendingIndex = -1;
	private RoomListController host = null;
	protected boolean pendingAction;
	protected long lastRoomId = -1;
	
	/**
	 * Fills buttonBounds before createButtons, which reads it for button coordinates.
	 */
	public RoomMenu(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		
		// 布局按钮的显示位置
		this.buttonBounds = new short[4/*数量*/][2];
		// With one column, h is always 0, so every x is 7 and the rows fall at y 63, 166, 269 and
		// 372.
		for (int count = 0; count < buttonBounds.length; count++) {
			int v = count / 1/*列数*/;
			int h = count % 1;
			buttonBounds[count][0] = (short) (7 + h * 194/*控件宽度*/);
			buttonBounds[count][1] = (short) (63 + v * 103/*行间距*/);
		}
		this.buttons = new UiButton[buttonBounds.length];
		this.createButtons();
		this.consumeUnhandled = true;
	}
	
	public void setHost(RoomListController host) {
		this.host = host;
	}
	
	private static final int[] LABEL_IDS = {
        R.string.room_search,
        R.string.room_join_fast,
        R.string.room_create,
        R.string.room_join};
	
	/**
	 * Buttons take their order and positions from LABEL_IDS, so index 2 is create and index 3 is
	 * join, the two cases applyPendingAction handles.
	 */
	public void createButtons() {
		final Context active = AppConfig.getContext();
		final short[] coords = new short[2];
		for(int count = 0; count < LABEL_IDS.length; count++) {
			coords[0] = this.buttonBounds[count][0];
			coords[1] = this.buttonBounds[count][1];
			this.buttons[count] = new UiButton(active.getString(LABEL_IDS[count]), "ui_game/button_l_m.anm", coords);
			this.buttons[count].setTextSize(24);
			// Search and quick join are registered but hidden; buttonIndexAt ignores visibility,
			// so touching their area still records index 0 or 1, which applyPendingAction drops
			// through default.
			if(LABEL_IDS[count] == R.string.room_search
					|| LABEL_IDS[count] == R.string.room_join_fast) {
				this.buttons[count].setTextColor(0xff888888);
				this.buttons[count].setVisible(false);
			}
			this.buttons[count].setTouchListener(new RoomMenuListener(this));
			WidgetManager.getInstance().registerWidget(this.buttons[count]);
		}
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		// Returns false for touches that land on the host's list panel; those touches are left
		// unconsumed.
		boolean out = false;
		if (!visible) {
			return out;
		}
		if (action == 2) {
			out = this.handleButtonTouch(x, y, action);
		} else if (action == 0) {
			out = this.handleDirectTouch(x, y, action);
		} else if (action == 1) {
			out = this.handleMenuTouch(x, y, action);
		}

		return out;
	}

	@Override
	protected void onUpdate() {
		if(!this.visible){
			return;
		}
		for (int i = 0; i < this.buttons.length; i++) {
			if (this.buttons[i] != null && this.buttons[i].isVisible()) {
				this.buttons[i].update();
			}
		}
		this.applyPendingAction();
	}
	
	/**
	 * Runs from onUpdate, after a touch, and then clears the pending state for every index,
	 * including ones that do nothing.
	 */
	public void applyPendingAction() {
		if (!this.pendingAction) {
			return;
		}
		switch(this.pendingIndex) {
		case 3:
			// Reads the selection from the host's left panel; a null selection skips the join but
			// still clears the pending state.
			final BattleRoom selectedRoom = host.leftPanel.selectedRoom;
			GameController game = GameController.getInstance();
			if (selectedRoom != null) {
				// A second join on the same room id does nothing; the id is recorded only when an
				// enter request is sent, and cleared when the menu is shown again.
				if(this.lastRoomId != selectedRoom.battleId){
					// A full room or one with state 1 only shows a notice, leaving lastRoomId
					// unset so a later tap can retry.
					if (selectedRoom.currPlayerNumber >= selectedRoom.maxPlayerNumber) {
						game.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.pvp_room_full));
					} else if (selectedRoom.state==1) {//state=1：游戏开始
						game.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.pvp_room_startting));
					} else {
						host.hidePanels();
						host.active = true;
						host.scene.roomWaitController.roomInfo = selectedRoom/*BattleRoom*/;
						host.scene.roomWaitController.release();
						host.scene.roomWaitController.show();
						game.sendRequest.sendEnterRoom(selectedRoom.battleId);
						lastRoomId = selectedRoom.battleId;
					}
				}
			}
			break;
		case 2:
			this.host.hidePanels();
			this.host.active = true;
			GameController.getInstance().gameScene.roomWaitController.roomInfo = null;
			GameController.getInstance().gameScene.roomWaitController.release();
			GameController.getInstance().gameScene.roomWaitController.show();
			GameController.getInstance().sendRequest.sendCreateRoom();
			break;
		default:
			break;
		}
		this.pendingIndex = -1;
		this.pendingAction = false;
	} 

	@Override
	public void paint(final Graphics g) {
		if (!this.visible) {
			return;
		}
		for (int i = 0; i < this.buttons.length; i++) {
			if (this.buttons[i] != null && this.buttons[i].isVisible()) {
				this.buttons[i].paintAt(g, this.coords[0], this.coords[1], null);
			}
		}
	}

	@Override
	protected void onReset() {
		this.pendingIndex = -1;
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	protected void onRelease() {
		if (this.buttons != null) {
			for (int i = 0; i < this.buttons.length; i++) {
				if (this.buttons[i] != null) {
					this.buttons[i].detach();
					this.buttons[i] = null;
				}
			}
			this.buttons = null;
		}
		this.buttonBounds = null;
	}

	@Override
	public void show() {
		this.lastRoomId = -1;
		setVisible(true);
		this.selected = true;
		setDisabled(false);
	}
	
	/**
	 * Coordinates are made relative to the panel's coords before hit testing, matching
	 * buttonBounds, which are panel-relative.
	 */
	private boolean handleDirectTouch(short x, short y, int action) {
		boolean flag = false;
		if (!this.containsPoint(x, y)) {
			if (!this.isInsideList(x, y)) {
				flag = true;
			}
			
			return flag;
		} else {
			int relX = x - this.coords[0];
			int relY = y - this.coords[1];
			byte index = this.buttonIndexAt((short) relX, (short) relY);
			if (index >= 0 && index < this.buttons.length && this.buttons[index] != null) {
				this.buttons[index].onInput((short) relX, (short) relY, action);
			}

			flag = true;
			return flag;
		}
	}

	/**
	 * Consumes the touch unless it falls outside this panel and on the list.
	 */
	private boolean handleButtonTouch(short x, short y, int action) {
		return this.containsPoint(x, y) || !this.isInsideList(x, y);
	}

	private boolean handleMenuTouch(short x, short y, int action) {
		boolean flag = false;
		if (!this.containsPoint(x, y)) {
			if (!this.isInsideList(x, y)) {
				flag = true;
			}

			return flag;
		} else {
			int relX = x - this.coords[0];
			int relY = y - this.coords[1];
			byte index = this.buttonIndexAt((short) relX, (short) relY);
			if (index >= 0 && index < this.buttons.length && this.buttons[index] != null) {
				this.buttons[index].onInput((short) relX, (short) relY, action);
				this.pendingAction = true;
				this.pendingIndex = index;
			}

			flag = true;
			return flag;
		}
	}

	/**
	 * A point matches a button if x is within [bx, bx+194] and y within [by-21, by+82]; the first
	 * match wins. Example: relX 50, relY 145 fits button 0 (42..145) and button 1 (145..248), and
	 * returns 0.
	 */
	public byte buttonIndexAt(final short x, final short y) {
		int count=0;
		for(count=0; count < this.buttonBounds.length; count=(byte)count) {
			if (x >= this.buttonBounds[count][0] - 0/*水平采样偏移量*/ && x <= this.buttonBounds[count][0] + 194/*控件宽度*/ + 0/*水平采样偏移量*/ && y >= this.buttonBounds[count][1] - 21/*垂直采样偏移量*/ && y <= this.buttonBounds[count][1] + 61/*控件高度*/ + 21/*垂直采样偏移量*/) {
				return (byte)count;
			}
			++count;
		}

		return (byte) -1;
	}
	
	@Override
	public void onLayout() {
		// Fixed size covers the buttons: they span x 7 to 201 and end at y 433.
		this.width = 204;
		this.height = 475;
	}
	
	protected boolean isInsideList(final short x, final short y) {
		// Returns false when the host has no left panel, so touches outside the menu are then
		// consumed.
		return this.host.leftPanel != null && this.host.leftPanel.containsPoint(x, y);
	}
	
}

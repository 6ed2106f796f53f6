/*
 * Right half of the room wait view. It builds a ready/leave pair for a member or a start/leave
 * pair for the creator (per isRoomOpen), routes touches to them, and paints the room name, icon,
 * player count and a ready countdown. Button listeners only set flags on this panel, and onUpdate
 * turns those flags into server requests and state changes. The controller supplies the room data
 * and both player lists, so setController and refreshButtons must run before input, update or
 * paint reach the buttons.
 */
package com.belromex.game.room2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.Iterator;

public class RoomWaitPanel extends ControlWidget {
	
	private RoomWaitController controller;
	
	/** 离开房间状态 */
	byte startRequested;
	/** 开始游戏按钮 */
	private UiButton startButton = null;
	/** 准备/取消按钮 */
	public UiButton readyButton = null;
	/** 离开按钮 */
	private UiButton leaveButton = null;
	/** 房间图标 */
	private Image roomIcon = null;
	/** 两个按钮的位置 */
	public static final short[][] twoButtonPositions = {
		{43, 315},
		{43, 368}
	};
	/** 三个按钮的位置 */
	public static final short[][] threeButtonPositions = {
		{43, 315},
		{43, 368},
		{43, 421}
	};
	
	/**
	 * Raised by ReadyToggleListener; onUpdate sends the ready request, refreshes the label and
	 * lowers it.
	 */
	boolean readyChanged;
	/**
	 * 0 idle, 1 set by TeamCheckListener after allPlayersReady passed, 2 request sent and
	 * rechecked in onUpdate.
	 */
	byte teamState;
	private byte pendingState;
	/**
	 * Start of the ready countdown, or -1 when none runs; onUpdate clears it after 3000 ms.
	 */
	long countdownStart = -1;
	/**
	 * When allPlayersReady was last rechecked while teamState is 2.
	 */
	private long lastTick;
	public boolean ready;

	public RoomWaitPanel(String resourcePath, short[] coords, short[] bounds) {
		super(resourcePath, coords, bounds);
		consumeUnhandled = true;
	}

	/**
	 * 刷新按钮
	 */
	public void refreshButtons() {
		if(controller.isRoomOpen()) {
			buildStartButtons();
		}else {
			buildReadyButtons();
		}
		try {
			// The icon is loaded once and kept until onRelease; a failed load leaves it null and
			// paint skips it.
			if (roomIcon == null) {
				roomIcon = AppConfig.getResCache().loadTexture(
						AppState.getResLocation() + "img/" + "wangchengshuian" + ".png");
			}
		} catch (Exception e) {
			// 图标加载失败时不显示图标
		}
	}
	
	/**
	 * 创建准备按钮
	 */
	public void buildReadyButtons() {
		// Detaching the previous buttons first means a switch between the two sets leaves no stale
		// button.
		disposeButtons();
		Context context = AppConfig.getContext();
		// 准备按钮
		UiButton readyButton = this.readyButton = new UiButton(context.getString(R.string.room_wait_button_ready),
				"ui_game/login_button_bg_2.anm", twoButtonPositions[0]);
		readyButton.setTouchListener(new ReadyToggleListener(this));
		// 离开按钮
		UiButton leaveButton = this.leaveButton = new UiButton(context.getString(R.string.room_wait_button_leave),
				"ui_game/login_button_bg.anm", twoButtonPositions[1]);
		// StartGameListener only sets startRequested to 1, which onUpdate turns into leaving the
		// room.
		leaveButton.setTouchListener(new StartGameListener(this));
		WidgetManager.getInstance().registerWidget(leaveButton);
	}

	/**
	 * 创建开始按钮
	 */
	public void buildStartButtons() {
		// Uses the second and third of the three slots and leaves the top one empty.
		disposeButtons();
		Context context = AppConfig.getContext();
		// 开始按钮
		UiButton startButton = this.startButton = new UiButton(context.getString(R.string.room_wait_button_game),
				"ui_game/login_button_bg_2.anm", threeButtonPositions[1]);
		startButton.setTouchListener(new TeamCheckListener(this));
		// 离开按钮
		UiButton leaveButton = this.leaveButton = new UiButton(context.getString(R.string.room_wait_button_leave),
				"ui_game/login_button_bg.anm", threeButtonPositions[2]);
		leaveButton.setTouchListener(new StartGameButtonListener(this));
		
		WidgetManager.getInstance().registerWidget(leaveButton);
	}
	
	public void setController(RoomWaitController controller) {
		this.controller = controller;
	}

	@Override
	protected boolean onChildTouch(short x, short y, int event) {
		boolean result = false;
		// A hidden panel never consumes touches. Event codes 2, 0 and 1 go to dispatchers with
		// identical bodies, and any other code returns false.
		if (!visible) {
			return result;
		}
		if(event==2) {
			result = dispatchStartTouch(x, y, event);
		}else if(event==0) {
			result = dispatchReadyTouch(x, y, event);
		}else if(event == 1) {
			result = dispatchLeaveTouch(x, y, event);
		}
		return result;
	}
	
	private boolean dispatchReadyTouch(short x, short y, int event) {
		boolean result = false;
		// Outside this panel the touch is consumed unless it lands on the left panel, where
		// returning false lets that panel take it.
		if (!containsPoint(x, y)) {
			if ((this.controller.readyPanel == null) || (!this.controller.readyPanel.containsPoint(x, y))) {
				result = true;
			}
			return result;
		}
		// Panel-local coordinates: with the panel at (829, 122), a touch at (872, 437) becomes
		// (43, 315), the first two-button position.
		short localX = (short) (x - coords[0]);
		short localY = (short) (y - coords[1]);
		// The primary button sees the touch first and the leave button only if it was not
		// consumed. Any touch inside the panel returns true.
		if(this.controller.isRoomOpen()) {
			if(startButton!=null) {
				result = startButton.onInput(localX, localY, event);
			}
			if(!result) {
				this.leaveButton.onInput(localX, localY, event);
			}
		}else {
			if(readyButton!=null) {
				result = readyButton.onInput(localX, localY, event);
			}
			if(!result) {
				this.leaveButton.onInput(localX, localY, event);
			}
		}
		return true;
	}

	/**
	 * Same handling as dispatchReadyTouch.
	 */
	private boolean dispatchStartTouch(short x, short y, int event) {
		boolean result = false;
		if (!containsPoint(x, y)) {
			if ((this.controller.readyPanel == null) || (!this.controller.readyPanel.containsPoint(x, y))) {
				result = true;
			}
			return result;
		}
		short localX = (short) (x - coords[0]);
		short localY = (short) (y - coords[1]);
		if(this.controller.isRoomOpen()) {
			if(startButton!=null) {
				result = startButton.onInput(localX, localY, event);
			}
			if(!result) {
				this.leaveButton.onInput(localX, localY, event);
			}
		}else {
			if(readyButton!=null) {
				result = readyButton.onInput(localX, localY, event);
			}
			if(!result) {
				this.leaveButton.onInput(localX, localY, event);
			}
		}
		return true;
	}
	
	/**
	 * Same handling as dispatchReadyTouch.
	 */
	private boolean dispatchLeaveTouch(short x, short y, int event) {
		boolean result = false;
		if (!containsPoint(x, y)) {
			if ((this.controller.readyPanel == null) || (!this.controller.readyPanel.containsPoint(x, y))) {
				result = true;
			}
			return result;
		}
		short localX = (short) (x - coords[0]);
		short localY = (short) (y - coords[1]);
		if(this.controller.isRoomOpen()) {
			if(startButton!=null) {
				result = startButton.onInput(localX, localY, event);
			}
			if(!result) {
				this.leaveButton.onInput(localX, localY, event);
			}
		}else {
			if(readyButton!=null) {
				result = readyButton.onInput(localX, localY, event);
			}
			if(!result) {
				this.leaveButton.onInput(localX, localY, event);
			}
		}
		return true;
	}
	@Override
	protected void onUpdate() {
		// Nothing below runs while the panel is hidden or disabled, including clearing the
		// countdown.
		// shown from the tap, built when the room's seats arrive (-3003)
		if (!visible || disabled || leaveButton == null) {
			return;
		}
		// 动画更新
		if(controller.isRoomOpen()) {
			if((teamState != 2) && (allPlayersReady())) {
				if(startButton!=null) {
					startButton.update();
				}
			}
			this.leaveButton.update();
		}else {
			if(!ready) {
				if(readyButton!=null) {
					readyButton.update();
				}
			}
			this.leaveButton.update();
		}
		
		// 倒计时结束
		if(countdownStart!=-1&&(System.currentTimeMillis()-countdownStart>=3000))
		countdownStart = -1;
		
		// Sends a ready request with value 1, restarts the button animation and updates the label;
		// the flag drops even without a button.
		if (readyChanged) {
			if (readyButton != null) {
				(GameController.getInstance().sendRequest).sendReady((byte) 1);
				readyButton.getAnimation().reset();
				refreshReadyLabel();
			}
			readyChanged = false;
		}
		
		// State 1 sends the request once and moves to 2; with no start button it falls back to 0.
		if (teamState == 1) {
			if (startButton != null) {
				(GameController.getInstance().sendRequest).sendReady((byte) 1);
				startButton.getAnimation().reset();
				lastTick = System.currentTimeMillis();
				teamState = 2;
			} else {
				teamState = 0;
			}
		}
		
		// After more than 1024 ms the team is rechecked. If someone is no longer ready, state
		// returns to 0, the only state in which TeamCheckListener accepts a new press.
		if (teamState == 2) {
			if (startButton != null) {
				if (System.currentTimeMillis() - lastTick > 1024L) {
					if (!allPlayersReady()) {
						teamState = 0;
						startButton.getAnimation().reset();
					}
					lastTick = System.currentTimeMillis();
				}
			} else {
				teamState = 0;
			}
		}
		
		// Runs the leave sequence once: leave-room and room-list page 0 requests, hide this view,
		// mark inGame, refresh the room list. State 2 then blocks repeats until show resets it.
		if (startRequested == 1) {
			(GameController.getInstance().sendRequest).sendLeaveRoom();
			(GameController.getInstance().sendRequest).sendRequestRoomList(0);
			controller.scene.isActive = true;
			// 关闭房间等待界面
			controller.hide();
			controller.inGame = true;
			controller.scene.roomListController.refreshPanels();
			startRequested = 2;
		}
		
		if (pendingState == 1) {
			pendingState = 2;
		}
	}

	@Override
	public void paint(Graphics g) {
		// Nothing is painted until the buttons exist; the text below also needs
		// controller.roomInfo to be set.
		if (!visible || leaveButton == null) {
			return;
		}
		if(this.controller.isRoomOpen()) {
			if(startButton!=null) {
				startButton.paintAt(g, coords[0], coords[1], null);
			}
			this.leaveButton.paintAt(g, coords[0], coords[1], null);
		}else {
			if(readyButton!=null) {
				readyButton.paintAt(g, coords[0], coords[1], null);
			}
			this.leaveButton.paintAt(g, coords[0], coords[1], null);
			
			if(countdownStart!=-1) {
				g.setColor(-1);
				g.setTextSize(16f);
				// Whole seconds left: 1500 ms in, 3 - 1500 / 1000 = 2, drawn as (2) three pixels
				// right of the ready button and centred on its height.
				long second = 3-(System.currentTimeMillis()-countdownStart)/1000;
	        	short[] outRange = readyButton.getBounds();
	        	String sln = "("+second+")";
	        	int rightX = coords[0] + readyButton.coords[0] +3;
	    		int rightY = coords[1] + readyButton.coords[1];
	        	g.drawText(sln, rightX, rightY + (outRange[3] - outRange[1] >> 1), 6);
			}
		}
		g.setTextSize(16f);
		Context context = AppConfig.getContext();
		int leftX = coords[0] + 102;
		int leftY = coords[1] + 20;
		g.setColor(-1);
		String rn = context.getString(R.string.room_wait_room_id) + controller.roomInfo.creatorName;
		g.drawText(rn, leftX, leftY, 17);
		if (this.roomIcon != null) {
			leftX = coords[0] + 102;
			leftY = coords[1] + 62;
			g.drawImage(this.roomIcon, leftX, leftY, 17);
		}
		int rightX = coords[0] + 35;
		int rightY = coords[1] + 198;
		String s = context.getString(R.string.room_count) + "：";
		g.drawText(s + controller.roomInfo.maxPlayerNumber, rightX, rightY, 20);
	}

	@Override
	public void dragTo(short x, short y) {
		
	}

	@Override
	protected void onRelease() {
		// Releasing the icon and nulling it lets a later refreshButtons load it again.
		disposeButtons();
		if(roomIcon!=null) {
			roomIcon.release();
			roomIcon = null;
		}
	}

	/**
	 * 显示
	 */
	@Override
	public void show() {
		// Clears the ready and request state so a reopened room starts idle; countdownStart and
		// the built buttons are left as they are.
		setVisible(true);
		this.selected = true;
		this.setDisabled(false);
		readyChanged = false;
		ready = false;
		teamState = 0;
		startRequested = 0;
		pendingState = 0;
		refreshReadyLabel();
	}

	@Override
	public void onLayout() {
		width = 204;
		height = 475;
	}
	
	final boolean allPlayersReady() {
		// Walks playerListB, then playerListA. Entries without a role are skipped, and the creator
		// is counted but never checked. Any other entry whose ready is not 1 makes the result
		// false.
		boolean allReady = false;
		Iterator iterator = this.controller.playerListB.iterator();
		int count = 0;
		while (iterator.hasNext()) {
			MapEntryList mapEntry = (MapEntryList) iterator.next();
			if (mapEntry.role == null) {
				continue;
			}
			if (mapEntry.role.roleBase.roleId == this.controller.roomInfo.creatorId) {
				count++;
			} else {
				count++;
				if (mapEntry.ready != 1) {
					allReady = false;
					break;
				}
			}
			allReady = true;
		}
		// Each list needs at least one counted entry: the creator alone in B plus one ready member
		// in A gives true, while an empty A leaves count 0 and gives false.
		if (count == 0) {
			allReady = false;
		}
		
		if (allReady) {
			iterator = this.controller.playerListA.iterator();
			count = 0;
			while (iterator.hasNext()) {
				MapEntryList entry = (MapEntryList) iterator.next();
				if (entry.role == null) {
					continue;
				}
				if (entry.role.roleBase.roleId == this.controller.roomInfo.creatorId) {
					count++;
				} else {
					count++;
					if (entry.ready != 1) {
						allReady = false;
						break;
					}
				}
				allReady = true;
			}
		}
		
		if (count == 0) {
			allReady = false;
		}
		return allReady;
	}
	
	public void setReady() {
		// Needs readyButton to exist; restarts its animation and switches the label to the unready
		// text.
		ready = true;
		readyButton.getAnimation().reset();
		refreshReadyLabel();
	}

	public void clearReady() {
		ready = false;
		refreshReadyLabel();
	}

	/** 非房主时刷新准备按钮文本：准备/取消准备 */
	private void refreshReadyLabel() {
		if (readyButton != null) {
			if (!controller.isRoomOpen()) {
				if (ready) {
					readyButton.setText(AppConfig.getContext().getString(R.string.room_wait_button_unready));
				} else {
					readyButton.setText(AppConfig.getContext().getString(R.string.room_wait_button_ready));
				}
			}
		}
	}

	private void disposeButtons() {
		// Nulling leaveButton is what makes onUpdate and paint skip their work until the buttons
		// are rebuilt.
		if (readyButton != null) {
			readyButton.detach();
			readyButton = null;
		}
		if (startButton != null) {
			startButton.detach();
			startButton = null;
		}
		if (leaveButton != null) {
			leaveButton.detach();
			leaveButton = null;
		}
	}
}

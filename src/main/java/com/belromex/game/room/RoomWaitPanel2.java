/*
 * Draws and drives the room waiting panel: two buttons (ready or start in slot 0, leave in slot
 * 1), the room id, a map image and the member count. loadRoomView picks the start set when
 * room.hasRoom() is true and the ready set otherwise. The button listeners only set fields (ready,
 * readyDirty, countdownStep, startStep), and onUpdate, run each frame, turns those fields into
 * requests through GameController and advances or clears them. readyTime holds a three-second lock
 * after turning ready, shown as a countdown in paint. setRoom must be called before update, paint
 * or touch handling, since all of them read the room controller.
 */
package com.belromex.game.room;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.utils.ErrorLogger;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class RoomWaitPanel2 extends ControlWidget {
	/**
	 * Two-element coordinate pairs passed to UiButton, slot 0 for the ready or start button and
	 * slot 1 for the leave button; both button sets reuse them.
	 */
	public static final short[][] buttonBounds = { { 43, 315 }, { 43, 368 } };
	private RoomWaitController room;
	private UiButton readyButton = null;
	private UiButton leaveButton = null;
	/**
	 * Set by ReadyToggleListener; onUpdate sends a ready request, refreshes the label and clears
	 * it.
	 */
	boolean readyDirty;
	boolean ready;
	/**
	 * Leave state: 0 idle, 1 requested by a leave listener, 2 handled by onUpdate; show() resets
	 * it to 0.
	 */
	byte startStep;
	/**
	 * Start state: 0 idle, 1 requested by TeamStartListener, 2 request sent and the team rechecked
	 * about every 1024 ms.
	 */
	byte countdownStep;
	private long countdownStart;
	/**
	 * Time in ms when the player last turned ready, or -1 when no three-second lock is running.
	 */
	long readyTime = -1L;
	private Image mapImage = null;

	public RoomWaitPanel2(String name, short[] position, short[] size) {
		super(name, position, size);
		this.consumeUnhandled = true;
	}

	/**
	 * Picks the button set by room.hasRoom(), then loads the map image once; a load failure is
	 * only logged, and paint then skips the image.
	 */
	public void loadRoomView() {
		if (this.room.hasRoom())
			buildStartButtons();
		else {
			buildReadyButtons();
		}
		try {
			if (this.mapImage == null) {
				this.mapImage = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "wangchengshuian" + ".png");
			}
		} catch (Throwable e) {
			if (ErrorLogger.enabled) {
				ErrorLogger.getInstance().logThrowable(e);
			}
		}
	}

	/**
	 * Detaches any earlier buttons first so switching sets leaves no old button attached; slot 0
	 * toggles ready and slot 1 leaves.
	 */
	public void buildReadyButtons() {
		if (this.readyButton != null) {
			this.readyButton.detach();
			this.readyButton = null;
		}
		if (this.leaveButton != null) {
			this.leaveButton.detach();
			this.leaveButton = null;
		}
		Context ctx = AppConfig.getContext();

		this.readyButton = new UiButton(ctx.getString(R.string.room_wait_button_ready), "ui_game/login_button_bg_2.anm", buttonBounds[0]);
		this.readyButton.setTouchListener(new ReadyToggleListener(this));
		this.leaveButton = new UiButton(ctx.getString(R.string.room_wait_button_leave), "ui_game/login_button_bg.anm", buttonBounds[1]);
		this.leaveButton.setTouchListener(new ExitRoomListener(this));

		WidgetManager.getInstance().registerWidget(this.leaveButton);
	}

	/**
	 * Same layout as buildReadyButtons, but slot 0 starts the game through TeamStartListener and
	 * slot 1 leaves through StartGameListener.
	 */
	public void buildStartButtons() {
		if (this.readyButton != null) {
			this.readyButton.detach();
			this.readyButton = null;
		}
		if (this.leaveButton != null) {
			this.leaveButton.detach();
			this.leaveButton = null;
		}
		Context ctx = AppConfig.getContext();

		this.readyButton = new UiButton(ctx.getString(R.string.room_wait_button_game), "ui_game/login_button_bg_2.anm", buttonBounds[0]);
		this.readyButton.setTouchListener(new TeamStartListener(this));
		this.leaveButton = new UiButton(ctx.getString(R.string.room_wait_button_leave), "ui_game/login_button_bg.anm", buttonBounds[1]);
		this.leaveButton.setTouchListener(new StartGameListener(this));

		WidgetManager.getInstance().registerWidget(this.leaveButton);
	}

	public void setRoom(RoomWaitController room) {
		this.room = room;
	}

	/**
	 * Routes touch types 2, 0 and 1 to three area handlers whose bodies are identical; any other
	 * type, or a hidden panel, leaves the touch unconsumed.
	 */
	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		boolean consumed = false;
		if (this.visible) {
			if (type == 2) {
				consumed = touchLeaveArea(x, y, type);
			} else if (type == 0) {
				consumed = touchReadyArea(x, y, type);
			} else if (type == 1) {
				consumed = touchGameArea(x, y, type);
			}
		}
		return consumed;
	}

	@Override
	protected void onUpdate() {
		// shown from the tap, built when the room's seats arrive (-3051)
		if (this.visible && !this.disabled && this.readyButton != null && this.room.roomInfo != null) {
			// With a room, the start button updates only while no start request is pending (step
			// 2) and isTeamFull() holds.
			if (this.room.hasRoom()) {
				if ((this.countdownStep != 2) && (isTeamFull())) {
					this.readyButton.update();
				}
				this.leaveButton.update();
			} else {
				// Otherwise the ready button stops updating once the player is ready.
				if (!this.ready) {
					this.readyButton.update();
				}
				this.leaveButton.update();
			}
			// Ends the lock; e.g. ready at t=10000 clears at the first update with t>=13000, after
			// which ReadyToggleListener accepts drags again.
			if ((this.readyTime != -1L) && (System.currentTimeMillis() - this.readyTime >= 3000L)) {
				this.readyTime = -1L;
			}
			// Sends the request ReadyToggleListener queued and relabels the button from ready;
			// readyDirty is cleared even when there is no button.
			if (this.readyDirty) {
				if (this.readyButton != null) {
					GameController.getInstance().sendRequest.sendReady((byte) 1);
					this.readyButton.getAnimation().reset();
					refreshReadyButton();
				}
				this.readyDirty = false;
			}
			// Sends the start request once and moves to step 2, or falls back to idle when there
			// is no button.
			if (this.countdownStep == 1) {
				if (this.readyButton != null) {
					GameController.getInstance().sendRequest.sendReady((byte) 1);
					this.readyButton.getAnimation().reset();
					this.countdownStep = 2;
				} else {
					this.countdownStep = 0;
				}
			}
			// countdownStart is not set on entering step 2, so the first recheck comes on the next
			// update; after that, if the team is no longer full, the step returns to 0 so the
			// start button updates again.
			if ((this.countdownStep == 2) && (System.currentTimeMillis() - this.countdownStart > 1024L)) {
				if (!isTeamFull()) {
					this.countdownStep = 0;
					this.readyButton.getAnimation().reset();
				}
				this.countdownStart = System.currentTimeMillis();
			}
			// Asks to leave and for room list page 0, hides the room panels and opens the room
			// list; step 2 stops it repeating until show() resets it.
			if (this.startStep == 1) {
				GameController.getInstance().sendRequest.sendLeaveRoom();
				GameController.getInstance().sendRequest.sendRequestRoomList(0);
				this.room.hidePanels();
				this.room.timedOut = true;
				this.room.scene.roomListManager.open();
				this.startStep = 2;
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// Draws nothing until the buttons exist and room info has arrived.
		if (!this.visible || this.readyButton == null || this.room.roomInfo == null)
			return;
		this.readyButton.paintAt(g, this.coords[0], this.coords[1], null);
		this.leaveButton.paintAt(g, this.coords[0], this.coords[1], null);
		// Countdown beside the ready button: remain = 3 minus whole seconds since readyTime, e.g.
		// 1400 ms elapsed gives "(2)", offset down by half of bd[3] - bd[1].
		if ((!this.room.hasRoom()) && (this.readyTime != -1L)) {
			g.setColor(-1);
			g.setTextSize(16.0F);
			long delta = (System.currentTimeMillis() - this.readyTime) / 1000L;
			long remain = 3L - delta;
			short[] bd = this.readyButton.getBounds();
			String text = "(" + remain + ")";
			int x = this.coords[0] + this.readyButton.coords[0] + 3;
			int y = this.coords[1] + this.readyButton.coords[1];
			g.drawText(text, x, y + (bd[3] - bd[1] >> 1), 6);
		}
		Context ctx = AppConfig.getContext();

		g.setColor(-1);
		int x = this.coords[0] + 102;
		int y = this.coords[1] + 20;
		// Room id line, with the map image below it, both at x = panel left + 102.
		StringBuffer stringBuffer = new StringBuffer(ctx.getString(R.string.room_wait_room_id));
		stringBuffer.append(room.roomInfo.battleId);
		g.drawText(stringBuffer.toString(), x, y, 17);
		// Emptied so the member-count line can reuse the same buffer.
		stringBuffer.setLength(0);

		if (this.mapImage != null) {
			x = this.coords[0] + 102;
			y = this.coords[1] + 62;
			g.drawImage(this.mapImage, x, y, 17);
		}

		x = this.coords[0] + 35;
		y = this.coords[1] + 198;
		g.drawText(stringBuffer.append(ctx.getString(R.string.room_count)).append("：").append(this.room.elements.size()).toString(), x, y, 20);
	}

	/**
	 * Detaches both buttons and releases the map image; loadRoomView would load the image again
	 * because it checks for null.
	 */
	@Override
	protected void onRelease() {
		if (this.readyButton != null) {
			this.readyButton.detach();
			this.readyButton = null;
		}
		if (this.leaveButton != null) {
			this.leaveButton.detach();
			this.leaveButton = null;
		}
		if (this.mapImage != null) {
			this.mapImage.release();
			this.mapImage = null;
		}
	}

	/**
	 * Clears the ready, start and leave state for a new showing; readyTime is not touched, so a
	 * running lock carries over.
	 */
	@Override
	public void show() {
		setVisible(true);
		this.selected = true;
		setDisabled(false);
		this.readyDirty = false;
		this.ready = false;
		this.countdownStep = 0;
		this.startStep = 0;
		refreshReadyButton();
	}

	@Override
	public void dragTo(short x, short y) {
	}

	/**
	 * Inside the panel, converts to panel-local coordinates and offers the touch to slot 0, then
	 * slot 1 if declined; outside, the touch is consumed unless it lands on room.leftPanel.
	 */
	private boolean touchReadyArea(short x, short y, int type) {
		boolean consumed = false;
		if (!containsPoint(x, y)) {
			if ((this.room.leftPanel != null) && (this.room.leftPanel.containsPoint(x, y))) {
				consumed = false;
			} else {
				consumed = true;
			}
		} else {
			consumed = true;
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			if (!this.readyButton.onInput(x, y, type)) {
				this.leaveButton.onInput(x, y, type);
			}
		}
		return consumed;
	}

	/**
	 * Same logic as touchReadyArea.
	 */
	private boolean touchLeaveArea(short x, short y, int type) {
		boolean consumed = false;
		if (!containsPoint(x, y)) {
			if ((this.room.leftPanel != null) && (this.room.leftPanel.containsPoint(x, y))) {
				consumed = false;
			} else {
				consumed = true;
			}
		} else {
			consumed = true;
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			if (!this.readyButton.onInput(x, y, type)) {
				this.leaveButton.onInput(x, y, type);
			}
		}
		return consumed;
	}

	/**
	 * Same logic as touchReadyArea.
	 */
	private boolean touchGameArea(short x, short y, int type) {
		boolean consumed = false;
		if (!containsPoint(x, y)) {
			if ((this.room.leftPanel != null) && (this.room.leftPanel.containsPoint(x, y))) {
				consumed = false;
			} else {
				consumed = true;
			}
		} else {
			consumed = true;
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			if (!this.readyButton.onInput(x, y, type)) {
				this.leaveButton.onInput(x, y, type);
			}
		}
		return consumed;
	}

	@Override
	public void onLayout() {
		this.width = 204;
		this.height = 475;
	}

	// True when at least one other member is in the room and all of them are ready.
	final boolean isTeamFull() {
		// Null-role members and the creator are counted as exempt; e.g. creator plus two ready
		// members gives 1 < 3, true; creator alone gives 1 < 1, false; an empty list gives 0 < 0,
		// false.
		int count = 0;
		for (Object item : room.elements) {
			MapEntryList element = (MapEntryList) item;
			if (element.role == null) {
				count++;
			} else if (element.role.roleBase.roleId == room.roomInfo.creatorId) {
				count++;
			} else if (element.ready != 1) {
				return false;
			}
		}
		return count < room.elements.size();
	}

	/**
	 * Restarts the button animation, so readyButton must already exist.
	 */
	public void setReady() {
		this.ready = true;
		this.readyButton.getAnimation().reset();
		refreshReadyButton();
	}

	public void setNotReady() {
		this.ready = false;
		refreshReadyButton();
	}

	/**
	 * Only the ready set's label follows the ready flag; when hasRoom() holds, the start label is
	 * kept.
	 */
	private void refreshReadyButton() {
		if ((this.readyButton != null) && (!this.room.hasRoom())) {
			Context ctx = AppConfig.getContext();
			if (this.ready)
				this.readyButton.setText(ctx.getString(R.string.room_wait_button_unready));
			else
				this.readyButton.setText(ctx.getString(R.string.room_wait_button_ready));
		}
	}
}

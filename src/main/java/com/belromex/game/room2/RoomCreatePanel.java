/*
 * Lets the player build a room request from the shared RoomState, writing every choice into
 * state.levelRange. The room entry comes from the state's items, and the mode, player count and
 * time come from that entry's lists. Touches only record choices or flags, and onUpdate applies
 * them on the next frame. There, pendingSelect loads a room entry and pendingAction opens a list.
 * createStep and submitStep send the create-room or room-list request once, and confirmRequested
 * toggles the level panel. mainList is rebuilt only when listMode differs from lastListMode.
 */
package com.belromex.game.room2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BagMessage;
import com.belromex.game.client.element.ItemMessageBase;
import com.belromex.game.client.element.SkillMessage;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.panel.LabelWidget;

import java.util.ArrayList;

@Deprecated
public class RoomCreatePanel extends ControlWidget {
	/**
	 * Index 3 is the room name field, 4 the mode, 5 the time, 6 the player counts and 7 a second
	 * room name display. The touch handlers call every slot without a null check.
	 */
	public UiButton[] buttons = null;
	private String title = null;
	/**
	 * Lists the room entries of state.items; a choice is applied on the next update through
	 * pendingSelect.
	 */
	private AList sideList = null;
	private Image portrait = null;
	private RoomState state;
	private BagMessage roomEntry = null;
	private SkillMessage selectedMap = null;
	private AList mainList = null;
	private byte createStep;
	private byte submitStep;
	/**
	 * Which content mainList holds: 0 modes, 1 player counts, 2 times; it also decides how
	 * handleListTouch reads a chosen index.
	 */
	private byte listMode;
	/**
	 * Content mode mainList was last filled for; -1 forces the next list-building call to rebuild.
	 */
	private byte lastListMode = -1;
	/**
	 * 1 opens the mode list, 2 the time list, 3 the player count list and 4 the room list; -1
	 * means nothing is pending.
	 */
	private byte pendingAction = -1;
	private boolean confirmRequested;
	private boolean pendingSelect;
	private int selectedIndex;
	/**
	 * Offsets from the panel's coords; rows 9 to 12 place the four labels and row 8 the map
	 * preview.
	 */
	public static short[][] buttonPositions = new short[][] { { 21, 430 },
			{ 143, 430 }, { 265, 430 }, { 149, 37 }, { 149, 102 },
			{ 270, 102 }, { 149, 167 }, { 149, 232 }, { 169, 295 }, { 32, 52 },
			{ 32, 116 }, { 32, 180 }, { 32, 244 } };

	/**
	 * Adds one 256x52 text row to mainList.
	 */
	private void loadSprite(String text) {
		LabelWidget label = new LabelWidget(text);
		label.setWidth((short) 256);
		label.setHeight((short) 52);
		this.mainList.getItems().add(label);
	}

	/**
	 * Does nothing while listMode equals lastListMode, so reopening the same list keeps its rows,
	 * origin and hover index.
	 */
	private void showMapList(ArrayList modes) {
		if (this.listMode != this.lastListMode) {
			this.mainList.setOrigin(71, 107);
			this.lastListMode = this.listMode;
			this.mainList.setHoverIndex(-1);
			this.mainList.getItems().clear();

			for (int idx = 0; idx < modes.size(); ++idx) {
				SkillMessage mode = (SkillMessage) modes.get(idx);
				this.loadSprite(mode.name);
			}
		}

	}

	private void showRoleList(ArrayList roles) {
		if (this.listMode != this.lastListMode) {
			this.mainList.setOrigin(71, 107);
			this.lastListMode = this.listMode;
			this.mainList.setHoverIndex(-1);
			this.mainList.getItems().clear();

			for (int idx = 0; idx < roles.size(); ++idx) {
				ItemMessageBase role = (ItemMessageBase) roles.get(idx);
				// Each row reads like 3 V 3, the same text setStateListener builds.
				this.loadSprite(role.leftCount + " V" + " " + role.rightCount);
			}
		}

	}

	private void showTimeList(byte[] times) {
		if (this.listMode != this.lastListMode) {
			this.mainList.setOrigin(71, 107);
			this.lastListMode = this.listMode;
			this.mainList.setHoverIndex(-1);
			this.mainList.getItems().clear();
			// Needs selectedMap, which supplies the unit. One buffer is reused and cleared after
			// each row, so values 3 and 5 give two rows, each a number followed by the unit text.
			String unit = this.formatTimeUnit(this.selectedMap.unit);
			StringBuffer buffer = new StringBuffer();
			byte[] values = times;
			int count = times.length;

			for (int idx = 0; idx < count; ++idx) {
				byte value = values[idx];
				buffer.append(value);
				buffer.append(unit);
				this.loadSprite(buffer.toString());
				buffer.setLength(0);
			}
		}

	}

	/**
	 * Needs a room entry whose skillList and itemList each hold at least one element. The first of
	 * each becomes the default mode and player count, and the mode's first param becomes the
	 * default time. Resetting lastListMode makes the next opened list rebuild from the new entry.
	 */
	private void applyRoomSelection() {
		this.buttons[3].setText(this.roomEntry.name);
		this.state.levelRange.text = this.roomEntry.name;
		GameUtils.updateTextColor(this.buttons[3],
				R.string.room_create_input_room);
		this.selectedMap = (SkillMessage) this.roomEntry.skillList.get(0);
		this.lastListMode = -1;
		this.buttons[4].setText(this.selectedMap.name);
		byte time = this.selectedMap.params[0];
		this.buttons[5].setText(this.formatNumberWithUnit(time));
		ItemMessageBase role = (ItemMessageBase) this.roomEntry.itemList.get(0);
		this.buttons[6].setText(this.setStateListener(role));
		this.buttons[7].setText(this.roomEntry.name);
		// levelRange carries the request: height the room id, x the mode id, y the time, width the
		// player count id.
		this.state.levelRange.height = this.roomEntry.id;
		this.state.levelRange.x = this.selectedMap.id;
		this.state.levelRange.y = time;
		this.state.levelRange.width = role.id;
		this.loadPreview();
	}

	public RoomCreatePanel(String resource, short[] position, short[] margins) {
		super(resource, position, margins);
		this.title = AppConfig.getContext().getString(R.string.room_create);
		this.consumeUnhandled = true;
		this.state = GameController.getInstance().gameScene.roomState;
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		boolean handled = false;
		if (this.visible) {
			if (action == 2) {
				handled = this.handleRelease(x, y, action);
			} else if (action == 0) {
				handled = this.handlePress(x, y, action);
			} else if (action == 1) {
				handled = this.handleListTouch(x, y, action);
			}
		}

		return handled;
	}

	@Override
	protected void onUpdate() {
		if (this.visible) {
			for (int idx = 0; idx < this.buttons.length; ++idx) {
				if (this.buttons[idx] != null && this.buttons[idx].isVisible()) {
					this.buttons[idx].update();
				}
			}

			// A create request is checked before sending. With player level 30, a maximum level of
			// 41 is refused and 40 accepted, and a minimum below 10 is refused. Refusal resets the
			// step to 0; success moves it to 2 so the request goes out only once.
			if (this.createStep == 1) {
				if (this.state.levelRange.fontSize > this.state.scene.playerRole
						.getLevel() + 10) {
					GameController
							.getInstance()
							.noticeWindow
							.loadSprite(AppConfig.getContext().getString(R.string.room_create_notice_levelupper));
					this.createStep = 0;
				} else if (this.state.levelRange.lineSpacing < 10) {
					GameController
							.getInstance()
							.noticeWindow
							.loadSprite(AppConfig.getContext().getString(R.string.room_create_notice_levellower));
					this.createStep = 0;
				} else {
					this.state.refresh();
					this.state.modified = true;
					// Clearing roomInfo before release and show makes the wait controller start
					// without the previous room's data.
					this.state.scene.roomWaitController.roomInfo = null;
					this.state.scene.roomWaitController.release();
					this.state.scene.roomWaitController.show();
					GameController.getInstance().sendRequest.sendCreateRoom();
					this.createStep = 2;
				}
			}

			// Like createStep, this moves to step 2 after one pass. It hides both panels,
			// refreshes the room list panels and requests the list with argument 0.
			if (this.submitStep == 1) {
				this.state.refresh();
				this.state.modified = true;
				this.state.scene.roomListController.refreshPanels();
				GameController.getInstance().sendRequest.sendRequestRoomList(0);
				this.submitStep = 2;
			}

			if (this.confirmRequested) {
				this.confirmRequested = false;
				if (this.state.levelPanel.isVisible()) {
					this.state.levelPanel.setVisible(false);
				} else {
					this.state.levelPanel.show();
				}
			}

			// Each case runs once and resets pendingAction; case 2 needs selectedMap, and cases 1
			// and 3 need roomEntry.
			switch (this.pendingAction) {
			case 1:
				this.listMode = 0;
				this.showMapList(this.roomEntry.skillList);
				this.mainList.setVisible(true);
				this.pendingAction = -1;
				break;
			case 2:
				this.listMode = 2;
				this.showTimeList(this.selectedMap.params);
				this.mainList.setVisible(true);
				this.pendingAction = -1;
				break;
			case 3:
				this.listMode = 1;
				this.showRoleList(this.roomEntry.itemList);
				this.mainList.setVisible(true);
				this.pendingAction = -1;
				break;
			case 4:
				this.sideList.setVisible(true);
				this.pendingAction = -1;
			}

			// The room choice recorded by handleListTouch is applied here, not in the touch
			// handler.
			if (this.pendingSelect) {
				this.roomEntry = (BagMessage) this.state.items
						.get(this.selectedIndex);
				this.applyRoomSelection();
				this.sideList.setVisible(false);
				this.pendingSelect = false;
			}

			this.sideList.update();
			this.mainList.update();
			// A confirmed room name replaces the name taken from the room entry.
			if (GameUtils.confirmTextInput(this.buttons[3],
					R.string.room_create_input_room)) {
				GameUtils.updateTextColor(this.buttons[3],
						R.string.room_create_input_room);
				this.state.levelRange.text = this.buttons[3].getText();
			}

		}
	}

	@Override
	public void paint(Graphics g) {
		if (this.visible) {
			for (int idx = 0; idx < this.buttons.length; ++idx) {
				if (this.buttons[idx] != null
						&& this.buttons[idx].isVisible()) {
					this.buttons[idx].paintAt(g, this.coords[0],
							this.coords[1], null);
				}
			}

			int x = this.coords[0] + 199 + 7;
			int y = this.coords[1] - 5;
			int color = -205957;
			g.drawOutlinedText(this.title, x, y, color, 17);
			Context context = AppConfig.getContext();
			int anchor = 20;
			g.setTextSize(24.0F);
			x = this.coords[0] + buttonPositions[9][0];
			y = this.coords[1] + buttonPositions[9][1];
			g.drawText(context.getString(R.string.room_create_room), x, y,
					anchor);
			x = this.coords[0] + buttonPositions[10][0];
			y = this.coords[1] + buttonPositions[10][1];
			g.drawText(context.getString(R.string.room_create_mode), x, y,
					anchor);
			x = this.coords[0] + buttonPositions[11][0];
			y = this.coords[1] + buttonPositions[11][1];
			g.drawText(context.getString(R.string.room_create_persons), x,
					y, anchor);
			x = this.coords[0] + buttonPositions[12][0];
			y = this.coords[1] + buttonPositions[12][1];
			g.drawText(context.getString(R.string.room_create_map), x, y,
					anchor);
			if (this.portrait != null) {
				x = this.coords[0] + buttonPositions[8][0];
				y = this.coords[1] + buttonPositions[8][1];
				g.drawImage(this.portrait, x, y, anchor);
			}

			// Both lists are drawn after the buttons and labels so they overlay them.
			this.sideList.paintAt(g, this.coords[0], this.coords[1],
					null);
			this.mainList.paintAt(g, this.coords[0], this.coords[1],
					null);
		}
	}

	@Override
	public void dragTo(short x, short y) {
	}

	/**
	 * After release the buttons and lists are null, so the panel must not be updated, painted or
	 * touched again.
	 */
	@Override
	protected void onRelease() {
		if (this.buttons != null) {
			for (int idx = 0; idx < this.buttons.length; ++idx) {
				if (this.buttons[idx] != null) {
					this.buttons[idx].detach();
					this.buttons[idx] = null;
				}
			}

			this.buttons = null;
		}

		this.title = null;
		if (this.mainList != null) {
			this.mainList.getItems().clear();
			this.mainList = null;
		}

		if (this.sideList != null) {
			this.sideList.getItems().clear();
			this.sideList = null;
		}

		if (this.portrait != null) {
			this.portrait.release();
			this.portrait = null;
		}

		this.selectedMap = null;
	}

	/**
	 * Resets the request steps and the pending action, so reopening the panel does not resend a
	 * request or reopen a list.
	 */
	@Override
	public void show() {
		this.setVisible(true);
		this.selected = true;
		this.createStep = 0;
		this.submitStep = 0;
		this.pendingAction = -1;
		this.setDisabled(false);
	}

	/**
	 * Inside the panel the point is made relative to coords and offered first to the room list,
	 * then the mode list, then the buttons in order until one handles it. The touch is reported
	 * handled in every inside case. Outside, it is handled unless the level panel contains it.
	 */
	private boolean handlePress(short x, short y, int action) {
		boolean handled = false;
		if (this.containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			boolean consumed = this.sideList.isVisible() ? this.sideList
					.onInput(x, y, action) : false;
			if (!consumed && this.mainList.isVisible()) {
				consumed = this.mainList.onInput(x, y, action);
			}
			if (!consumed) {
				UiButton[] list = this.buttons;
				int count = this.buttons.length;

				for (int idx = 0; idx < count; ++idx) {
					UiButton button = list[idx];
					if (button.onInput(x, y, action)) {
						break;
					}
				}
			}

			handled = true;
		} else if (this.state.levelPanel == null
				|| !this.state.levelPanel.containsPoint(x, y)) {
			handled = true;
		}

		return handled;
	}

	/**
	 * Same routing as handlePress, for action 2.
	 */
	private boolean handleRelease(short x, short y, int action) {
		boolean handled = false;
		if (this.containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			boolean consumed = this.sideList.isVisible() ? this.sideList
					.onInput(x, y, action) : false;
			if (!consumed && this.mainList.isVisible()) {
				consumed = this.mainList.onInput(x, y, action);
			}
			if (!consumed) {
				UiButton[] list = this.buttons;
				int count = this.buttons.length;

				for (int idx = 0; idx < count; ++idx) {
					UiButton button = list[idx];
					if (button.onInput(x, y, action)) {
						break;
					}
				}
			}

			handled = true;
		} else if (this.state.levelPanel == null
				|| !this.state.levelPanel.containsPoint(x, y)) {
			handled = true;
		}

		return handled;
	}

	/**
	 * A room list hit only records the index and sets pendingSelect. A mainList hit applies at
	 * once by listMode: a new mode also resets the time to that mode's first param, while the time
	 * list indexes selectedMap.params directly. When neither list handles the touch, every button
	 * gets it, with no early stop.
	 */
	private boolean handleListTouch(short x, short y, int action) {
		boolean handled = false;
		if (this.containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			int index;
			if (this.sideList.isVisible()) {
				handled = this.sideList.onInput(x, y, action);
				index = this.sideList.getHoverIndex();
				if (handled && index >= 0) {
					this.selectedIndex = index;
					this.pendingSelect = true;
				}
			}

			if (!handled && this.mainList.isVisible()) {
				handled = this.mainList.onInput(x, y, action);
				index = this.mainList.getHoverIndex();
				if (handled && index >= 0) {
					switch (this.listMode) {
					case 0:
						this.selectedMap = (SkillMessage) this.roomEntry.skillList
								.get(index);
						this.buttons[4].setText(this.selectedMap.name);
						byte time = this.selectedMap.params[0];
						this.buttons[5].setText(this
								.formatNumberWithUnit(time));
						this.state.levelRange.x = this.selectedMap.id;
						this.state.levelRange.y = time;
						this.mainList.setVisible(false);
						break;
					case 1:
						ItemMessageBase role = (ItemMessageBase) this.roomEntry.itemList
								.get(index);
						this.buttons[6].setText(this.setStateListener(role));
						this.state.levelRange.width = role.id;
						this.mainList.setVisible(false);
						break;
					case 2:
						time = this.selectedMap.params[index];
						this.buttons[5].setText(this
								.formatNumberWithUnit(time));
						this.state.levelRange.y = time;
						this.mainList.setVisible(false);
					}
				}
			}

			if (!handled) {
				UiButton[] list = this.buttons;
				int count = this.buttons.length;

				for (int idx = 0; idx < count; ++idx) {
					UiButton button = list[idx];
					button.onInput(x, y, action);
				}
			}

			handled = true;
		} else if (this.state.levelPanel == null
				|| !this.state.levelPanel.containsPoint(x, y)) {
			handled = true;
		}

		return handled;
	}

	/**
	 * Builds the player count text; for example leftCount 3 and rightCount 5 give 3 V 5.
	 */
	private String setStateListener(ItemMessageBase role) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(role.leftCount);
		buffer.append(" V");
		buffer.append(" ");
		buffer.append(role.rightCount);
		return buffer.toString();
	}

	@Override
	public void onLayout() {
		this.width = 398;
		this.height = 475;
	}

	/**
	 * Frees the previous preview, then loads img/<name>.png under the resource location. A file
	 * name containing the fixed name maps to it, and other names drop 4 characters from each end,
	 * so map/arena.dat gives arena. Any exception, including a name under 8 characters, leaves
	 * portrait null, which paint skips.
	 */
	private void loadPreview() {
		if (this.portrait != null) {
			this.portrait.release();
			this.portrait = null;
		}

		try {
			if (this.portrait == null) {
				String mapFile = this.roomEntry.fileName;
				String imageName;
				if (mapFile.contains("lianyumojing")) {
					imageName = "lianyumojing";
				} else {
					imageName = mapFile.substring(4, mapFile.length() - 4);
				}

				this.portrait = AppConfig.getResCache().loadTexture(
						AppState.getResLocation() + "img/" + imageName + ".png");
			}
		} catch (Exception ignored) {
		}

	}

	/**
	 * Every unitType value gives the same time_unit string.
	 */
	public String formatTimeUnit(byte unitType) {
		Context context = AppConfig.getContext();
		String unit;
		switch (unitType) {
		case 0:
			unit = context.getString(R.string.time_unit);
			break;
		default:
			unit = context.getString(R.string.time_unit);
		}

		return unit;
	}

	/**
	 * Needs selectedMap for its unit; a time of 5 gives 5 followed by that unit.
	 */
	private String formatNumberWithUnit(byte value) {
		String unit = this.formatTimeUnit(this.selectedMap.unit);
		StringBuffer buffer = new StringBuffer();
		buffer.append(value).append(unit);
		return buffer.toString();
	}
}

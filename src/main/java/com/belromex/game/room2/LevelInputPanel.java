/*
 * Edits a room's minimum level, maximum level and password, writing them into the shared
 * RoomState's levelRange: lineSpacing holds the minimum, fontSize the maximum and fontName the
 * password. Each update checks the buttons for a confirmed text entry and clamps a level against
 * the player's level and the other bound. It then writes the result back to both the button and
 * the state. Touches inside the panel go to the buttons in local coordinates, and touches outside
 * are swallowed unless they land on the room panel, so that panel stays usable while this one is
 * open.
 */
package com.belromex.game.room2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

@Deprecated
public class LevelInputPanel extends ControlWidget {
	/**
	 * Index 0 is the minimum level, 1 the maximum and 4 the password field. The array must be set
	 * before updates, painting or touches; update and paint skip null slots, but the touch
	 * handlers call every slot.
	 */
	public UiButton[] buttons = null;
	private String title = null;
	private RoomState state;
	private boolean minEditable;
	private boolean maxEditable;
	private boolean passwordEditable;
	/**
	 * Offsets from the panel's coords; only row 8, the level label, is read here.
	 */
	public static short[][] buttonPositions = new short[][] { { 147, 36 },
			{ 269, 36 }, { 147, 102 }, { 269, 102 }, { 147, 168 },
			{ 147, 234 }, { 147, 300 }, { 147, 366 }, { 30, 52 }, { 30, 117 },
			{ 30, 182 }, { 30, 247 }, { 30, 312 }, { 30, 377 } };

	public LevelInputPanel(String resource, short[] position, short[] margins) {
		super(resource, position, margins);
		this.title = AppConfig.getContext().getString(R.string.button_advance);
		this.minEditable = true;
		this.maxEditable = true;
		this.passwordEditable = true;
		this.consumeUnhandled = true;
		this.state = GameController.getInstance().gameScene.roomState;
	}

	/**
	 * Action 2 goes to handleRelease, 0 to handlePress and 1 to handleDrag; other actions and a
	 * hidden panel return false.
	 */
	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		boolean handled = false;
		if (this.visible) {
			if (action == 2) {
				handled = this.handleRelease(x, y, action);
			} else if (action == 0) {
				handled = this.handlePress(x, y, action);
			} else if (action == 1) {
				handled = this.handleDrag(x, y, action);
			}
		}

		return handled;
	}

	@Override
	protected void onUpdate() {
		if (this.visible) {
			for (int idx = 0; idx < this.buttons.length; ++idx) {
				if (this.buttons[idx] != null
						&& this.buttons[idx].isVisible()) {
					this.buttons[idx].update();
				}
			}

			// At most one field is acted on per update: the maximum is only checked when the
			// minimum was not confirmed, and the password only when neither level was.
			boolean confirmed = GameUtils.confirmTextInput(this.buttons[0],
					R.string.room_create_input_level);
			int level;
			if (confirmed) {
				AppState.editText.setInputType(0x61);
				String text = this.buttons[0].getText();
				level = GameController.getInstance().gameScene.playerRole
						.getLevel();
				byte margin = 5;
				int minLevel = level - margin;

				// Text that does not parse keeps the default of the player's level minus 5; the
				// maximum falls back to level plus 5 the same way.
				try {
					minLevel = Integer.parseInt(text);
				} catch (Throwable ignored) {
				}

				text = this.buttons[1].getText();
				int maxLevel = level + margin;

				try {
					maxLevel = Integer.parseInt(text);
				} catch (Throwable ignored) {
				}

				// The minimum is kept below the maximum, at or below the player's level and at
				// least 10. With level 30, input 50 and maximum 35: 50 becomes 34, then 30.
				if (maxLevel < minLevel) {
					minLevel = maxLevel - 1;
				}

				if (minLevel > level) {
					minLevel = level;
				}

				if (minLevel < 10) {
					minLevel = 10;
				}

				this.buttons[0].setTextColor(-256);
				this.buttons[0].setText(String.valueOf(minLevel));
				this.state.levelRange.lineSpacing = minLevel;
			}

			if (!confirmed) {
				confirmed = GameUtils.confirmTextInput(this.buttons[1],
						R.string.room_create_input_level);
				if (confirmed) {
					AppState.editText.setInputType(0x61);
					String text = this.buttons[1].getText();
					level = GameController.getInstance().gameScene.playerRole
							.getLevel();
					byte margin = 5;
					int maxLevel = level + margin;

					try {
						maxLevel = Integer.parseInt(text);
					} catch (Throwable ignored) {
					}

					text = this.buttons[0].getText();
					// Here the fallback for the other bound is already floored at 10.
					int minLevel = Math.max(level - margin, 10);

					try {
						minLevel = Integer.parseInt(text);
					} catch (Throwable ignored) {
					}

					// The maximum is kept above the minimum, at or above the player's level and at
					// least 11. With level 30, input 20 and minimum 25: 20 becomes 26, then 30.
					if (maxLevel < minLevel) {
						maxLevel = minLevel + 1;
					}

					if (maxLevel < level) {
						maxLevel = level;
					}

					if (maxLevel < 11) {
						maxLevel = 11;
					}

					this.buttons[1].setTextColor(-256);
					this.buttons[1].setText(String.valueOf(maxLevel));
					this.state.levelRange.fontSize = maxLevel;
				}
			}

			if (!confirmed) {
				confirmed = GameUtils.confirmTextInput(this.buttons[4],
						R.string.room_create_input_password);
				if (confirmed) {
					this.state.levelRange.fontName = this.buttons[4].getText();
				}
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

			// The title is drawn 206 px right of the panel's left edge and 5 px above its top.
			int x = this.coords[0] + 199 + 7;
			int y = this.coords[1] - 5;
			int color = -205957;
			g.drawOutlinedText(this.title, x, y, color, 17);
			Context context = AppConfig.getContext();
			int anchor = 20;
			g.setTextSize(24.0F);
			x = this.coords[0] + buttonPositions[8][0];
			y = this.coords[1] + buttonPositions[8][1];
			g.drawText(context.getString(R.string.room_create_level), x,
					y, anchor);
		}
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	public void onLayout() {
	}

	/**
	 * After this the buttons array is null, so the panel must not be updated, painted or touched
	 * again.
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
	}

	@Override
	public void show() {
		this.setVisible(true);
		this.selected = true;
		this.setDisabled(false);
	}

	/**
	 * Inside the panel the point is made relative to coords and offered to the buttons in order
	 * until one reports it handled; the touch counts as handled either way. Outside, it is handled
	 * unless the room panel contains it, which leaves it for that panel.
	 */
	private boolean handlePress(short x, short y, int action) {
		boolean handled = false;
		if (this.containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			UiButton[] list = this.buttons;
			int count = this.buttons.length;

			for (int idx = 0; idx < count; ++idx) {
				UiButton button = list[idx];
				if (button.onInput(x, y, action)) {
					break;
				}
			}

			handled = true;
		} else if (this.state.roomPanel == null
				|| !this.state.roomPanel.containsPoint(x, y)) {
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
			UiButton[] list = this.buttons;
			int count = this.buttons.length;

			for (int idx = 0; idx < count; ++idx) {
				UiButton button = list[idx];
				if (button.onInput(x, y, action)) {
					break;
				}
			}

			handled = true;
		} else if (this.state.roomPanel == null
				|| !this.state.roomPanel.containsPoint(x, y)) {
			handled = true;
		}

		return handled;
	}

	/**
	 * Same routing as handlePress, for action 1.
	 */
	private boolean handleDrag(short x, short y, int action) {
		boolean handled = false;
		if (this.containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			UiButton[] list = this.buttons;
			int count = this.buttons.length;

			for (int idx = 0; idx < count; ++idx) {
				UiButton button = list[idx];
				if (button.onInput(x, y, action)) {
					break;
				}
			}

			handled = true;
		} else if (this.state.roomPanel == null
				|| !this.state.roomPanel.containsPoint(x, y)) {
			handled = true;
		}

		return handled;
	}
}

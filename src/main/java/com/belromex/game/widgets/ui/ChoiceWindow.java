/*
 * Shows a prompt with a row or column of option buttons, an optional checkbox and an optional
 * countdown, then reports the chosen option id to the server. hasCheckbox must be set before open,
 * which builds one button per option and parses the text. onChildTouch sends action 0 to
 * handleLeftClick, which records the button hit in selectedIndex, and action 1 to
 * handleRightClick, which requests close when that touch also hits a button. onReset submits
 * options[selectedIndex] through submitChoice, whose reset() then clears the buttons, the options
 * and the per-open settings.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.gartaro.game.message.NpcOption;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class ChoiceWindow extends ControlWidget {
	/** 0 为横向排列按钮, 其他为纵向排列 */
	public byte layoutMode;
	/** 超时后选中的按钮 */
	public byte cancelIndex;
	/** 为 1 时显示复选框 */
	public byte hasCheckbox;
	/** 超时秒数, 不大于 0 表示不限时 */
	public byte timeoutSeconds;
	/**
	 * The time at which setTimeout was called; both the countdown and the auto-close measure from
	 * it, not from open.
	 */
	protected long openTime;
	/*** 按钮list */
	public UiButton[] buttons = null;
	/**
	 * The window-local top-left corner of each button, filled by setOptions and used both to place
	 * the buttons and to hit-test them.
	 */
	public short[][] buttonPositions = null;
	public short rowHeight;
	public int focusIndex = -1;
	protected TextLine[] textLines = null;
	/** 选项 */
	protected NpcOption[] options = null;
	protected UiButton checkbox = null;
	/**
	 * The index of the button last hit; onReset submits options[selectedIndex], and -1 means
	 * nothing is chosen.
	 */
	protected int selectedIndex;

	private GameScene sceneState = GameController.getInstance().gameScene;

	public ChoiceWindow(String title, short[] size, byte layoutMode,
			byte cancelIndex) {
		super(title, size, new short[] { 364, -10, 0, 0 });
		this.layoutMode = layoutMode;
		this.cancelIndex = cancelIndex;
		this.buttons = new UiButton[0];
		this.hasCheckbox = 0;
		this.timeoutSeconds = -1;
		setFocus(true, 2);
	}

	/**
	 * A null array leaves the previous options and buttons untouched, and an empty one divides by
	 * zero when the spacing is computed.
	 */
	private void setOptions(NpcOption[] options) {
		if (options == null) {
			return;
		}
		this.options = options;
		int length = options.length;

		if (layoutMode == 0) {
			// Horizontal layout: 396 px are split into equal slots and each 76-wide button is
			// centred in its slot. With two options the spacing is 198 and the offset is
			// (198-76)>>1 = 61, giving x values of 61 and 259 at y 126.
			int spacing = 396 / length;
			int offset = spacing - 76 >> 1;
			int pos = 0;
			this.buttonPositions = new short[length][2];

			for (int i = 0; i < length; i++, pos += spacing) {
				buttonPositions[i][0] = (short) (pos + offset);
				buttonPositions[i][1] = 126;
			}
		} else {
			// Vertical layout: 183 px are split among 40-high buttons placed at x 157. With three
			// options the spacing is 61 and the offset is 10, giving y values of 10, 71 and 132.
			int spacing = 183 / length;
			int offset = spacing - 40 >> 1;
			int pos = 0;
			this.buttonPositions = new short[length][2];
			for (int i = 0; i < length; i++, pos += spacing) {
				buttonPositions[i][0] = 157;
				buttonPositions[i][1] = (short) (pos + offset);

			}

		}
		this.buttons = new UiButton[buttonPositions.length];
		for (int i = 0; i < length; i++) {
			createButton(i);
		}
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {

		boolean present = false;
		if (!this.visible) {
			return present;
		}

		// Any action value other than 0, 1 or 2 leaves present false.
		if (action == 2) {
			present = consumeInput(x, y, action);
		} else if (action == 0) {
			present = handleLeftClick(x, y, action);
		} else if (action == 1) {
			present = handleRightClick(x, y, action);
		}
		return present;
	}

	@Override
	protected void onUpdate() {
		if (!this.visible) {
			return;
		}

		// The window takes selection back whenever the notice window is not showing.
		if (!GameController.getInstance().noticeWindow.isVisible()) {
			this.selected = true;
		}
		if (this.hasCheckbox == 1) {
			this.checkbox.update();
		}
		for (int i = 0; i < this.buttons.length; i++) {
			if ((this.buttons[i] == null) || (!this.buttons[i].visible)) {
				continue;
			}
			this.buttons[i].update();
		}
		// Only a positive timeout expires. Once more than timeoutSeconds*1000 ms have passed since
		// setTimeout, cancelIndex becomes the choice that onReset submits.
		if ((this.timeoutSeconds > 0)
				&& (System.currentTimeMillis() - this.openTime > this.timeoutSeconds * 1000)) {
			this.selectedIndex = this.cancelIndex;
			requestClose();
		}
	}

	@Override
	public void paint(Graphics g) {
		if (!this.visible) {
			return;
		}
		// Every slot is painted without a null check, so painting relies on open having filled the
		// array.
		for (int i = 0; i < this.buttons.length; i++) {
			this.buttons[i].paintAt(g, this.coords[0], this.coords[1], null);
		}

		if (this.hasCheckbox == 1) {
			this.checkbox.paintAt(g, this.coords[0], this.coords[1], null);
			int x = this.coords[0] + this.checkbox.coords[0] + 64;
			int y = this.coords[1] + this.checkbox.coords[1] + 32;
			g.drawText(AppConfig.getContext().getString(R.string.pk_no_notice), x, y, 6);
		}
		if (this.textLines != null) {
			RichTextParser.drawRich(g, this.textLines, this.coords[0] + 16,
					this.coords[1] + 16);
		}
		// The countdown appears only when there is more than one option, and it shows whole
		// seconds left. For example, a 10 s timeout at 3500 ms elapsed gives 10 - 3 = 7.
		if ((this.options.length > 1) && (this.timeoutSeconds > 0)) {
			g.setColor(-65536);
			long remaining = this.timeoutSeconds
					- (System.currentTimeMillis() - this.openTime) / 1000L;
			g.setTextSize(20);
			g.drawText("(" + remaining + ")", this.coords[0] + 198,
					this.coords[1] + 143, 17);
		}
	}

	@Override
	protected void onReset() {
		submitChoice(options[selectedIndex].id, "");
	}

	@Override
	protected void onRelease() {

	}

	public void open(String text, NpcOption[] options) {
		setOptions(options);
		// A null text is parsed as an empty string.
		text = (text == null) ? "" : text;
		this.textLines = RichTextParser
				.parseRich(text, 364, 0x16 /* 22 */, 0x10 /* 16 */);
		if (this.hasCheckbox == 1) {

			// The checkbox sits under the parsed text: with two lines its y is 22*2 + 16 - 8 = 52.
			short[] pos = new short[] { 0x10 /* 16 */,
					(short) (0x16 /* 22 */* this.textLines.length + 0x10 /* 16 */- 8) };
			this.checkbox = new UiButton("", "ui_game/check.anm", pos);
			this.checkbox.setFrameFixed(true);
			this.checkbox.setFrame(0);
			this.checkbox.setTouchListener(new CheckboxToggleListener(this));
		}

		this.setVisible(true);
		this.selected = true;
	}

	protected void submitChoice(byte choiceId, String inputText) {
		// No request is sent when the only option carries the close title. The checkbox counts as
		// checked only on frame 1, and reset() runs in either case.
		if ((options.length != 1)
				|| (!options[0].title.equals(AppConfig.getContext().getString(
						R.string.close)))) {
			int checked = ((this.hasCheckbox == 1) && (this.checkbox != null) && (this.checkbox
					.getFrame() == 1)) ? 1 : 0;
			GameController.getInstance().sendRequest.sendSelectOption(choiceId,
					inputText, (byte) checked);
		}
		this.reset();
	}

	/**
	 * This also reverts hasCheckbox and the timeout, so each open needs them set again.
	 */
	protected void reset() {
		if (buttons != null) {
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] != null) {
					buttons[i].detach();
				}
			}
			buttons = null;
		}
		this.buttonPositions = null;
		if (this.checkbox != null) {
			this.checkbox.detach();
			this.checkbox = null;
		}

		this.hasCheckbox = 0;
		this.timeoutSeconds = -1;
		this.textLines = null;
		this.options = null;
	}

	private boolean consumeInput(short x, short y, int action) {
		if (!containsPoint(x, y)) {}

		return true;
	}

	protected boolean handleLeftClick(short x, short y, int action) {
		// Touches are made window-local before hit-testing because buttonPositions are relative to
		// coords. The method returns true even for points outside the window, so it takes every
		// such touch.
		if (containsPoint(x, y)) {
			x = (short) (x - coords[0]);
			y = (short) (y - coords[1]);
			byte idx = findButtonIndex(x, y);
			if (idx >= 0) {
				buttons[idx].onInput(x, y, action);
				selectedIndex = idx;
			} else if (hasCheckbox == 1) {
				checkbox.onInput(x, y, action);
			}
		}
		return true;
	}

	protected boolean handleRightClick(short x, short y, int action) {
		if (containsPoint(x, y)) {
			x = (short) (x - coords[0]);
			y = (short) (y - coords[1]);
			// A button fires only when an earlier action 0 left a selection and this touch also
			// hits a button; that index stays in selectedIndex for onReset.
			if (selectedIndex >= 0) {
				byte index = findButtonIndex(x, y);
				if (index >= 0) {
					buttons[index].onInput(x, y, action);
					requestClose();
					selectedIndex = index;
					return true;
				}
			}
			if (hasCheckbox == 1) {
				checkbox.onInput(x, y, action);
			}
			// Any other touch inside the window clears the selection.
			selectedIndex = -1;
		}
		return true;
	}

	/**
	 * @param x
	 * @param y
	 * @return 命中的按钮索引, 未命中时为 -1
	 */
	public byte findButtonIndex(short x, short y) {
		// Each button box is 76 by 40 with one pixel of slack on every side. A button at (61,126)
		// is hit for x from 60 to 138 and y from 125 to 167, and the first match wins.
		for (byte i = 0; i < buttonPositions.length; i++) {
			if ((x >= buttonPositions[i][0] - 1)
					&& (x <= buttonPositions[i][0] + 76 + 1)
					&& (y >= buttonPositions[i][1] - 1)
					&& (y <= buttonPositions[i][1] + 40 + 1)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * This needs buttonPositions, buttons and options already set for this index; each new button
	 * is also registered with WidgetManager.
	 */
	public void createButton(int index) {
		short[] pos = new short[] { buttonPositions[index][0],
				buttonPositions[index][1] };
		buttons[index] = new UiButton(options[index].title,
				"ui_game/pge_operate_button_bg.anm", pos);
		buttons[index].setTouchListener(new ChoiceNoopListener(this));
		WidgetManager.getInstance().registerWidget(buttons[index]);
	}

	public void setTimeout(byte timeout) {
		this.timeoutSeconds = timeout;
		// openTime is recorded only for a positive timeout, which is the only case that reads it.
		if (timeout > 0) {
			this.openTime = System.currentTimeMillis();
		}
	}

	/** The box is 396 by 183 (the buttons spread over it); drawn without an image, it is hit there. */
	@Override
	public void onLayout() {
		setSize((short) 396, (short) 183);
	}
}

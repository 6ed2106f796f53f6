/*
 * Extends the choice window with a text field whose content is sent as the input text of the
 * chosen option. Touches that miss the buttons go to the field. Confirming on button 1 closes at
 * once, while any other button closes only if the text differs from the default prompt; otherwise
 * a notice is shown. The field is created on the first open and detached on release.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.gartaro.game.message.NpcOption;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiButton;

public class RenameWindow extends ChoiceWindow {
	public byte mode;
	/**
	 * The length limit handed to the text input when the field is tapped.
	 */
	public int maxLength;
	/** What the prompt that opened this window triggers (push 1127). */
	public short trigger;
	UiButton inputField = null;
	/**
	 * Set by handleRightClick and handled in the next onUpdate: 1 checks the text before closing,
	 * 2 closes directly, and 0 means nothing is pending.
	 */
	private byte pendingAction = 0;

	public RenameWindow(String title, short[] size, byte layoutMode, byte cancelIndex) {
		super(title, size, layoutMode, cancelIndex);
	}

	@Override
	protected void onUpdate() {
		if (this.visible) {
			// Runs before the parent update and relies on open having created inputField.
			inputField.update();
			GameUtils.confirmTextInput(inputField, R.string.input_defalust);
			if (pendingAction == 1) {
				if (inputField.getText().equals(
						AppConfig.getContext().getString(R.string.input_defalust))) {
					GameUtils.showMessage(R.string.rename_notice);
				} else {
					requestClose();
				}
				pendingAction = 0;
			} else if (pendingAction == 2) {
				requestClose();
				pendingAction = 0;
			}
			super.onUpdate();
		}
	}

	@Override
	public void paint(Graphics graphics) {
		super.paint(graphics);
		if (visible) {
			inputField.paintAt(graphics, coords[0], coords[1], null);
		}
	}

	@Override
	public void open(String title, NpcOption[] options) {
		super.open(title, options);
		if (inputField == null) {
			short[] pos = { 101, 60 };
			this.inputField = new UiButton(AppConfig.getContext().getString(
					R.string.input_defalust), "ui_game/login_input_Alpha.anm", pos);
			GameUtils.updateTextColor(inputField, R.string.input_defalust);
			inputField.setTextSize(20);
			inputField.setTouchListener(new RenameConfirmListener(this));
		}
	}

	@Override
	protected void onReset() {
		// Sends the entered text along with the option id, where the parent sends an empty string.
		submitChoice(options[selectedIndex].id, inputField.getText());
	}

	@Override
	protected void onRelease() {
		if (inputField != null) {
			inputField.detach();
			inputField = null;
		}
		super.onRelease();
	}

	@Override
	protected boolean handleLeftClick(short x, short y, int touchType) {
		// Unlike the parent, this returns false outside the window. A touch inside that misses the
		// buttons clears the selection and goes to the field.
		boolean present = false;
		if (containsPoint(x, y)) {
			x = (short) (x - coords[0]);
			y = (short) (y - coords[1]);
			byte idx = findButtonIndex(x, y);
			if (idx >= 0) {
				buttons[idx].onInput(x, y, touchType);
				selectedIndex = idx;
			} else {
				selectedIndex = -1;
				inputField.onInput(x, y, touchType);
			}
			present = true;
		}
		return present;
	}

	@Override
	protected boolean handleRightClick(short x, short y, int touchType) {
		boolean present = false;
		if (containsPoint(x, y)) {
			x = (short) (x - coords[0]);
			y = (short) (y - coords[1]);
			if (selectedIndex >= 0) {
				byte idx = findButtonIndex(x, y);
				if (idx >= 0) {
					buttons[idx].onInput(x, y, touchType);
					if (idx == 1) {
						pendingAction = 2;
					} else {
						pendingAction = 1;
					}
					selectedIndex = idx;
					return true;
				}
			} else {
				inputField.onInput(x, y, touchType);
			}
			selectedIndex = -1;
			present = true;
		}
		return present;
	}
}

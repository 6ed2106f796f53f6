package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class MessageDialog extends ControlWidget {
	public TextLine[] lines;
	private byte lineHeight = 20;
	public UiButton okButton = null;
	/**
	 * Set by showMessage; ConfirmListener compares it with 9.
	 */
	byte messageCode;
	boolean confirmed = false;

	public MessageDialog(String name, short[] pos, short[] size) {
		super(name, pos, size);
		this.okButton = new UiButton();
		// The button position is relative to the dialog; paint and handleOkUp both offset it by
		// coords.
		short[] btnPos = new short[]{160, 127};
		this.okButton = new UiButton(AppConfig.getContext().getString(R.string.button_ok),
				"ui_game/pge_operate_button_bg.anm", btnPos);
		this.okButton.setTouchListener(new ConfirmListener(this));
		WidgetManager.getInstance().registerWidget(this.okButton);
		consumeUnhandled = true;
		setFocus(true, 2);
	}

	/**
	 * Returns true for all three action types while visible, so touches never fall through to
	 * widgets behind the box.
	 */
	@Override
	protected boolean onChildTouch(short x, short y, int actionType) {
		if (!this.visible) {
			return false;
		}
		if (actionType == 2) {
			return this.handleOkDown(x, y, actionType);
		}
		if (actionType == 0) {
			return this.handleOkMove(x, y, actionType);
		}
		if (actionType == 1) {
			return this.handleOkUp(x, y, actionType);
		}
		return false;
	}

	@Override
	protected void onUpdate() {
		if (!this.visible) {
			return;
		}
		super.selected = true;
		this.okButton.update();
		if (this.confirmed) {
			this.confirmed = false;
		}
	}

	@Override
	public void paint(Graphics g) {
		if (!this.visible) {
			return;
		}
		this.okButton.paintAt(g, this.coords[0], this.coords[1], null);
		RichTextParser.drawRich(g, lines, coords[0] + 16, coords[1] + 16);
	}

	@Override
	protected void onRelease() {
	}

	public void loadSprite(String text) {
		if (text == null) {
			text = "";
		}
		this.lines = RichTextParser.parseRich(text, 364, 24, this.lineHeight);
		// Centers the fixed 396 by 183 box; an 800 by 480 screen gives (202, 148). showMessage
		// does not reposition the box.
		this.setPosition((AppConfig.getScreenWidth() - 396) >> 1, (AppConfig.getScreenHeight() - 183) >> 1);
		super.setVisible(true);
		super.selected = true;
	}

	public void showMessage(String message, byte messageCode) {
		if (message == null) {
			message = "";
		}
		this.messageCode = messageCode;
		// Any text containing a link is replaced with the no-connection string before parsing.
		if (message.indexOf("http:") != -1) {
			message = AppConfig.getContext().getString(R.string.update_noconnection);
		}
		this.lines = RichTextParser.parseRich(message, 364, 24, this.lineHeight);
		super.setVisible(true);
		super.selected = true;
	}

	private boolean handleOkDown(short x, short y, int actionType) {
		super.containsPoint(x, y);
		return true;
	}

	private boolean handleOkMove(short x, short y, int actionType) {
		super.containsPoint(x, y);
		return true;
	}

	private boolean handleOkUp(short x, short y, int actionType) {
		if (super.containsPoint(x, y)) {
			// The OK button bounds are tested in dialog-local coordinates.
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			if (this.okButton.contains(localX, localY)) {
				this.requestClose();
			}
		}
		return true;
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	public void onLayout() {
		super.width = 396;
		super.height = 183;
	}
}

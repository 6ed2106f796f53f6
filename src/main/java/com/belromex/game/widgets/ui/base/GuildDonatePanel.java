/*
 * Wraps a single animated UiButton that shows the guild donate hint and, through
 * GuildDonateListener, opens text input when dragged. Input is shifted into panel-local
 * coordinates, and painting is offset by the panel position. Update passes the entered text to the
 * listener once the keyboard is hidden and the input is confirmed.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;

public class GuildDonatePanel extends Widget {

	private TextInputListener listener;
	UiButton content = null;

	public GuildDonatePanel() {
		this.coords = new short[2];
		short[] xy = new short[2];
		this.content = new UiButton(null, "ui_game/neigua_c2.anm", xy);

		// 内容
		String hint = AppConfig.getContext().getString(R.string.guild_donate_hint);
		this.content.setText(hint);
		GameUtils.updateTextColor(this.content, R.string.guild_donate_hint);
		this.content.setTouchListener(new GuildDonateListener(this));
	}

	@Override
	protected void onDetach() {
		if (this.content != null) {
			this.content.detach();
			this.content = null;
		}
	}

	@Override
	public boolean onInput(short x, short y, int state) {
		// Example: a panel at (100, 50) and a touch at (130, 60) reach the button as (30, 10).
		// content is null after detach, so no input may arrive then.
		return this.content.onInput((short) (x - getX()), (short) (y - getY()), state);
	}

	@Override
	public void paintAt(Graphics g, short x, short y, AffineTransform transform) {
		int realX = getX() + x;
		int realY = getY() + y;
		this.content.paintAt(g, (short) realX, (short) realY, transform);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.content.setEnabled(enabled);
	}

	@Override
	public void update() {
		this.content.update();
		// hand the entered text to the listener once input has been confirmed
		if (AppState.editText.keyboardHidden) {
			if (GameUtils.confirmTextInput(content, R.string.guild_donate_hint)) {
				// setListener must have been called first, because the listener is used here
				// without a null check.
				listener.onTextInput(this.content.getText());
			}
		}
	}

	public void setHint(String hint) {
		this.content.setText(hint);
	}

	public final void setListener(TextInputListener listener) {
		this.listener = listener;
	}

}

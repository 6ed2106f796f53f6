/*
 * Shows the cached chat panel for the current mode as a 260-pixel-wide strip that closes itself
 * ten seconds after show() last ran. It ignores touches and updates the shared panel each frame
 * while visible. show() stamps lastActive, which onUpdate compares with the clock.
 */
package com.belromex.game.chat;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.widgets.ui.base.ControlWidget;

public class ChatTimedWindow extends ControlWidget implements ChatTypes {

	public static short panelHeight = 96;
	public byte mode = 7;
	public long lastActive = -1;

	@Override
	protected boolean onChildTouch(short adx, short ady, int touchEvt) {
		return false;
	}

	@Override
	protected void onUpdate() {
		if (visible) {
			long delta = System.currentTimeMillis() - lastActive;
			// delta is in milliseconds, so this closes the strip after ten seconds. lastActive
			// starts at -1, so an update while visible before any show() closes it at once.
			if (delta > 10000) {
				requestClose();
			}
			ChatPanel.cachedPanels[mode].update();
		}
	}

	@Override
	public void paint(Graphics g) {
		if (visible) {
			ChatPanel.cachedPanels[mode].paintAt(g, coords[0], coords[1], null);
		}
	}

	/** Shows the panel of the chat type at that index of typeCodes, as the chat windows' tabs do. */
	public void setMode(int index) {
		// The tab index goes through typeCodes, so index 0 shows the panel of typeCodes[0], not
		// panel 0.
		mode = typeCodes[index];
	}

	@Override
	public void dragTo(short adx, short ady) {
	}

	@Override
	public void onLayout() {
		width = 260;
		height = panelHeight;
	}

	@Override
	protected void onRelease() {
	}

	@Override
	public void show() {
		lastActive = System.currentTimeMillis();
		setVisible(true);
		if (index != -1) {
			selected = true;
		}
	}

	public ChatTimedWindow(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		hitRect[0] = 0;
		hitRect[1] = 0;
		hitRect[2] = 0;
		hitRect[3] = 0;
		setFrame(1);
		mode = 7;
		RichTextParser.metrics.setTextSize(18);
		// Row height is the measured height at text size 18 plus two pixels, e.g. 21 gives rows of
		// 23.
		ChatMessage.rowHeight = (short) (RichTextParser.metrics.getHeight() + 2);
	}
}

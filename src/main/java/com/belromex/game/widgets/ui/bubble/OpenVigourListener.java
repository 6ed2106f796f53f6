/*
 * Only a drag on the plus button has an effect. It sets buyVigourPending, and the window's next
 * onUpdate sends the vigour purchase. Click and double-click do nothing.
 */
package com.belromex.game.widgets.ui.bubble;

import com.belromex.game.widgets.ui.base.TouchListener;

class OpenVigourListener implements TouchListener {
	final ExitWindow exitWindow;

	OpenVigourListener(ExitWindow exitWindow) {
		this.exitWindow = exitWindow;
	}

	@Override
	public void onDrag(short x, short y) {
		exitWindow.buyVigourPending = true;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}

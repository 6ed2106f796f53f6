/*
 * TouchListener whose three callbacks do nothing, so a subclass overrides only what it needs; its
 * public TradeMessage field is not read here.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.element.TradeMessage;
import com.belromex.game.widgets.ui.base.TouchListener;

public class TouchListenerAdapter implements TouchListener {
	public TradeMessage panel;

	public TouchListenerAdapter() {
	}

	@Override
	public void onDrag(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onClick(short x, short y) {

	}
}

package com.belromex.game.widgets.ui.base;

/**
 * 消化touch事件
 */

public interface TouchListener {
	public void onClick(short xx, short yy);

	/**
	 * Called for any release inside the button that does not finish a double click.
	 */
	public void onDrag(short xx, short yy);

	/**
	 * 双击事件
	 * 
	 * @param xx
	 * @param yy
	 */
	public void onDoubleClick(short xx, short yy);
}

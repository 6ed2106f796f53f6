/*
 * Mutable holder for whether a UiButton needs updating, its enabled flag and its column and row
 * position; callers set and read the fields directly.
 */
package com.belromex.game.widgets.ui.base;

/** 控制按钮的更新信息 */
public class WidgetState {

	/* 是否更新  */
	public boolean dirty;
	
	/* 哪个按钮, 即将被更新的按钮  */
	public UiButton widget;
	
	/* 是否可用  */
	private boolean enabled;
	public int colIndex, rowIndex;

	public void setDirty(boolean dirty){
		this.dirty = dirty;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	
}

package com.belromex.game.widgets.ui;

/**
 * Decides whether drawExtras shows the attribute grid and values.
 */
public enum AttributeWindow$Type {

	NORMAL,//普通属性面板

	OTHER;//看别人的属性面板
}

package com.belromex.game.ranking;

import com.belromex.game.widgets.ui.base.UiButton;

/**
 * 按钮工厂
 * 用于创建排行榜界面各种类型的按钮
 */
public class ButtonFactory {
	
	// 单例实例
	private static final ButtonFactory INSTANCE = new ButtonFactory();
	
	/**
	 * 获取单例实例
	 * @return 按钮工厂实例
	 */
	public static ButtonFactory getInstance() {
		return INSTANCE;
	}
	
	/**
	 * 创建文本按钮
	 * @param text 按钮文本
	 * @return 按钮实例
	 */
	public UiButton createButton(String text) {
		UiButton btn = new UiButton();
		StringBuilder textBuilder = new StringBuilder();
		textBuilder.append(text);
		
		// Every text button uses the same animation and starts at (0,0), since new short[2] is all
		// zeros.
		btn = new UiButton(textBuilder.toString(), "ui_game/bluelight_button2.anm", new short[2]);
		return btn;
	}
	
	/**
	 * 创建图标按钮
	 * @param iconName 图标文件名
	 * @return 按钮实例
	 */
	public UiButton createIconButton(String iconName) {
		UiButton btn = new UiButton();
		// The icon name is relative to "ui_game/", and the button has no text.
		btn = new UiButton("", "ui_game/" + iconName, new short[2]);
		return btn;
	}
}

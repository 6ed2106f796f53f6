/*
 * Shows up to three toast messages. Slot 0 holds the newest at y 118, and each older slot sits 37
 * units higher. updateSlots fades each message and drops it once faded, and loadBackground must
 * run before drawSlots draws a visible message.
 */
package com.belromex.game.utils;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;

//消息队列定在这里
public class ToastQueue {

	private ToastMessage[] slots = new ToastMessage[3];
	private SpritePlayer background;

	public ToastQueue() {
		background = null;
	}

	public void loadBackground() {
		if (background == null) {
			background = new SpritePlayer(
					AppConfig.getResCache().load(
							AppState.uiPath + "ui_game/name_bg.anm"));
			background.play();
		}
	}

	public void updateSlots() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				slots[i].fade();
				if (slots[i].isFaded()) {
					slots[i] = null;
				}
			}
		}
	}

	public void drawSlots(Graphics g) {
		// 底下那个要优先绘制
		for (ToastMessage msg : slots) {
			if (msg != null) {
				msg.draw(g, background);
			}
		}
	}

	public void pushMessage(ToastMessage msg) {
		// 检查如果最上层现有的消息和要挤入的消息相同，只更新消息
		if (slots[0] != null) {
			String hisMsg = slots[0].getText();
			String newMsg = msg.getText();
			if (hisMsg.equals(newMsg)) {
				slots[0].resetAlpha();
				return;
			}
		}

		// 将从上到下依次滑落
		for (int i = 2; i > 0; i--) {
			// 这个位置如果没有消息可以舍弃
			if (slots[i - 1] != null) {
				// Shifting runs from the bottom so that nothing is overwritten. Slot 1 moves to
				// slot 2 at y 44, slot 0 moves to slot 1 at y 81, and the old slot 2 is dropped.
				slots[i - 1].setY(118 - i * 37);
				slots[i] = slots[i - 1];
			}
		}
		// 新消息一律都跑到最上面
		msg.setY(118);
		slots[0] = msg;

	}

	public void clearSlots() {
		for (int i = 0; i < slots.length; i++) {
			slots[i] = null;
		}
	}

	public boolean isEmpty() {
		return slots[0] == null;
	}

}

/*
 * Drives a two-sprite progress bar with a percentage label and a label button. activate and
 * deactivate switch the fill animation between sequence 0, played once forward, and sequence 1,
 * bouncing, and they start or stop the empty-bar animation. percent gates the rest: while it is
 * -1, refresh advances only the fill bar, drawEmptyBar draws nothing, and drawProgress shows a
 * still first frame with no text.
 */
package com.belromex.game.equip2;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.widgets.ui.base.UiButton;

public class CooldownDisplay {
	public void activate() {
		fillBar.setSequence(0);
		fillBar.reset();
		fillBar.play();
		fillBar.setLoop(false);
		fillBar.setPingPong(false);
		emptyBar.setLoop(false);
		emptyBar.setPingPong(true);
		emptyBar.reset();
		emptyBar.play();
		labelView.setVisible(true);
		labelView.setDoubleClickMode(true);
	}

	public void deactivate() {
		fillBar.setSequence(1);
		fillBar.reset();
		fillBar.play();
		fillBar.setLoop(false);
		fillBar.setPingPong(true);
		emptyBar.stop();
		labelView.setVisible(false);
	}

	public void drawProgress(Graphics graphics, short[] pos) {
		graphics.setTextSize(16.0f);
		graphics.setColor(Color.argb(255, 51, 204, 0));
		int pY = 187 + 35;
		if (percent != -1) {
			String labelText = percent + "%";
			int pX = pos[0];
			// The label's x depends on alignment. With pos[0] = 100 and offsetX 0 it is 108 for
			// alignment 0 and 122 otherwise, and its y is pos[1] + 222.
			graphics.drawText(labelText, pX + ((alignment == 0) ? 8 : 22)
					+ offsetX, pos[1] + pY, 3);
			fillBar.draw(graphics, pos[0] + 28, pos[1] - 24, null);
		} else {
			fillBar.getSprite().drawElements(graphics, pos[0] + 28,
					pos[1] - 24, 0, 0, null);
		}
	}

	public void drawEmptyBar(Graphics graphics, short[] pos) {
		if (percent != -1) {
			emptyBar.draw(graphics, pos[0] + 28, pos[1] - 24, null);
		}
	}

	public void refresh() {
		fillBar.update();
		if (percent != -1)
			emptyBar.update();
	}

	public SpritePlayer emptyBar;
	public UiButton labelView;
	public SpritePlayer fillBar;
	public byte alignment;
	private Context context = AppConfig.getContext();
	public byte percent = -1;
	public SpritePlayer icon;
	public short offsetX;
}

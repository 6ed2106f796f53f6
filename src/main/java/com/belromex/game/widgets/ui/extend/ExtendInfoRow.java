/*
 * One row of the dialog's info list, with four columns. The first two columns draw labels[0] and
 * labels[1] as rich text, the third blinks and chooses between labels[2] and labels[3], and the
 * fourth draws the shared arrow sprite. The third column reads countdown and checked from the
 * scene's jichengBgRed.
 */
package com.belromex.game.widgets.ui.extend;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.widgets.ui.base.UiComponent;

public class ExtendInfoRow implements UiComponent {
	String[] labels;
	short[] columnOffsets = new short[0];
	private byte state;
	private SpritePlayer icon = null;

	public int compareTo(Object other) {
		return compareItems((UiComponent) other);
	}

	/**
	 * Keeps the caller's array, which must hold at least four labels because drawLabel reads index
	 * 3.
	 */
	public ExtendInfoRow(String[] labels, byte state,
			SpritePlayer icon) {
		this.labels = new String[4];

		this.labels = labels;
		this.state = state;
		this.icon = icon;
	}

	@Override
	public void drawBase(Graphics g, int x, int y, AffineTransform xform) {
	}

	@Override
	public void drawLabel(Graphics g, int x, int y, AffineTransform xform) {
		for (int i = 0; i < 4; i++) {
			if (i == 3) {
				if (this.state != 2) {
					// The sprite is shared between rows, so its sequence is set to this row's
					// state right before drawing. A state of 2 draws no arrow.
					this.icon.setSequence(this.state);
					this.icon.draw(g, x + this.columnOffsets[i],
							y + 4, null);
				}
			} else if (i == 2) {
				// With countdown falling from 20, even values draw the text and odd ones skip it,
				// so the column flashes until countdown reaches 0 and then stays drawn. It shows
				// labels[3] when checked and labels[2] otherwise.
				if (GameController.getInstance().gameScene.jichengBgRed.countdown % 2 == 0) {
					if (GameController.getInstance().gameScene.jichengBgRed.checked) {
						RichTextParser.drawRich(g,
								RichTextParser.parseRich(this.labels[(i + 1)],
										300, 24, 16), x + this.columnOffsets[i],
								y);
					} else {

						RichTextParser.drawRich(g,
								RichTextParser.parseRich(this.labels[i], 300,
										24, 16), x + this.columnOffsets[i], y);
					}

				}

			} else {
				RichTextParser.drawRich(g, RichTextParser.parseRich(this.labels[i],
						300, 24, 16), x + this.columnOffsets[i], y);
			}
		}
	}

	/**
	 * Advances and restarts the shared sprite, which affects every row that uses it.
	 */
	public void load() {
		this.icon.update();
		this.icon.play();
	}

	public boolean onTouch(short x, short y, int type) {
		return false;
	}

	public void release() {
	}

	public int compareItems(UiComponent other) {
		return 0;
	}

	public boolean isActive() {
		return false;
	}

	public void setActive(boolean active) {
	}
}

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

	public int compareTo(Object paramObject) {
		return compareItems((UiComponent) paramObject);
	}

	public ExtendInfoRow(String[] paramArrayOfString, byte paramByte,
			SpritePlayer paramSpritePlayer) {
		this.labels = new String[4];

		this.labels = paramArrayOfString;
		this.state = paramByte;
		this.icon = paramSpritePlayer;
	}

	@Override
	public void drawBase(Graphics paramGraphics, int line, int y, AffineTransform paramAffineTransform) {
	}

	@Override
	public void drawLabel(Graphics paramGraphics, int line, int y, AffineTransform paramAffineTransform) {
		for (int i = 0; i < 4; i++) {
			if (i == 3) {
				if (this.state != 2) {
					this.icon.setSequence(this.state);
					this.icon.draw(paramGraphics, line + this.columnOffsets[i],
							y + 4, null);
				}
			} else if (i == 2) {
				if (GameController.getInstance().gameScene.jichengBgRed.countdown % 2 == 0) {
					if (GameController.getInstance().gameScene.jichengBgRed.checked) {
						RichTextParser.drawRich(paramGraphics,
								RichTextParser.parseRich(this.labels[(i + 1)],
										300, 24, 16), line + this.columnOffsets[i],
								y);
					} else {

						RichTextParser.drawRich(paramGraphics,
								RichTextParser.parseRich(this.labels[i], 300,
										24, 16), line + this.columnOffsets[i], y);
					}

				}

			} else {
				RichTextParser.drawRich(paramGraphics, RichTextParser.parseRich(this.labels[i],
						300, 24, 16), line + this.columnOffsets[i], y);
			}
		}
	}

	public void load() {
		this.icon.update();
		this.icon.play();
	}

	public boolean onTouch(short paramShort1, short paramShort2, int paramInt) {
		return false;
	}

	public void release() {
	}

	public int compareItems(UiComponent paramUiComponent) {
		return 0;
	}

	public boolean isActive() {
		return false;
	}

	public void setActive(boolean paramBoolean) {
	}
}

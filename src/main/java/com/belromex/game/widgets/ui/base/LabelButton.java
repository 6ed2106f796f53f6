/*
 * Draws a caption followed by an underlined value on one line, and only the value area reacts to
 * touches. State 0 inside the value enlarges the font, calls the listener's onClick and plays a
 * click sound or vibrates. State 1 restores the font and, if inside, sends an object message (the
 * widget itself when kind is 0, otherwise text7) and then calls onDrag.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.util.TextDrawer;
import com.gartaro.legend.AppState;
import com.belromex.game.text.RichTextParser;

public class LabelButton extends Widget {
	public String text7 = "";
	private String label = "";
	public String value = "";
	private int labelWidth = 30;
	private int height;
	private int textColor = android.R.color.white;
	private int fontSize = 20;
	private byte kind = 0;
	private TouchListener listener = null;
	private int fillColor = -1;
	private int captionWidth;
	private int valueWidth;

	public LabelButton(short[] coords, String label, String value, String text, byte kind) {
		this.kind = kind;
		this.label = label;
		this.text7 = text;
		this.value = value;
		this.coords = new short[2];
		// coords must hold at most two values. Widths and height are measured once here at font
		// size 20 on the shared metrics, so the larger font of 24 used on press does not change
		// the hit area.
		System.arraycopy(coords, 0, this.coords, 0, coords.length);
		RichTextParser.metrics.setTextSize(fontSize);

		captionWidth = RichTextParser.metrics.stringWidth(label);

		this.valueWidth = RichTextParser.metrics.stringWidth(value);

		this.height = RichTextParser.metrics.getHeight();
	}

	public void setFillColor(int color) {
		this.fillColor = color;
	}

	@Override
	public boolean onInput(short x, short y, int state) {
		boolean touched = false;
		if (visible) {
			if ((0 == state) && (contains(x, y))) {
				fontSize = 24;
				if (null != this.listener) {
					this.listener.onClick(x, y);
				}
				// 处理音效
				if (AppState.soundManager.enabled)
					AppState.soundManager.playOnce("click");
				else
					AppState.vibrateShort();
				touched = true;
			} else if (1 == state) {
				fontSize = 20;
				if (contains(x, y)) {
					if (this.kind == 0) {
						AppState.sendObjectMessage(this, this.kind);
					} else {
						AppState.sendObjectMessage(this.text7, this.kind);
					}
					if (null != this.listener) {
						this.listener.onDrag(x, y);
					}
					touched = true;
				}
			} else if ((2 == state) && (contains(x, y))) {
				touched = true;
			}
		}
		return touched;
	}

	// only the value part (right of the caption) reacts to touches
	public boolean contains(short x, short y) {
		boolean touched = false;
		if (visible) {
			short left = (short) (coords[0] + this.captionWidth);
			short top = coords[1];
			short right = (short) (left + this.valueWidth);
			short bottom = (short) (top + this.height);
			// Edges are excluded. Example: coords (10, 20), captionWidth 40, valueWidth 30 and
			// height 20 accept x from 51 to 79 and y from 21 to 39.
			if ((x > left) && (x < right) && (y > top) && (y < bottom)) {
				touched = true;
			}
		}

		return touched;
	}

	@Override
	public void paintAt(Graphics g, short px, short py, AffineTransform tran) {
		if (!this.visible) {
			return;
		}

		g.setColor(this.fillColor);
		g.setTextSize(fontSize);

		TextDrawer.drawOutlinedText(g, this.label, px + this.coords[0], py + this.coords[1],
				-16777216, 0);
		// The value starts captionWidth to the right of the caption, the same x that contains uses
		// as the left edge of the hit box.
		int vx = px + this.coords[0] + captionWidth;

		TextDrawer.drawOutlinedText(g, this.value, vx, py + this.coords[1], -16777216,
				0);
		g.drawRect(vx, py + this.coords[1] + this.height, vx + valueWidth,
				py + this.coords[1] + this.height);// 画下划线

	}

	@Override
	public void update() {

	}

	@Override
	protected void onDetach() {
		this.listener = null;
	}

}

/*
 * Shows rich text parsed into TextLine rows inside a clipped box, each row taking itemHeight plus
 * itemGap. offsetY is the content's drawing origin: at rest it equals coords[1], and coords[1] -
 * offsetY is the scrolled distance, kept between 0 and contentSize minus the view height. Input
 * moves it in two ways. A drag held longer than 128 ms after the press shifts it directly, and a
 * release after more than 16 px of movement sets a velocity that update applies and decays each
 * frame.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;

public class ScrollableList extends Widget {
	private int itemHeight = 16;
	private int itemGap = 2;
	private byte vertical = 1;
	private int lastX;
	private int lastY;
	private int offsetX;
	private int offsetY;
	private int velocity;
	private short[] bounds;
	private String richText;
	private int indicatorX;
	private int indicatorY;
	private int indicatorLength;
	private long pressTimeMillis;
	private long lastTapMillis;
	public TextLine[] cells;
	private int itemSize;
	/**
	 * Total content length, rows times itemSize; the list scrolls only when this exceeds
	 * bounds[3].
	 */
	private int contentSize;

	public ScrollableList(String richText, int x, int y, int width, int height, int hItem, int interval) {
		if (this.coords == null)
			this.coords = new short[2];
		this.coords[0] = (short) x;
		this.coords[1] = (short) y;
		if (this.bounds == null)
			this.bounds = new short[4];
		this.bounds[2] = (short) width;
		this.bounds[3] = (short) height;
		this.offsetX = x;
		this.offsetY = y;
		this.itemGap = interval;
		this.itemHeight = hItem;
		this.richText = richText;
		this.itemSize = this.itemHeight + this.itemGap;

		// Text is wrapped to the width minus 10. The scroll indicator track sits at x = width and
		// runs the full height.
		this.cells = RichTextParser.parseRich(this.richText, (width - 10), this.itemSize, this.itemHeight);
		this.contentSize = (this.itemSize * this.cells.length);
		if (this.vertical != 0) {
			this.indicatorX = this.bounds[2];
			this.indicatorY = 0;
			this.indicatorLength = height;
		}
	}

	public ScrollableList(String richText, int x, int y, int width, int height, int hItem) {
		this(richText, x, y, width, height, hItem, 2);
	}

	public ScrollableList() {
	}

	private boolean isScrollable() {
		short height = this.bounds[3];
		return this.contentSize > height;
	}

	@Override
	public boolean onInput(short x, short y, int state) {
		boolean scrolling = false;

		if (this.visible) {
			if (0 == state) {
				long currentTime = System.currentTimeMillis();
				// A press within 100 ms of the last recorded tap disables scrolling for this
				// gesture and only reports whether the press landed inside.
				if (currentTime - this.lastTapMillis < 100L) {
					this.lastX = x;
					this.lastY = y;
					this.pressTimeMillis = -1L;
					scrolling = contains(x, y);
				} else {
					this.lastTapMillis = System.currentTimeMillis();
					if (isScrollable()) {
						if (contains(x, y)) {
							if (this.velocity != 0)
								this.velocity = 0;
							this.pressTimeMillis = System.currentTimeMillis();
							this.lastX = x;
							this.lastY = y;
						} else {
							this.pressTimeMillis = -1L;
						}
					}
				}
			} else if (1 == state) {
				if (!isScrollable()) {
					scrolling = contains(x, y);
				} else if (this.pressTimeMillis != -1L) {
					// dy is measured from the last recorded position, which drag events update,
					// while elapsed counts from the press.
					int dy = y - this.lastY;
					long elapsed = System.currentTimeMillis() - this.pressTimeMillis;
					int resistance = 0;
					// fling: velocity from drag distance over press duration
					if (this.vertical != 0) {
						int height = this.bounds[3];
						if (Math.abs(dy) > 16) {
							// Example: dy 80 over 200 ms gives 80 * 32 / 200 = 12.
							this.velocity = ((int) (dy * 32 / Math.max(1L, elapsed)));
							resistance = this.itemSize;
							if (this.contentSize - height >= height) {
								resistance += this.itemSize;
							}
						}
					}
					// With itemSize 18, resistance is 18, or 36 when the content is at least twice
					// the view. gradient is then 36 / 8 = 4, so a velocity of 12 stays, 0 becomes
					// 4 and 50 becomes 36.
					if (resistance > 0) {
						// clamp the fling speed between resistance / 8 and resistance
						int gradient = resistance / 8;
						if (Math.abs(this.velocity) < gradient) {
							this.velocity = (this.velocity < 0 ? -gradient : gradient);
						} else if (Math.abs(this.velocity) > resistance) {
							this.velocity = (this.velocity >= 0 ? resistance : -resistance);
						}
						scrolling = true;
					} else {
						scrolling = contains(x, y);
					}
				}
			} else if ((2 == state) && (isScrollable()) && (this.pressTimeMillis != -1L)) {
				if (System.currentTimeMillis() - this.pressTimeMillis > 128L) {
					if (this.vertical == 0) {
						this.offsetX += x - this.lastX;
						short width = this.bounds[2];
						int contentLeft = this.coords[0] - this.offsetX;
						int contentRight = this.contentSize - width;
						if (contentLeft > contentRight) {
							this.offsetX = (this.coords[0] - contentRight);
						} else if (contentLeft < 0) {
							this.offsetX = this.coords[0];
						}
						this.lastX = x;
						this.lastY = y;
						scrolling = true;
					} else {
						this.offsetY += y - this.lastY;
						short height = this.bounds[3];
						int contentTop = this.coords[1] - this.offsetY;
						// Example: coords[1] 100, height 200 and contentSize 500 keep offsetY
						// between -200 and 100.
						int contentBottom = this.contentSize - height;
						if (contentTop > contentBottom) {
							this.offsetY = (this.coords[1] - contentBottom);
						} else if (contentTop < 0) {
							this.offsetY = this.coords[1];
						}
						this.lastX = x;
						this.lastY = y;
						scrolling = true;
					}
				}
			}
		}
		return scrolling;
	}

	/**
	 * Edges are included. bounds[0] and bounds[1] are never set, so the box spans from coords to
	 * coords plus the width and height.
	 */
	public boolean contains(short x, short y) {
		boolean in = false;
		short x1 = (short) (this.bounds[0] + this.coords[0]);
		short y1 = (short) (this.bounds[1] + this.coords[1]);
		short x2 = (short) (this.bounds[2] + this.coords[0]);
		short y2 = (short) (this.bounds[3] + this.coords[1]);

		if ((x >= x1) && (y >= y1) && (x <= x2) && (y <= y2)) {
			in = true;
		} else {
			in = false;
		}
		return in;
	}

	@Override
	public void update() {
		if (!this.visible) {
			return;
		}
		if (this.velocity != 0) {
			if (this.vertical == 0) {
				this.offsetX += this.velocity;
			} else {
				this.offsetY += this.velocity;
			}
			// Velocity moves one step closer to zero per call: a velocity of 4 moves the content
			// 4, 3, 2, then 1 pixel.
			if (this.velocity > 0)
				this.velocity -= 1;
			else {
				this.velocity += 1;
			}
			int contentTop = this.coords[1] - this.offsetY;
			if (this.vertical != 0) {
				short height = this.bounds[3];
				int contentBottom = this.contentSize - height;
				if (contentTop > contentBottom) {
					this.velocity = 0;
					this.offsetY = (this.coords[1] - contentBottom);
				} else if (contentTop < 0) {
					this.velocity = 0;
					this.offsetY = this.coords[1];
				}
			}
		}
	}

	@Override
	public void paintAt(Graphics g, short x, short y, AffineTransform transform) {
		if (!this.visible) {
			return;
		}
		int startX = this.coords[0] + x;
		int startY = this.coords[1] + y;
		GameUtils.captureClipRect(g);
		// The background is 4 px wider than the view, so it also covers the indicator column.
		g.fillRect(startX, startY, this.bounds[2] + 4, this.bounds[3]);
		RichTextParser.drawRich(g, this.cells, this.offsetX + x, this.offsetY + y);
		if ((isScrollable()) && (this.vertical != 0)) {
			g.setColor(-16051437);
			g.drawFrame(this.indicatorX + startX, this.indicatorY + startY, 4, this.indicatorLength);

			short height = this.bounds[3];
			// The 16 px thumb moves along indicatorLength - 16 in proportion to the scrolled
			// distance: 150 of 300 on a 200 px track gives 150 * 184 / 300 = 92. isScrollable
			// keeps the divisor above zero.
			int step = (this.coords[1] - this.offsetY) * (this.indicatorLength - 16) / (this.contentSize - height);
			g.setColor(-9870288);
			g.drawFrame(startX + this.indicatorX, startY + step, 4, 16);
		}
		GameUtils.restoreClipRect(g);
	}

	public void resetOffset() {
		if (this.vertical == 0)
			this.offsetX = this.coords[0];
		else
			this.offsetY = this.coords[1];
	}

	public void setText3(String richText) {
		this.richText = richText;
		// The scroll offset is kept; resetOffset returns the view to the start.
		this.cells = RichTextParser.parseRich(this.richText, (this.bounds[2] - 10), this.itemSize, this.itemHeight);
		this.contentSize = (this.itemSize * this.cells.length);
	}

	public void setItems(TextLine[] cells) {
		if (null != cells) {
			// A null array is ignored, and contentSize is recomputed with the current itemSize.
			this.cells = cells;
			this.contentSize = (this.itemSize * cells.length);
		}
	}

	public String getText2() {
		return this.richText;
	}

	@Override
	protected void onDetach() {
	}
}

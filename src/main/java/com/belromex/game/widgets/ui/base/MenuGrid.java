/*
 * A grid menu panel that slides in and out along one axis, highlights the chosen cell with a
 * scaled texture and draws string-resource labels at cell centres. The constructor computes cell
 * origins once into cellPositions, and cellAt maps a local point back to an index. Touches count
 * only while the panel is shown and at rest (state 2, speed 0). They set a pending flag and
 * pressedIndex, and onUpdate copies them into selectedIndex once no slide step runs. show and hide
 * start a slide toward targetPos; each onUpdate moves coords, and onReachTarget changes state on
 * arrival.
 */
package com.belromex.game.widgets.ui.base;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;

public class MenuGrid extends ControlWidget {

	public short cellWidth, cellHeight;

	protected byte rows = 6, columns = 1;

	public short[][] cellPositions = null;

	protected int selectedIndex = -1;

	protected float scaleX, scaleY;

	protected Image image = null;

	protected int[] labelIds = null;

	private byte layoutMode = 0;

	protected boolean deselectPending = false;

	protected boolean selectPending = false;

	protected boolean disabled2 = false;

	/**
	 * Taken from the controller singleton when the grid is constructed.
	 */
	protected GameScene scene = GameController.getInstance().gameScene;

	public byte orientation;
	protected int pressedIndex;
	protected byte originX, originY;
	protected byte rowGap, colGap;
	private boolean clicked;
	protected int speed;
	/**
	 * 0 idle, 1 sliding in, 2 shown, 3 sliding out, as the is-methods below read it.
	 */
	protected byte state;
	private int targetPos;
	/**
	 * Static, so every MenuGrid shares it. The three-argument constructor sets it and resize and
	 * layout mode 1 read it, so the last such grid built sets it for all of them.
	 */
	protected static int topOffset;

	public MenuGrid(String name, short[] position, byte orient) {
		// Builds a 1 by 1 grid first, then replaces the cell size with the last two values of
		// sprite sequence 2's bounds and recomputes the highlight scale. cellPositions keep the
		// default sizes until resize runs.
		this(name, position, new short[4], orient, 1, 1);
		float[] rect = new float[] { 0, 0, 0, 0 };
		short[] size = new short[4];
		this.getSprite().getSprite().getSequenceBounds(0, null, rect);
		GameUtils.copyRectToShorts(rect, size);
		topOffset = size[3];
		this.getSprite().getSprite().getSequenceBounds(2, null, rect);
		GameUtils.copyRectToShorts(rect, size);
		cellWidth = size[2];
		cellHeight = size[3];
		this.scaleX = ((float) cellWidth) / this.image.getWidth();
		this.scaleY = ((float) cellHeight) / this.image.getHeight();
	}

	public MenuGrid(String name, short[] position, short[] size, byte orient,
			int rows2, int columns2) {
		super(name, position, size);
		this.orientation = orient;
		// Orientations 2 and 3 slide horizontally (see stepIn) and use 111 by 68 cells from origin
		// (10,1). The other orientations use 182 by 59 cells from (1,11).
		if (orientation == 2 || orientation == 3) {
			this.originX = 10;
			this.originY = 1;
			this.rowGap = 1;
			this.colGap = 1;
			this.cellWidth = 111;
			this.cellHeight = 68;
		} else {
			this.originX = 1;
			this.originY = 11;
			this.rowGap = 1;
			this.colGap = 1;
			this.cellWidth = 182;
			this.cellHeight = 59;
		}

		try {
			this.image = AppConfig.getResCache().loadTexture(
					AppState.getResLocation() + "img/" + "mode_select.png");
		} catch (Exception e) {
		}
		// Scales the highlight texture to exactly one cell. For example, a texture 91 wide gives
		// scaleX = 182 / 91 = 2.0.
		this.scaleX = ((float) cellWidth) / this.image.getWidth();
		this.scaleY = ((float) cellHeight) / this.image.getHeight();

		this.columns = (byte) columns2;
		this.rows = (byte) rows2;
		byte startX = this.originX;
		byte startY = this.originY;
		this.cellPositions = new short[this.rows * this.columns][2];
		// Cells are in row-major order. With orientation 0 and 2 columns, index 5 is row 2, column
		// 1, at x = 1 + 1*(182+1) = 184 and y = 11 + 2*(59+1) = 131.
		for (int index = 0; index < this.cellPositions.length; ++index) {
			int row = index / this.columns;
			int col = index % this.columns;
			this.cellPositions[index][0] = (short) (startX + col
					* (this.cellWidth + this.colGap));
			this.cellPositions[index][1] = (short) (startY + row
					* (this.cellHeight + this.rowGap));
		}
		this.init();
	}

	/**
	 * Rebuilds the grid with no gaps, starting the rows topOffset below the top. The counts are
	 * cast to byte, so each must stay within the byte range.
	 */
	public void resize(int rows2, int columns2) {
		this.columns = (byte) columns2;
		this.rows = (byte) rows2;
		int top = topOffset;
		this.colGap = 0;
		this.rowGap = 0;
		this.cellPositions = new short[this.rows * this.columns][2];
		for (int index = 0; index < this.cellPositions.length; ++index) {
			int row = index / this.columns;
			int col = index % this.columns;
			this.cellPositions[index][0] = (short) (0 + col
					* (this.cellWidth + this.colGap));
			this.cellPositions[index][1] = (short) (top + row
					* (this.cellHeight + this.rowGap));
		}

		// The touch area's height is the header plus the same height again plus all rows. For
		// example, topOffset 20, cellHeight 59 and 3 rows give 20+20+177 = 217.
		hitRect[3] = (short) (topOffset + (topOffset) + this.cellHeight
				* this.rows);

	}

	/**
	 * @deprecated Method onLayout is deprecated
	 */
	@Override
	@Deprecated
	public void onLayout() {
		width = (short) (this.cellWidth * this.columns);
		height = (short) (this.cellHeight * this.rows);
	}

	public void init() {
	}

	@Override
	protected void onUpdate() {
		// Pending picks apply only when no slide step ran, so the selection never changes
		// mid-slide. A deselect is applied after a select, so when both are pending the result is
		// -1.
		if (this.visible) {
			if (!this.stepIn() && !this.stepOut()) {
				if (this.selectPending) {
					this.selectedIndex = this.pressedIndex;
					this.selectPending = false;
				}
				if (this.deselectPending) {
					this.selectedIndex = -1;
					this.deselectPending = false;
				}
			}
		}
	}

	@Override
	protected void drawSprite(Graphics graphics, AffineTransform transform) {
		int drawY;
		// Layout mode 1 stacks the panel: sequence 0 as the header, one sequence 2 strip per row
		// starting topOffset lower, and sequence 1 below the last row. Any other mode draws the
		// sprite once.
		if (this.layoutMode == 1) {
			// 分段绘制：顶部、每行的中段、底部
			short x = this.coords[0];
			short y = this.coords[1];
			this.getSprite().setSequence(0);
			this.getSprite().draw(graphics, x, y, transform);
			drawY = this.coords[1] + topOffset;

			for (int row = 0; row < this.rows; ++row) {
				this.getSprite().setSequence(2);
				this.getSprite().draw(graphics, x, drawY + row * this.cellHeight,
						transform);
			}

			drawY = this.coords[1] + topOffset + this.rows * this.cellHeight;
			this.getSprite().setSequence(1);
			this.getSprite().draw(graphics, x, drawY, transform);

		} else {
			this.getSprite().draw(graphics, this.coords[0], this.coords[1], transform);
		}

	}

	@Override
	public void paint(Graphics graphics) {
		if (this.visible) {
			this.drawExtras(graphics);
			Context context = AppConfig.getContext();

			graphics.setColor(-1);
			graphics.setTextSize(20.0f);
			// labelIds must hold one entry per cell, and 0 leaves a cell blank. Each label is
			// centred at the cell origin plus half the cell size, for example +91 and +29 for a
			// 182 by 59 cell.
			for (int index = 0; index < this.labelIds.length; ++index) {
				if (this.labelIds[index] != 0) {
					int textX = this.coords[0] + this.cellPositions[index][0]
							+ (this.cellWidth >> 1);
					int textY = this.coords[1] + this.cellPositions[index][1]
							+ (this.cellHeight >> 1);
					String label = context.getString(this.labelIds[index]);
					graphics.drawText(label, textX, textY, 3);
				}
			}
		}
	}

	protected void drawExtras(Graphics graphics) {
		// -1 means nothing is selected, so no highlight is drawn.
		if (this.selectedIndex != -1) {
			int cellX = this.coords[0] + this.cellPositions[this.selectedIndex][0];
			int cellY = this.coords[1] + this.cellPositions[this.selectedIndex][1];
			AffineTransform transform = GameUtils.getTransform(this.image, this.scaleX,
					this.scaleY, cellX, cellY, false);
			graphics.drawImageTransformed(this.image,
					GameController.getInstance().clipRect, transform);
		}
	}

	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		boolean handled = false;
		if (this.visible) {
			// Touch types 2, 0 and 1 are handled; any other type is ignored and returns false.
			if (type == 2) {
				handled = this.selectCell(x, y, type);
			} else if (type == 0) {
				handled = this.activateCell(x, y, type);
			} else if (type == 1) {
				handled = this.markClicked(x, y, type);
			}
		}

		return handled;
	}

	private boolean markClicked(short x, short y, int type) {
		boolean handled = false;
		// Records a tap for consumeClicked, only while the panel is shown and not moving.
		if (this.speed == 0 && this.state == 2) {
			if (this.containsPoint(x, y)) {
				this.clicked = true;
				handled = true;
			}
		}

		return handled;
	}

	protected boolean selectCell(short x, short y, int type) {
		boolean handled = false;
		if (this.speed == 0 && this.state == 2) {
			if (this.containsPoint(x, y)) {
				byte cell = this.cellAt((short) (x - this.coords[0]),
						(short) (y - this.coords[1]));
				// A point outside every cell, or on a blank label, clears the selection instead of
				// picking. The cell < 0 test runs before labelIds is indexed.
				if (cell < 0 || this.labelIds[cell] == 0) {
					this.deselectPending = true;
				} else {
					this.selectPending = true;
					this.pressedIndex = cell;
				}
				handled = true;
			}
		}

		return handled;
	}

	/**
	 * Like selectCell, but also bounds-checks the cell against labelIds. It gives feedback by
	 * playing the click sound when sound is enabled, or a short vibration otherwise.
	 */
	protected boolean activateCell(short x, short y, int type) {
		boolean handled = false;
		if (this.speed == 0 && this.state == 2) {
			if (this.containsPoint(x, y)) {
				byte cell = this.cellAt((short) (x - this.coords[0]),
						(short) (y - this.coords[1]));
				if (cell >= 0 && cell < this.labelIds.length
						&& this.labelIds[cell] != 0) {
					this.selectPending = true;
					this.pressedIndex = cell;
					if (AppState.soundManager.enabled) {
						AppState.soundManager.playOnce("click");
					} else {
						AppState.vibrateShort();
					}
				} else {
					this.deselectPending = true;
				}
				handled = true;
			}
		}

		return handled;
	}

	@Override
	protected void onReset() {
		this.selectedIndex = -1;
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	protected void onRelease() {
		this.labelIds = null;
		this.cellPositions = null;
		if (this.image != null) {
			this.image.release();
			this.image = null;
		}

	}

	/**
	 * Each cell is widened by half the gap on every side, and the first match wins, so a shared
	 * edge belongs to the lower index. With gap 1, 1 >> 1 is 0, so cells are not widened. The byte
	 * index limits the grid to 127 cells.
	 */
	public byte cellAt(short x, short y) {
		byte result = -1;
		short halfColGap = (short) (this.colGap >> 1);
		short halfRowGap = (short) (this.rowGap >> 1);

		for (byte index = 0; index < this.cellPositions.length; ++index) {
			if (x >= this.cellPositions[index][0] - halfColGap
					&& x <= this.cellPositions[index][0] + this.cellWidth
							+ halfColGap
					&& y >= this.cellPositions[index][1] - halfRowGap
					&& y <= this.cellPositions[index][1] + this.cellHeight
							+ halfRowGap) {
				result = index;
				break;
			}
		}

		return result;
	}

	/**
	 * Returns true while sliding in, after lowering the speed and moving one step. Orientation 0
	 * moves up, 1 down, 2 left and 3 right.
	 */
	public boolean stepIn() {
		boolean moving = true;
		if (this.isMovingIn()) {
			this.slowDown();
			if (this.orientation == 0) {
				this.moveUp();
			} else if (this.orientation == 1) {
				this.moveDown();
			} else if (this.orientation == 2) {
				this.moveLeft();
			} else if (this.orientation == 3) {
				this.moveRight();
			}
		} else {
			moving = false;
		}

		return moving;
	}

	/**
	 * Mirrors stepIn with the directions reversed and the speed rising.
	 */
	public boolean stepOut() {
		boolean moving = true;
		if (this.isMovingOut()) {
			this.speedUp();
			if (this.orientation == 0) {
				this.moveDown();
			} else if (this.orientation == 1) {
				this.moveUp();
			} else if (this.orientation == 2) {
				this.moveRight();
			} else if (this.orientation == 3) {
				this.moveLeft();
			}
		} else {
			moving = false;
		}

		return moving;
	}

	/**
	 * Starting from 100, the speed drops by 5 per step while it is at least 30, so it ends at 25.
	 */
	public void slowDown() {
		if (this.speed >= 30) {
			this.speed -= 5;
		}

	}

	/**
	 * Starting from 30, the speed rises by 10 per step while it is at most 100, so it can reach
	 * 110.
	 */
	public void speedUp() {
		if (this.speed <= 100) {
			this.speed += 10;
		}

	}

	/**
	 * Moves by at most speed and clamps to the target so it never overshoots. It then checks for
	 * arrival on every call, including when already at the target.
	 */
	public void moveDown() {
		if (this.coords[1] < this.targetPos) {
			this.coords[1] += this.speed;
			if (this.coords[1] > this.targetPos) {
				this.coords[1] = (short) this.targetPos;
			}
		}

		this.onReachTarget(this.coords[1]);
	}

	public void moveUp() {
		if (this.coords[1] > this.targetPos) {
			this.coords[1] -= this.speed;
			if (this.coords[1] < this.targetPos) {
				this.coords[1] = (short) this.targetPos;
			}
		}

		this.onReachTarget(this.coords[1]);
	}

	public void moveRight() {
		if (this.coords[0] < this.targetPos) {
			this.coords[0] += this.speed;
			if (this.coords[0] > this.targetPos) {
				this.coords[0] = (short) this.targetPos;
			}
		}

		this.onReachTarget(this.coords[0]);
	}

	public void moveLeft() {
		if (this.coords[0] > this.targetPos) {
			this.coords[0] -= this.speed;
			if (this.coords[0] < this.targetPos) {
				this.coords[0] = (short) this.targetPos;
			}
		}

		this.onReachTarget(this.coords[0]);
	}

	public boolean isMovingIn() {
		return this.state == 1;
	}

	public boolean isMovingOut() {
		return this.state == 3;
	}

	public boolean isIdle() {
		return this.state == 0;
	}

	public boolean isShown() {
		return this.state == 2;
	}

	public void onEnable() {
	}

	public void onIdle() {
		if (!this.visible) {
		}

	}

	/**
	 * Always starts a fast slide in, even in the middle of a hide.
	 */
	public void show(int target) {
		this.state = 1;
		this.speed = 100;
		this.targetPos = target;
		this.setVisible(true);
	}

	/**
	 * Only a fully shown panel can start hiding, and it begins slowly at speed 30.
	 */
	public void hide(int target) {
		if (this.visible && this.state == 2) {
			this.state = 3;
			this.speed = 30;
			this.targetPos = target;
		}

	}

	/**
	 * Only the move methods call this, and they run only in state 1 or 3, so the second branch is
	 * the end of a slide out. Arriving while sliding in flags the widget as selected when it has
	 * an index, so WidgetList raises it.
	 */
	public void onReachTarget(short position) {
		if (this.isMovingIn()) {
			if (position == this.targetPos) {
				if (this.index != -1) {
					this.selected = true;
				}

				this.state = 2;
				this.speed = 0;
			}
		} else if (position == this.targetPos) {
			this.requestClose();
			this.state = 0;
			this.speed = 0;
		}

	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	public final void setLayoutMode(byte mode) {
		this.layoutMode = mode;
	}

	/**
	 * Reads the tap flag and resets it, so each tap is reported once.
	 */
	public final boolean consumeClicked() {
		boolean wasClicked = this.clicked;
		this.clicked = false;
		return wasClicked;
	}
}

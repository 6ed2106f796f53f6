/*
 * Shows an inventory grid that pages horizontally: slots are UiButtons laid out 5 columns by 4
 * rows per page, 20 per page, and offsetX scrolls the whole strip. The handlers for the three
 * action types record a press time and start point, drag the strip, pick a slot on a long press or
 * tap, and pass hits to the pause and gift buttons. Those handlers and the button listeners only
 * set flags such as selectPending, needsRedraw, pauseRequested and giftRequested; onUpdate
 * consumes them once per frame after animating any scroll. paint draws the visible cells, page
 * dots, buttons and the selected slot's star and tooltip.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.TradeMessage;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

/**
 * Slot index s sits on page s/20, column s%5 and row s%20/5. startRow and endRow count 69-pixel
 * grid columns from the strip's left edge, not rows.
 */
public class PackageWidget extends ControlWidget {
	private byte startRow;
	private byte endRow;
	/**
	 * Becomes true once a press inside the grid moves more than 8 pixels; handleDragEnd clears it.
	 */
	private boolean dragging;
	private short dragStartX;
	private short dragStartY;
	/**
	 * offsetX at the time of the press, compared with the final offset to choose the scroll
	 * direction.
	 */
	private short dragStartOffset;
	public UiButton[] slots = null;
	public short[][] slotPositions = null;
	public UiButton pauseButton = null;
	public UiButton giftButton = null;
	public boolean pauseRequested;
	/**
	 * Four anchors 180 pixels apart on y 427, at x 57, 237, 417 and 597.
	 */
	public short[][] buttonPositions = null;
	private SpritePlayer starAnim = null;
	private SpritePlayer blueGoodsAnim = null;
	private SpritePlayer greenGoodsAnim = null;
	/**
	 * Index into slots of the highlighted item, or -1 for none.
	 */
	public int selectedSlot = -1;
	public boolean giftRequested;
	/**
	 * Slot to detach on the next onUpdate, or -1 for none.
	 */
	public int pendingRemoveSlot = -1;
	private SpritePlayer titleBgAnim = null;
	/**
	 * When set, the next onUpdate puts the selected slot's button back at its grid position and
	 * clears the selection.
	 */
	private boolean needsRedraw = false;
	private boolean selectPending = false;
	private int pendingIndex;
	/**
	 * Horizontal scroll of the strip, from 0 on the first page down to -(pageCount-1)*345; offsetY
	 * stays 0 in this class.
	 */
	private short offsetX;
	private short offsetY;
	private boolean buttonHit = false;
	/**
	 * Pages allocated; slots and slotPositions hold 20 entries per page.
	 */
	private byte maxPages = 127;
	/**
	 * Pages the user can scroll through, and the number of indicator dots.
	 */
	public byte pageCount = 1;
	private byte currentPage = 0;
	private Image pageOnImage = null;
	private Image pageOffImage = null;
	/**
	 * Width of one page, equal to 5 columns of 69 pixels.
	 */
	private int pageWidth = 345;
	/**
	 * Auto-scroll mode, -1 when idle; updateScroll interprets it.
	 */
	private byte scrollDirection = -1;
	public SpritePlayer gridAnim = null; // pge_grid.anm
	/**
	 * Time of the last press inside the grid, or -1 when no drag can start.
	 */
	private long pressTime = -1L;
	private GameScene scene = null;

	/**
	 * GameController's gameScene must already exist. initSlots at the end also creates gridAnim,
	 * which onUpdate, paint and onRelease use without null checks.
	 */
	public PackageWidget(String name, short[] pos, short[] size) {
		super(name, pos, size);
		this.scene = GameController.getInstance().gameScene;
		int x = 57;
		this.buttonPositions = new short[4][2];
		for (int index = 0; index < 4; ++index) {
			this.buttonPositions[index][0] = (short) x;
			this.buttonPositions[index][1] = (short) 427;
			x += 180;
		}
		ResCache resCache = AppConfig.getResCache();
		this.starAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/star.anm"));
		this.blueGoodsAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/goods_blue.anm"));
		this.greenGoodsAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/goods_green.anm"));
		this.titleBgAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/" + "title_bg.anm"));
		Context context = AppConfig.getContext();
		this.pauseButton = new UiButton(context.getString(R.string.pause_package), "ui_game/pge_operate_button_bg.anm",
				this.buttonPositions[0]);
		this.pauseButton.setTouchListener(new PauseListener(this));
		WidgetManager.getInstance().registerWidget(this.pauseButton);
		this.giftButton = new UiButton(context.getString(R.string.gift_get), "ui_game/pge_operate_button_bg.anm",
				this.buttonPositions[1]);
		this.giftButton.setTouchListener(new GiftListener(this));
		WidgetManager.getInstance().registerWidget(this.giftButton);
		this.initSlots();
	}

	/**
	 * Type 0 records a press, 2 drags or long-presses, and 1 ends the gesture; all are ignored
	 * while hidden.
	 */
	@Override
	protected boolean onChildTouch(short x, short y, int actionType) {
		if (!this.visible) {
			return false;
		}
		if (actionType == 2) {
			return this.handleTouchDown(x, y, actionType);
		}
		if (actionType == 0) {
			return this.handlePress(x, y, actionType);
		}
		if (actionType == 1) {
			return this.handleRelease(x, y, actionType);
		}
		return false;
	}

	@Override
	protected void onUpdate() {
		if (!this.visible) {
			return;
		}
		// Scrolling runs first so the slot updates and later painting use this frame's offset and
		// column range.
		this.updateScroll();
		this.giftButton.update();
		this.pauseButton.update();
		if (this.selectedSlot >= 0) {
			this.starAnim.play();
			this.starAnim.update();
		}
		// Touch handlers only queue the selection; applying it here also clears the attribute
		// window's own selection when that window shows tab 0.
		if (this.selectPending) {
			this.selectedSlot = this.pendingIndex;
			if (this.scene.attributeWindow.visible && this.scene.attributeWindow.tabMode == 0) {
				this.scene.attributeWindow.setSelectedIndex(-1);
			}
			this.selectPending = false;
		}
		// Raised by PauseListener: opens the attribute page window, or just selects it if it is
		// already showing.
		if (this.pauseRequested) {
			if (!this.scene.attPageBgWindow.visible) {
				this.scene.attPageBgWindow.show();
			} else {
				this.scene.attPageBgWindow.selected = true;
			}
			this.pauseRequested = false;
		}
		// Raised by GiftListener: sends a request with first argument 1 and the selected item's
		// id, read from the slot's TouchListenerAdapter panel. With no selection nothing is sent,
		// but the flag is still cleared.
		if (this.giftRequested) {
			if (this.selectedSlot >= 0 && this.slots[this.selectedSlot] != null) {
				long panelId = ((TouchListenerAdapter) this.slots[this.selectedSlot].getTouchListener())
						.panel.id;
				GameController.getInstance().sendRequest.sendTakeOrDiscardGift((byte) 1, panelId);
			}
			this.giftRequested = false;
		}
		// Runs after selectPending, so a selection and a reset queued in the same frame end with
		// no selection.
		if (this.needsRedraw) {
			if (this.selectedSlot >= 0 && this.slots[this.selectedSlot] != null) {
				this.moveSelectedTo(this.selectedSlot);
			}
			this.selectedSlot = -1;
			this.needsRedraw = false;
		}
		// The slot's button is detached and its entry nulled; an already empty entry only clears
		// the request.
		if (this.pendingRemoveSlot != -1) {
			if (this.slots[this.pendingRemoveSlot] != null) {
				this.slots[this.pendingRemoveSlot].detach();
				this.slots[this.pendingRemoveSlot] = null;
			}
			this.pendingRemoveSlot = -1;
		}
		this.blueGoodsAnim.play();
		this.blueGoodsAnim.update();
		this.greenGoodsAnim.play();
		this.greenGoodsAnim.update();
		this.gridAnim.play();
		this.gridAnim.update();
		this.titleBgAnim.play();
		this.titleBgAnim.update();
	}

	@Override
	public void paint(Graphics g) {
		if (!this.visible) {
			return;
		}
		// Centers the title on the widget's hit width, shifted 8 pixels left.
		int x = this.coords[0] + (this.hitRect[2] >> 1) - 8;
		int y = this.coords[1] + 12;
		this.titleBgAnim.draw(g, x, y, null);
		g.drawOutlinedText(AppConfig.getContext().getString(R.string.package_lpx), x, y, -205957, 3);
		this.drawExtras(g);
		this.animateClip(g);
		this.pauseButton.paintAt(g, this.coords[0], this.coords[1], null);
		this.giftButton.paintAt(g, this.coords[0], this.coords[1], null);
		if (this.selectedSlot >= 0 && this.slots[this.selectedSlot] != null) {
			int selectedX = this.coords[0] + this.offsetX + this.slotPositions[this.selectedSlot][0];
			int selectedY = this.coords[1] + this.offsetY + this.slotPositions[this.selectedSlot][1];
			this.starAnim.draw(g, selectedX, selectedY, null);
			// Places the tooltip 64 pixels right of the selected cell; if its 249-pixel width
			// would pass the screen edge, it moves to the cell's left. Example: selectedX 700 on a
			// 960-wide screen gives 764 + 249 = 1013 > 960, so drawX becomes 387.
			int drawX = selectedX + 64;
			if (drawX + 249 > this.scene.screenWidth) {
				drawX -= 64;
				drawX -= 249;
			}
			// The shift binds after the subtraction, so y is (screenHeight - 402) / 2, centering a
			// 402-pixel tall area.
			this.drawTooltip(g, drawX, this.scene.screenHeight - 402 >> 1);
		}
	}

	/**
	 * Clears the selection and detaches every slot; the paging position is left as it is.
	 */
	@Override
	public void onReset() {
		this.selectedSlot = -1;
		this.clearSlots();
	}

	@Override
	public void dragTo(short x, short y) {
	}

	/**
	 * Detaches each slot button and nulls its entry; the array keeps its size.
	 */
	public void clearSlots() {
		for (int index = 0; index < this.slots.length; ++index) {
			if (this.slots[index] != null) {
				this.slots[index].detach();
				this.slots[index] = null;
			}
		}
	}

	/**
	 * Frees every child and animation; onUpdate and paint dereference these fields, so the widget
	 * must not run after this.
	 */
	@Override
	protected void onRelease() {
		this.clearSlots();
		this.slots = null;
		if (this.pauseButton != null) {
			this.pauseButton.detach();
			this.pauseButton = null;
		}
		if (this.giftButton != null) {
			this.giftButton.detach();
			this.giftButton = null;
		}
		this.buttonPositions = null;
		this.slotPositions = null;
		if (this.starAnim != null) {
			this.starAnim.dispose();
			this.starAnim = null;
		}
		if (this.blueGoodsAnim != null) {
			this.blueGoodsAnim.dispose();
			this.blueGoodsAnim = null;
		}
		if (this.greenGoodsAnim != null) {
			this.greenGoodsAnim.dispose();
			this.greenGoodsAnim = null;
		}
		this.gridAnim.dispose();
		this.gridAnim = null;
		this.titleBgAnim.dispose();
		this.titleBgAnim = null;
	}

	/**
	 * Makes the widget visible and returns to page 0 with no selection; selected is set only when
	 * the widget has an index other than -1.
	 */
	@Override
	public void show() {
		super.setVisible(true);
		if (this.index != -1) {
			super.selected = true;
		}
		this.selectedSlot = -1;
		this.offsetX = 0;
		this.offsetY = 0;
		this.currentPage = 0;
		this.startRow = 0;
		this.endRow = (byte) (this.startRow + 5);
	}

	/**
	 * Draws the item's description lines through the game scene at (x, y); nothing is drawn if the
	 * item has none.
	 */
	private void drawTooltip(Graphics g, int x, int y) {
		TouchListenerAdapter listener = (TouchListenerAdapter) slots[this.selectedSlot].getTouchListener();
		TradeMessage trade = listener.panel;
		if (trade.goods5.descriptionLines != null) {
			GameController.getInstance().gameScene.drawEffectsAbove(g, x, y, trade.goods5.descriptionLines);
		}
	}

	private boolean handlePress(short x, short y, int actionType) {
		// A press outside the widget queues clearing the selection and is not consumed.
		if (!super.containsPoint(x, y)) {
			this.needsRedraw = true;
			return false;
		}
		// Grid presses go to the slots. Otherwise the pause button, then the gift button, may
		// claim the press, and buttonHit remembers that the gesture belongs to a button. Missing
		// both queues clearing the selection.
		if (!this.handleSlotInput(x, y, actionType)) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			this.buttonHit = this.pauseButton.onInput(localX, localY, actionType);
			if (!this.buttonHit) {
				this.buttonHit = this.giftButton.onInput(localX, localY, actionType);
			}
			if (!this.buttonHit) {
				this.needsRedraw = true;
			}
		}
		return true;
	}

	/**
	 * Dragging and long-press selection only happen while nothing is selected and the press missed
	 * both buttons; otherwise the move is consumed and ignored.
	 */
	private boolean handleTouchDown(short x, short y, int actionType) {
		if (this.selectedSlot < 0 && !this.buttonHit) {
			return this.handleDrag(x, y, actionType);
		}
		return true;
	}

	private boolean handleRelease(short x, short y, int actionType) {
		boolean handled = true;
		short localX = (short) (x - this.coords[0]);
		short localY = (short) (y - this.coords[1]);
		// A finished drag consumes the release. Otherwise the tap goes to whichever button took
		// the press, else to the selected slot in grid coordinates, else it is left unhandled.
		if (!this.handleDragEnd(localX, localY, actionType)) {
			if (this.buttonHit) {
				if (!this.pauseButton.onInput(localX, localY, actionType)) {
					this.giftButton.onInput(localX, localY, actionType);
				}
				this.buttonHit = false;
			} else if (this.selectedSlot != -1 && this.slots[this.selectedSlot] != null) {
				int offsetLocalX = localX - this.offsetX;
				int offsetLocalY = localY - this.offsetY;
				this.slots[this.selectedSlot].onInput((short) offsetLocalX, (short) offsetLocalY, actionType);
			} else {
				handled = false;
			}
		}
		return handled;
	}

	/**
	 * Writes slotPositions[index] into the selected slot's coords; index chooses only the
	 * position, not which slot moves.
	 */
	public void moveSelectedTo(int index) {
		this.slots[this.selectedSlot].coords[0] = this.slotPositions[index][0];
		this.slots[this.selectedSlot].coords[1] = this.slotPositions[index][1];
	}

	@Override
	public void onLayout() {
		super.width = 370;
		super.height = 475;
	}

	private void initSlots() {
		this.offsetX = 0;
		this.offsetY = 0;
		int capacity = this.maxPages * 20;
		this.slotPositions = new short[this.maxPages * 20][2];
		for (int index = 0; index < this.slotPositions.length; ++index) {
			int row = index % 20 / 5;
			int column = index % 5;
			// Example: index 27 lies on page 1 (27/20), row 1 (7/5) and column 2, giving x = 15 +
			// 345 + 138 = 498 and y = 32 + 69 = 101.
			this.slotPositions[index][0] = (short) (15 + index / 20 * 345 + column * 69);
			this.slotPositions[index][1] = (short) (32 + row * 69);
		}
		// Null entries are empty cells.
		this.slots = new UiButton[capacity];
		this.gridAnim = new SpritePlayer(
				AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "pge_grid.anm"));
		// A failed texture load is only printed, leaving the page dot images null.
		try {
			this.pageOnImage = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "page_on.png");
			this.pageOffImage = AppConfig.getResCache()
					.loadTexture(AppState.getResLocation() + "img/" + "page_off.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.currentPage = 0;
		this.startRow = 0;
		this.endRow = (byte) (this.startRow + 5);
	}

	/**
	 * Advances any auto-scroll by 48 pixels per call, then works out the visible column range and
	 * updates every visible slot button.
	 */
	private void updateScroll() {
		// scroll directions: 0/1 move to the next/previous page, 2/3 snap back to the current page
		if (this.scrollDirection != -1) {
			// Directions 1 and 3 move the strip right, so the offset grows; directions 0 and 2
			// move it left.
			int voffset = this.scrollDirection == 1 || this.scrollDirection == 3 ? 48 : -48;
			int posNext = this.offsetX + voffset;
			boolean isStopped = false;
			int pointX;
			// Each branch sets a target offset and stops when this step would reach or pass it.
			// Example: page 0, direction 0, offsetX -320 gives target -345 and posNext -368, so
			// the strip snaps to -345 and currentPage becomes 1.
			if (this.scrollDirection == 0) {
				pointX = -this.currentPage - 1;
				pointX *= this.pageWidth;
				if (posNext <= pointX && pointX <= this.offsetX) {
					isStopped = true;
				}
			} else if (this.scrollDirection == 1) {
				pointX = -this.currentPage + 1;
				pointX *= this.pageWidth;
				if (posNext >= pointX && pointX >= this.offsetX) {
					isStopped = true;
				}
			} else if (this.scrollDirection == 2) {
				pointX = -this.currentPage;
				pointX *= this.pageWidth;
				if (posNext <= pointX && pointX <= this.offsetX) {
					isStopped = true;
				}
			} else {
				pointX = -this.currentPage;
				pointX *= this.pageWidth;
				if (posNext >= pointX && pointX >= this.offsetX) {
					isStopped = true;
				}
			}
			if (isStopped) {
				this.offsetX = (short) pointX;
				// Only page changes recompute currentPage; snap-backs return to the page it
				// already holds.
				if (this.scrollDirection == 0 || this.scrollDirection == 1) {
					this.currentPage = (byte) (-this.offsetX / this.pageWidth);
				}
				this.scrollDirection = -1;
			} else {
				this.offsetX = (short) posNext;
			}
		}
		// startRow is the first visible column; a strip not aligned to a page edge shows part of a
		// sixth column. Example: offsetX -400 gives startRow 5, endRow 10, then 11.
		this.startRow = (byte) (-this.offsetX / 69);
		this.endRow = (byte) (this.startRow + 5);
		if (this.offsetX % this.pageWidth != 0) {
			++this.endRow;
		}
		// pb and ri are the pages of the first and last visible columns. When they differ, the
		// range spans two pages, and the later columns take their indices from the next page.
		int pb = this.startRow / 5;
		int pi = pb * 20;
		int ri = (this.endRow - 1) / 5;
		if (pb != ri) {
			int offset = (byte) ((pb + 1) * 5);
			byte row = this.startRow;
			while (row < offset) {
				for (int col = 0; col < 4; col = (byte) (col + 1)) {
					// row % 5 is the column within the page, and col steps through its 4 rows, 5
					// indices apart.
					int taskInfo = pi + row % 5 + col * 5;
					if (this.slots[taskInfo] != null) {
						this.slots[taskInfo].update();
					}
				}
				++row;
			}
			// Continuing the example, columns 5 to 9 map to page 1 (base 20) and column 10 to page
			// 2, giving indices 40, 45, 50 and 55.
			int len = 20 + pi;
			byte row1 = (byte) offset;
			while (row1 < this.endRow) {
				for (int col = 0; col < 4; col = (byte) (col + 1)) {
					int taskInfo = len + row1 % 5 + col * 5;
					if (this.slots[taskInfo] != null) {
						this.slots[taskInfo].update();
					}
				}
				++row1;
			}
		} else {
			byte row = this.startRow;
			while (row < this.endRow) {
				for (int col = 0; col < 4; col = (byte) (col + 1)) {
					int taskInfo = pi + row % 5 + col * 5;
					if (this.slots[taskInfo] != null) {
						this.slots[taskInfo].update();
					}
				}
				++row;
			}
		}
	}

	/**
	 * Draws the cell background and slot for each visible position, using the same two-page index
	 * walk as updateScroll.
	 */
	private void drawExtras(Graphics g) {
		if (this.scrollDirection != -1 || this.dragging) {
			g.fillRect(this.coords[0] + 15, this.coords[1] + 32, this.pageWidth - 5, 271);
		}
		int pageIndex = this.startRow / 5;
		int gi = pageIndex * 20;
		int pageEnd = (this.endRow - 1) / 5;
		if (pageIndex != pageEnd) {
			int offset = (byte) ((pageIndex + 1) * 5);
			for (byte row = this.startRow; row < offset; ++row) {
				for (int slotIndex = 0; slotIndex < 4; slotIndex = (byte) (slotIndex + 1)) {
					int si = gi + row % 5 + slotIndex * 5;
					this.drawGridCell(g, si);
					this.drawSlot(g, si);
				}
			}
			int len = gi + 20;
			byte nextRow = (byte) offset;
			while (nextRow < this.endRow) {
				for (int slotIndex = 0; slotIndex < 4; slotIndex = (byte) (slotIndex + 1)) {
					int si = len + nextRow % 5 + slotIndex * 5;
					this.drawGridCell(g, si);
					this.drawSlot(g, si);
				}
				nextRow = (byte) (nextRow + 1);
			}
		} else {
			for (byte row = this.startRow; row < this.endRow; ++row) {
				for (int col = 0; col < 4; col = (byte) (col + 1)) {
					int si = gi + row % 5 + col * 5;
					this.drawGridCell(g, si);
					this.drawSlot(g, si);
				}
			}
		}
		if (this.scrollDirection != -1 || this.dragging) {
			g.fillRect(0, 0, this.scene.screenWidth, this.scene.screenHeight);
		}
	}

	/**
	 * Draws one dot per page, 32 pixels apart and centered on x 185 within the widget; the current
	 * page uses pageOnImage.
	 */
	private void animateClip(Graphics g) {
		// Example: 3 pages start at 185 - 32 = 153 (dots at 153, 185, 217); 2 pages start at 169
		// (169, 201).
		int startX = this.pageCount % 2 == 0 ? 169 - 32 * ((this.pageCount >> 1) - 1)
				: 185 - 32 * (this.pageCount >> 1);
		int drawX = this.coords[0] + startX;
		int drawY = this.coords[1] + 313;
		for (int index = 0; index < this.pageCount; ++index) {
			if (index == this.currentPage) {
				g.drawImage(this.pageOnImage, drawX, drawY, 3);
			} else {
				g.drawImage(this.pageOffImage, drawX, drawY, 3);
			}
			drawX += 32;
		}
	}

	/**
	 * Narrows slotIndexAt's result to a byte; -1 stays -1.
	 */
	public byte slotAt(short relX, short relY) {
		return (byte) this.slotIndexAt(relX, relY);
	}

	/**
	 * Searches only the visible columns, in widget coordinates; each 64-pixel cell accepts hits up
	 * to 2 pixels beyond its edges.
	 */
	private int slotIndexAt(short relX, short relY) {
		for (byte row = this.startRow; row < this.endRow; ++row) {
			for (int col = 0; col < 4; col = (byte) (col + 1)) {
				// row / 5 * 20 picks the page base, row % 5 the column, and col * 5 the row within
				// it.
				int si = row / 5 * 20 + row % 5 + col * 5;
				if (relX >= this.offsetX + this.slotPositions[si][0] - 2
						&& relX <= this.offsetX + this.slotPositions[si][0] + 64 + 2
						&& relY >= this.offsetY + this.slotPositions[si][1] - 2
						&& relY <= this.offsetY + this.slotPositions[si][1] + 64 + 2) {
					return si;
				}
			}
		}
		return -1;
	}

	/**
	 * For a press inside the grid: unless an auto-scroll is running, records the time, point and
	 * offset a drag would start from and queues clearing the selection. It then forwards the press
	 * to the slot under it in grid coordinates.
	 */
	private boolean handleSlotInput(short x, short y, int actionType) {
		boolean handled = true;
		short localX = (short) (x - this.coords[0]);
		short localY = (short) (y - this.coords[1]);
		if (this.isInGridArea(localX, localY)) {
			if (this.scrollDirection == -1) {
				this.pressTime = System.currentTimeMillis();
				this.dragStartX = x;
				this.dragStartY = y;
				this.dragStartOffset = this.offsetX;
				this.needsRedraw = true;
			}
			int slotIndex = this.slotIndexAt(localX, localY);
			if (slotIndex >= 0 && slotIndex < this.slots.length) {
				if (this.slots[slotIndex] != null) {
					int offsetLocalX = localX - this.offsetX;
					int offsetLocalY = localY - this.offsetY;
					this.slots[slotIndex].onInput((short) offsetLocalX, (short) offsetLocalY, actionType);
				}
			}
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * Grid area in widget coordinates: x 15 to 360, y 32 to 303.
	 */
	private boolean isInGridArea(short x, short y) {
		return x >= 15 && x <= 15 + this.pageWidth && y >= 32 && y <= 32 + 271;
	}

	private boolean handleDrag(short x, short y, int actionType) {
		boolean handled = false;
		// Nothing happens without a recorded press inside the grid.
		if (this.pressTime != -1L) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			// Holding over 260 ms before any drag selects the slot under the finger; from then on
			// this gesture cannot start a drag.
			if (!this.dragging && System.currentTimeMillis() - this.pressTime > 260L) {
				int slotIndex = this.slotIndexAt(localX, localY);
				if (slotIndex >= 0 && slotIndex < this.slots.length && this.slots[slotIndex] != null) {
					this.selectPending = true;
					this.pendingIndex = slotIndex;
					this.selectedSlot = slotIndex;
					int offsetLocalX = localX - this.offsetX;
					int offsetLocalY = localY - this.offsetY;
					this.slots[slotIndex].onInput((short) offsetLocalX, (short) offsetLocalY, actionType);
				}
			} else if (Math.abs(this.dragStartX - x) > 8 || Math.abs(this.dragStartY - y) > 8) {
				// Movement beyond 8 pixels on either axis drags the strip by the horizontal change
				// and resets the start point, so offsets accumulate step by step.
				this.dragging = true;
				this.offsetX += x - this.dragStartX;
				if (this.offsetX > 0) {
					this.offsetX = 0;
				}
				// Clamps the offset to [-(pageCount-1)*345, 0]; with 3 pages the lower bound is
				// -690.
				short minOffset = (short) (-(this.pageCount - 1) * this.pageWidth);
				if (this.offsetX < minOffset) {
					this.offsetX = minOffset;
				}
				this.dragStartX = x;
				this.dragStartY = y;
				this.needsRedraw = true;
			}
			handled = true;
		}
		return handled;
	}

	/**
	 * Returns true when the release ends a drag. Otherwise it selects the slot under the release
	 * point, forwards the release to it, and returns false so handleRelease continues.
	 */
	private boolean handleDragEnd(short x, short y, int actionType) {
		boolean handled = true;
		if (dragging) {
			int offset = Math.abs(offsetX - dragStartOffset);
			if (offset != 0) {
				// A flick under 200 ms and over 16 pixels, or any drag over half a page (172
				// pixels), turns the page; shorter drags snap back. Example: 100 pixels over 500
				// ms gives 2 or 3. A larger offset means a rightward move, which pages back (1) or
				// snaps back leftward (2).
				if (System.currentTimeMillis() - pressTime < 200L && offset > 16) {
					scrollDirection = (byte) (offsetX > dragStartOffset ? 1 : 0);
				} else if (offset > pageWidth >> 1) {
					scrollDirection = (byte) (offsetX > dragStartOffset ? 1 : 0);
				} else {
					scrollDirection = (byte) (offsetX > dragStartOffset ? 2 : 3);
				}
			}
			// Clearing pressTime stops further moves from dragging until the next press in the
			// grid.
			pressTime = -1L;
			dragging = false;
		} else {
			int slotIndex = this.slotIndexAt(x, y);
			if (slotIndex >= 0 && slotIndex < this.slots.length) {
				if (this.slots[slotIndex] != null) {
					this.selectPending = true;
					this.pendingIndex = slotIndex;
					this.selectedSlot = slotIndex;
					int offsetLocalX = x - this.offsetX;
					int offsetLocalY = y - this.offsetY;
					this.slots[slotIndex].onInput((short) offsetLocalX, (short) offsetLocalY, actionType);
				}
			}
			handled = false;
		}
		return handled;
	}

	/**
	 * Draws a grade glow behind the item (green for grade 1, blue for grade 2, each with its own
	 * offset), then the slot button, then the quantity at the cell's bottom-right corner when it
	 * is above 1.
	 */
	private void drawSlot(Graphics g, int index) {
		// Any Throwable is caught and ignored, so painting carries on with the next cell.
		try {
			if (this.slots[index] != null && this.slots[index].visible) {
				TouchListenerAdapter listener = (TouchListenerAdapter) this.slots[index]
						.getTouchListener();
				TradeMessage trade = listener.panel;
				int basePosX = this.coords[0] + this.offsetX;
				int basePosY = this.coords[1] + this.offsetY;
				if (trade.goods5.grade2 == 1) {
					this.greenGoodsAnim.draw(g, basePosX + this.slotPositions[index][0] - 4,
							basePosY + this.slotPositions[index][1] - 7, null);
				} else if (trade.goods5.grade2 == 2) {
					this.blueGoodsAnim.draw(g, basePosX + this.slotPositions[index][0] - 10,
							basePosY + this.slotPositions[index][1] - 12, null);
				}
				this.slots[index].paintAt(g, (short) basePosX, (short) basePosY, null);
				if (trade.goods5.quantity > 1) {
					g.setColor(-1);
					g.setTextSize(16.0F);
					g.drawText(
							String.valueOf(new StringBuilder().append(trade.goods5.quantity)),
							basePosX + this.slotPositions[index][0] + 64,
							basePosY + this.slotPositions[index][1] + 64, 40);
				}
			}
		} catch (Throwable err) {
		}
	}

	/**
	 * Draws the cell background at the slot's scrolled position.
	 */
	private void drawGridCell(Graphics g, int index) {
		this.gridAnim.draw(g, this.coords[0] + this.offsetX + this.slotPositions[index][0],
				this.coords[1] + this.offsetY + this.slotPositions[index][1], null);
	}

	/**
	 * Returns the coords array itself, so callers see later moves and can change it.
	 */
	@Override
	public short[] getAnchor() {
		return this.coords;
	}
}

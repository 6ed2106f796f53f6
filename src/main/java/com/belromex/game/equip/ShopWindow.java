/*
 * Runs the shop panel: a row of category tabs, a horizontally paged grid of goods slots for each
 * tab, page dots, and buy and give buttons. pages and currentPage are static, so every ShopWindow
 * shares them; other code reaches the window through GameController's gameScene.shopLeftWindow.
 * onChildTouch sends action 0 to handleTap and handlePress, which record the press, and action 2
 * to handleListTap and handleDrag, which scroll or pass a long press to a slot. Action 1 goes to
 * handleSelect, which handles buttons and tabs, and then to handleRelease, which picks a snap
 * direction or selects a slot. onUpdate plays the snap each frame through animateScroll, and paint
 * draws the current page shifted by its scrollOffset.
 */
package com.belromex.game.equip;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.AttributeWindow;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;

public class ShopWindow extends ControlWidget {
	// 页面
    public static ShopPage[] pages = new ShopPage[6];
    // 当前页
    public static byte currentPage = 0;

    /**
     * Top-left corner of each tab in window coordinates; findTab treats each as a 70x30 box padded
     * by 10 pixels on every side.
     */
    public static short[][] tabPositions = null;
    public static String[] tabNames = null;
    public static byte[] unusedBytes = null;
    public static final String[] categoryNames = new String[] {
    	AppConfig.getContext().getString(R.string.shop_new),
		AppConfig.getContext().getString(R.string.shop_weapon),
		AppConfig.getContext().getString(R.string.shop_chothes),
		AppConfig.getContext().getString(R.string.shop_headgear),
		AppConfig.getContext().getString(R.string.shop_assist),
		AppConfig.getContext().getString(R.string.shop_exchange),
		AppConfig.getContext().getString(R.string.shop_other)
    };
    /**
     * One type code per entry of categoryNames, in the same order.
     */
    public static final byte[] categoryTypes = new byte[] { 1, 3, 5, 4, 2, 11, 12 };
    public static final String[] extraCategoryNames = new String[] {
    	AppConfig.getContext().getString(R.string.shop_new),
		AppConfig.getContext().getString(R.string.shop_weapon),
		AppConfig.getContext().getString(R.string.shop_chothes),
		AppConfig.getContext().getString(R.string.shop_necklace),
		AppConfig.getContext().getString(R.string.shop_bangle),
		AppConfig.getContext().getString(R.string.shop_ring),
		AppConfig.getContext().getString(R.string.shop_belt),
		AppConfig.getContext().getString(R.string.shop_boots)
    };
    /**
     * One type code per entry of extraCategoryNames, in the same order.
     */
    public static final byte[] extraCategoryTypes = new byte[] { 1, 3, 5, 6, 7, 8, 10, 9 };
    /**
     * Top-left corners of the ten slots on a sub-page, in two rows of five; findItem treats each
     * as a 107x128 box.
     */
    public static final short[][] itemPositions = new short[][] {
        { 12, 99 },  { 124, 99 },  { 237, 99 },  { 352, 99 },  { 466, 99 },
        { 12, 253 }, { 124, 253 }, { 237, 253 }, { 352, 253 }, { 466, 253 }
    };
    /**
     * x, y, width and height of the scrolling grid; inListArea covers x 10 to 574 and y 87 to 367.
     */
    public static final short[] listArea = new short[] { 10, 87, 564, 280 };
    public static final String[] actionNames = new String[] {
    	AppConfig.getContext().getString(R.string.shop_buy),
    	AppConfig.getContext().getString(R.string.shop_give)
    };
    /**
     * Corners of the buy and give buttons; each hit box is 121x35.
     */
    public static final short[][] actionPositions = new short[][] { { 49, 413 }, { 414, 413 } };
    /**
     * Switches the title and the price labels to the exploit strings.
     */
    public boolean exploitMode = false;
    
    // 选项卡
    public UiButton[] topButtons = null;
    // 购买 赠送
    public UiButton[] bottomButtons = null;
    public AList pageList = null;
    /**
     * Lines describing the gear currently worn, filled by loadEquipTips and drawn next to the
     * tooltip.
     */
    private ArrayList tipItems = null;
    /**
     * Dot images for the current sub-page and for the others, drawn by drawExtras.
     */
    private Image selectedFrame = null;
    private Image normalFrame = null;
    /**
     * Width of one sub-page in pixels; drag bounds and snap targets are multiples of it.
     */
    private int pageWidth = 584;
    /**
     * When true, move events still reach the buttons but never scroll the grid.
     */
    private boolean dragDisabled = false;
    /**
     * Index into the current page's items: -1 when nothing is chosen and -2 when the touched slot
     * is past the end of items.
     */
    public int selectedItem = -1;
    /**
     * Slot chosen by the previous tap; tapping it again opens the detail dialog.
     */
    public int lastSelected = -1;
    


	public ShopWindow(String name, short[] coords, short[] size) {
		super(name, coords, size);
		tipItems = new ArrayList();
		consumeUnhandled = true;
	}


	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		boolean ret = false;
		if (visible) {
			switch (action) {
			case 2:
				ret = handleListTap(x, y, action);
				break;
			case 0:
				ret = handleTap(x, y, action);
				break;
			case 1:
				ret = handleSelect(x, y, action);
				break;
			case 3:
			case 4:
			default:
				ret = false;
			}
		}
		return ret;
	}


	@Override
	protected void onUpdate() {
		if (visible && !disabled) {
			if (pages.length != 0) {
				// Runs one step of any snap animation that is pending on the current page.
				animateScroll();
			}
			for (int i = 0; i < this.topButtons.length; i++) {
				if ((this.topButtons[i] != null) && (this.topButtons[i].isVisible()))
					this.topButtons[i].update();
			}	
			if ((pages.length != 0) && (pages[currentPage] != null)) {
				pages[currentPage].update();
			}
			for (int i = 0; i < this.bottomButtons.length; i++) {
				if ((this.bottomButtons[i] != null) && (this.bottomButtons[i].isVisible()))
					this.bottomButtons[i].update();
			}

		}
	}


	@Override
	public void onLayout() {
		width = 583;
		height = 475;
	}


	@Override
	public void paint(Graphics g) {
		if (visible) {
			g.setTextSize(20.0F);
			// The title is drawn 297 pixels right of and 5 pixels above the window corner.
			int x = coords[0] + 291 + 6;
			int y = coords[1] - 5;
			g.drawOutlinedText(
					exploitMode ? AppConfig.getContext().getString(R.string.shop_exploit_title) :AppConfig.getContext().getString(R.string.shop_title),
					x,
					y,
					0xFFFCDB7B, 17);	
			for (int i = 0; i < topButtons.length; i++) {
				if ((topButtons[i] != null) && (topButtons[i].isVisible())) {
					topButtons[i].paintAt(g, coords[0], coords[1], null);
				}
			}

			if ((pages.length != 0) && (pages[currentPage] != null)) {
				// scrollOffset shifts the whole page; each slot adds its own offset on top.
				pages[currentPage].paintAt(g, (short) (coords[0] + pages[currentPage].scrollOffset),
						coords[1], null);
			}
			for (int i = 0; i < this.bottomButtons.length; i++) {
				if ((bottomButtons[i] != null) && (bottomButtons[i].isVisible())) {
					bottomButtons[i].paintAt(g, coords[0], coords[1], null);
				}
			}

			// The tooltip x follows the selected slot's offset plus 64, and y is 40 pixels above
			// slot 0's row; drawTooltip wraps x to the window width.
			if (selectedItem >= 0) {
				GameController.getInstance().gameScene.shopLeftWindow.drawTooltip(g,
						pages[currentPage].items[selectedItem].offset[0] + coords[0]
				                                           	+ 64, pages[currentPage].items[0].offset[1]
				                                        		                                                              		+ coords[1] - 40);

			}
			
			drawExtras(g);
		} 	
	}


	@Override
	protected void onReset() {
		// currentPage is static, so a reset returns every window to the first tab.
		selectedItem = -1;
		lastSelected = -1;
		currentPage = 0;
	}


	@Override
	public void dragTo(short cur_x, short cur_y) {

	}


	@Override
	protected void onRelease() {

	}


	@Override
	public void show() {
		setVisible(true);
		if (index != -1) {
			selected = true;
		}
	}


	/**
	 * Returns the first tab whose padded box holds the point, or -1. Example: a tab at (100, 40)
	 * accepts x 90 to 180 and y 30 to 80.
	 */
	public byte findTab(short x, short y) {
		for (int i = 0; i < tabPositions.length; i++) {
			if ((x >= tabPositions[i][0] - 10)
					&& (x <= tabPositions[i][0] + 70 + 10)
					&& (y >= tabPositions[i][1] - 10)
					&& (y <= tabPositions[i][1] + 30 + 10)) {
				return (byte) i;
			}
		}

		return -1;
	}


	public boolean inListArea(short x, short y) {
		return (x >= listArea[0]) && (x <= listArea[0] + listArea[2])
				&& (y >= listArea[1]) && (y <= listArea[1] + listArea[3]);
	}


	/**
	 * Expects window coordinates. Example: on sub-page 1, a touch in the box at (124, 253), grid
	 * slot 6, gives 16; if the page holds only 15 items the result is -2. -1 means no slot box was
	 * hit.
	 */
	public short findItem(short x, short y) {
		if (pages.length == 0)
			return -1;

		for (byte i = 0; i < itemPositions.length; i = (byte) (i + 1)) {
			if ((x >= itemPositions[i][0])
					&& (x <= itemPositions[i][0] + 107)
					&& (y >= itemPositions[i][1])
					&& (y <= itemPositions[i][1] + 128)) {
				short index = (short) (i + 10 * pages[currentPage].currentIndex);
				if (index >= pages[currentPage].items.length)
					index = -2;

				return index;
			}
		}

		return -1;
	}


	/**
	 * Returns 0 for the buy box, 1 for the give box and -1 otherwise.
	 */
	public byte findAction(short x, short y) {
		for (byte i = 0; i < actionPositions.length; i = (byte) (i + 1)) {
			if ((x >= actionPositions[i][0])
					&& (x <= actionPositions[i][0] + 121)
					&& (y >= actionPositions[i][1])
					&& (y <= actionPositions[i][1] + 35)) {
				return i;
			}
		}

		return -1;
	}


	/**
	 * Fills tipItems from the goods worn on the same body part, looked up in goodsMap. Goods with
	 * bodyPart 0 or below, or with no part list, leave tipItems empty.
	 */
	public void loadEquipTips(Goods prop) {
		tipItems.clear();

		if (prop.bodyPart <= 0) {
			return;
		}
		int[] bodyParts = AttributeWindow.getBodyPartsFor(prop);

		if (null == bodyParts) {
			return;
		}

		StringBuffer sbKey = new StringBuffer();

		// For body part 4 the key is "4,3". The first part with an entry wins and returns, so
		// sbKey is cleared only after a miss.
		for (int i = 0; i < bodyParts.length; ++i) {
			sbKey.append(bodyParts[i]);
			sbKey.append(",");
			sbKey.append(3);

			final Goods curItem = (Goods) GameController
					.getInstance().gameScene.goodsMap.get(sbKey.toString());
			if (null != curItem) {
				for (int j = 0; j < curItem.descriptionLines.length; ++j) {
					tipItems.add(curItem.descriptionLines[j]);
				}

				if (tipItems.size() > 0) {

					final TextLine extraText = new TextLine();

					extraText
							.addElement(RichTextParser
									.makeText(
											AppConfig.getContext()
													.getString(
															R.string.package_curr_equip),
											-1, 18));

					extraText.height = 22;
					extraText.maxWidth = 217;

					// This replaces rather than appends: the last copied line is overwritten by
					// the package_curr_equip header.
					tipItems.set(tipItems.size() - 1, extraText);
				}
				return;
			}

			sbKey.setLength(0);
		}
	}


	/**
	 * Moves scrollOffset 78 pixels per call toward the target set by direction, and lands exactly
	 * on the target once the next step would reach or pass it. Example: currentIndex 0, direction
	 * 0 and offset 0 give a target of -584; steps run to -546, the next would be -624, so it snaps
	 * to -584 and currentIndex becomes 1.
	 */
	private void animateScroll() {
		if (pages[currentPage].direction == -1) {
			return;
		}

		boolean finish = false;

		int deltaPixels = (pages[currentPage].direction == 1)
				|| (pages[currentPage].direction == 3) ? 78 : -78;

		int offset;

		if (pages[currentPage].direction == 0) {
			offset = pageWidth * (-pages[currentPage].currentIndex - 1);
			finish = pages[currentPage].scrollOffset + deltaPixels <= offset;
		} else if (pages[currentPage].direction == 1) {
			offset = pageWidth * (-pages[currentPage].currentIndex + 1);
			finish = pages[currentPage].scrollOffset + deltaPixels >= offset;
		} else if (pages[currentPage].direction == 2) {
			offset = pageWidth * -pages[currentPage].currentIndex;
			finish = (pages[currentPage].scrollOffset + deltaPixels) <= offset;
		} else {
			offset = pageWidth * -pages[currentPage].currentIndex;
			finish = (pages[currentPage].scrollOffset + deltaPixels) >= offset;
		}

		if (finish) {
			pages[currentPage].scrollOffset = (short) offset;

			// Only directions 0 and 1 change the sub-page; 2 and 3 return to the one already
			// shown.
			if ((pages[currentPage].direction == 0) || (pages[currentPage].direction == 1)) {
				pages[currentPage].currentIndex = (byte) (-pages[currentPage].scrollOffset / this.pageWidth);
			}
			pages[currentPage].direction = -1;
		} else {
			pages[currentPage].scrollOffset = (short) (pages[currentPage].scrollOffset + deltaPixels);
		}
	}


	/**
	 * x and y are screen coordinates. Slot hit tests use the window-relative px and py, while drag
	 * distances use the raw values.
	 */
	private boolean handleDrag(short x, short y, int action) {
		if (pages.length == 0) {
			return true;
		}

		if (pages[currentPage].pressTime == -1L) {
			return false;
		}

		boolean isConsumed = true;

		short px = (short) (x - coords[0]);
		short py = (short) (y - coords[1]);

		// A press held for more than 320 ms without scrolling becomes a long press on the slot
		// under it. Otherwise a move of more than 8 pixels on either axis starts a scroll, and
		// once scrolling has started it continues.
		if ((!pages[currentPage].scrolling)
				&& (System.currentTimeMillis()
						- pages[currentPage].pressTime > 320L)) {
			short index = findItem(px, py);

			if ((inListArea(px, py)) && (index >= 0)) {
				pages[currentPage].hasSelection = true;
				pages[currentPage].selectedIndex = index;
				pages[currentPage].items[index].onInput(px, py, action);
			}
		} else if ((Math
				.abs(pages[currentPage].downX - x) > 8)
				|| (Math
						.abs(pages[currentPage].downY - y) > 8)) {
			pages[currentPage].scrolling = true;
			// Adds the horizontal change since the last event, then clamps the result to the range
			// from -(pageCount-1)*pageWidth to 0; for example, three sub-pages allow -1168 to 0.
			pages[currentPage].scrollOffset = (short) (pages[currentPage].scrollOffset + (x - pages[currentPage].downX));
			if (pages[currentPage].scrollOffset > 0) {
				pages[currentPage].scrollOffset = 0;
			}

			short lowerBound = (short) (-((pages[currentPage].pageCount - 1)) * pageWidth);
			if (pages[currentPage].scrollOffset < lowerBound) {
				pages[currentPage].scrollOffset = lowerBound;
			}

			// Resetting the down point makes each event add only its own change.
			pages[currentPage].downX = x;
			pages[currentPage].downY = y;
			pages[currentPage].dirty = true;
		}

		return isConsumed;
	}


	private boolean handlePress(short x, short y, int action) {
		if (pages.length == 0) {
			return true;
		}

		boolean isConsumed = true;

		short cx = (short) (x - coords[0]);
		short cy = (short) (y - coords[1]);

		short index = findItem(cx, cy);

		if (inListArea(cx, cy)) {
			// A press during a snap animation leaves the press state unchanged, so it does not
			// start a new scroll.
			if (pages[currentPage].direction == -1) {
				pages[currentPage].pressTime = System.currentTimeMillis();
				pages[currentPage].downX = x;
				pages[currentPage].downY = y;
				pages[currentPage].startOffset = pages[currentPage].scrollOffset;
				pages[currentPage].dirty = true;
			}
			// An index of -2, an empty grid position, is not passed on.
			if (index >= 0) {
				if (pages[currentPage].items[index] != null)
					pages[currentPage].items[index].onInput(cx, cy, action);
			}
		} else {
			isConsumed = false;
		}

		return isConsumed;
	}


	private boolean handleTap(short x, short y, int action) {
		boolean isConsumed = false;

		// Taps outside the window are consumed unless bagManager exists and contains them; those
		// are left unconsumed.
		if (!containsPoint(x, y)) {
			pages[currentPage].dirty = true;
			if ((GameController.getInstance().gameScene.bagManager == null)
					|| (!GameController.getInstance().gameScene.bagManager
							.containsPoint(x, y)))
				isConsumed = true;
		} else {
			short cx = (short) (x - coords[0]);
			short cy = (short) (y - coords[1]);

			byte index = findAction(cx, cy);

			if (index != -1) {
				bottomButtons[index].onInput(cx, cy, action);
			}
			
			// handlePress runs whether or not a button was hit.
			handlePress(x, y, action);
			isConsumed = true;
		}

		return isConsumed;
	}


	private boolean handleListTap(short x, short y, int action) {
		boolean isConsumed = false;

		if (!containsPoint(x, y)) {
			if ((GameController.getInstance().gameScene.bagManager == null)
					|| (!GameController.getInstance().gameScene.bagManager
							.containsPoint(x, y)))
				isConsumed = true;
		} else {
			short cx = (short) (x - coords[0]);
			short cy = (short) (y - coords[1]);

			byte index = findAction(cx, cy);

			if (index != -1) {
				bottomButtons[index].onInput(cx, cy, action);
			}

			// With dragDisabled set, moves inside the window are consumed without scrolling.
			isConsumed = dragDisabled ? true : handleDrag(x, y, action);
		}

		return isConsumed;
	}


	/**
	 * On release, a buy or give button comes first, then a tab, then the grid. Buy with nothing
	 * selected shows a notice; otherwise it opens the dialog for the selected slot.
	 */
	private boolean handleSelect(short x, short y, int action) {
		boolean isConsumed = false;

		if (!containsPoint(x, y)) {
			if ((GameController.getInstance().gameScene.bagManager == null)
					|| (!GameController.getInstance().gameScene.bagManager
							.containsPoint(x, y))) {
				isConsumed = true;
			}
		} else {
			short cx = (short) (x - coords[0]);
			short cy = (short) (y - coords[1]);

			byte actionButton = findAction(cx, cy);

			if (actionButton != -1) {

				// Plays a click sound when sound is enabled, and a short vibration otherwise.
				if (AppState.soundManager.enabled)
					AppState.soundManager.playOnce("click");
				else {
					AppState.vibrateShort();
				}
				bottomButtons[actionButton].onInput(cx, cy, action);
				if (actionButton == 0) {
					if (selectedItem < 0) {
						GameController.getInstance().noticeWindow
								.loadSprite(AppConfig
										.getContext()
										.getString(
												R.string.shop_choose));
					} else {
						GameController.getInstance().gameScene.dialogWindow
								.setFrameSprite(pages[currentPage].items[selectedItem].hoverSprite);
						GameController.getInstance().gameScene.dialogWindow
								.setItemInfo(pages[currentPage].items[selectedItem].goodsInfo);
						GameController.getInstance().gameScene.dialogWindow
								.show();
					}
				}

				isConsumed = true;
			} else {
				// Any release off the buttons clears the selection before the tab and grid checks;
				// handleRelease may set it again.
				selectedItem = -1;
				byte tabIndex = findTab(cx, cy);

				if (tabIndex != -1) {

					if (AppState.soundManager.enabled)
						AppState.soundManager.playOnce("click");
					else {
						AppState.vibrateShort();
					}
					// Switching tabs resets every tab frame, highlights the new tab and clears the
					// selection; the new page keeps its own scroll state.
					for (int t = 0; t < topButtons.length; ++t) {
						topButtons[t].setFrame(0);
					}
					topButtons[tabIndex].setFrame(1);
					currentPage = tabIndex;
					selectedItem = -1;
					lastSelected = -1;
					return true;
				}
				if (inListArea(cx, cy)) {
					handleRelease(x, y, action);
				}
				isConsumed = true;
			}
		}

		return isConsumed;
	}


	/**
	 * A release that ends a scroll picks a snap. A flick under 248 ms and over 16 pixels, or any
	 * move over half a page (292 pixels), goes to the neighbouring sub-page in the drag direction;
	 * a shorter move snaps back. Example: a slow drag 300 pixels to the left gives direction 0.
	 */
	private boolean handleRelease(short x, short y, int action) {
		if (pages.length == 0) {
			return true;
		}

		boolean isConsumed = true;

		if (pages[currentPage].scrolling) {
			int move = Math
					.abs(pages[currentPage].scrollOffset
							- pages[currentPage].startOffset);
			if (move != 0) {
				if (System.currentTimeMillis()
						- pages[currentPage].pressTime < 248L
						&& move > 16) {
					pages[currentPage].direction = (byte) (pages[currentPage].scrollOffset > pages[currentPage].startOffset ? 1
							: 0);
				} else if (move > pageWidth >> 1) {
					pages[currentPage].direction = (byte) (pages[currentPage].scrollOffset > pages[currentPage].startOffset ? 1
							: 0);
				} else {
					pages[currentPage].direction = (byte) (pages[currentPage].scrollOffset > pages[currentPage].startOffset ? 2
							: 3);
				}
			}
			// A pressTime of -1 makes handleDrag ignore moves until the next press.
			pages[currentPage].pressTime = -1L;
			pages[currentPage].scrolling = false;
		} else {
			short cx = (short) (x - coords[0]);
			short cy = (short) (y - coords[1]);

			short index = findItem(cx, cy);
			// A release without scrolling selects whatever findItem returns, so a miss stores -1
			// or -2.
			selectedItem = index;
			if ((inListArea(cx, cy)) && (index >= 0)) {
				if (AppState.soundManager.enabled)
					AppState.soundManager.playOnce("click");
				else {
					AppState.vibrateShort();
				}

				// A second tap on the same slot opens the dialog. A first tap loads the equip tips
				// and shows the bag manager with the goods images.
				if (selectedItem == lastSelected) {
					GameController.getInstance().gameScene.dialogWindow
							.setFrameSprite(pages[currentPage].items[selectedItem].hoverSprite);
					GameController.getInstance().gameScene.dialogWindow
							.setItemInfo(pages[currentPage].items[selectedItem].goodsInfo);
					GameController.getInstance().gameScene.dialogWindow
							.show();
				} else {
					lastSelected = index;

					Goods prop = pages[currentPage].items[index].goodsInfo.goods2;

					loadEquipTips(prop);
					GameController.getInstance().gameScene.bagManager.loadGoodsImages(prop);

					GameController.getInstance().gameScene.bagManager.show();
				}
			}

			isConsumed = false;
		}

		return isConsumed;
	}


	/**
	 * Centres the dots 32 pixels apart. Example: four sub-pages start at 275 - 32 = 243 and three
	 * at 291 - 32 = 259 from the window's left edge.
	 */
	private void drawExtras(Graphics g) {
		if ((pages.length == 0) || (pages[currentPage].pageCount == 0))
			return;

		int dotNum = pages[currentPage].pageCount;
		int plusCenter = 0;
		if (dotNum % 2 == 0) {
			plusCenter = 275;
			plusCenter -= ((dotNum >> 1) - 1) * 32;
		} else {
			plusCenter = 291;
			plusCenter -= (dotNum >> 1) * 32;
		}

		int dotX = coords[0] + plusCenter;
		int dotY = coords[1] + 375 + 14;

		for (int i = 0; i < dotNum; ++i) {
			if (i == pages[currentPage].currentIndex) {
				g.drawImage(selectedFrame, dotX, dotY, 3);
			} else {
				g.drawImage(normalFrame, dotX, dotY, 3);
			}
			dotX += 32;
		}
	}


	/**
	 * x is wrapped modulo 583. The goods text is drawn at (x, y); equip tips, when there are any,
	 * go 214 pixels further right (plus 8) when x is in the left half of the screen, and 214
	 * pixels to the left (minus 8) otherwise.
	 */
	public void drawTooltip(Graphics g, int x, int y) {
		x %= 583;
		// 当选中一个物品时
		if (selectedItem >= 0 && pages.length != 0) {
			Goods p = pages[currentPage].items[selectedItem].goodsInfo.goods2;
			// 渲染文字
			if (p.descriptionLines != null
					&& !p.descriptionLines.equals("")) {
				GameController.getInstance().gameScene.drawEffectsBelow(g, x, y,
						p.descriptionLines);

				if (tipItems.size() > 0) {
					TextLine[] items = (TextLine[]) tipItems
							.toArray(new TextLine[0]);

					if (x < AppConfig.getScreenWidth() >> 1) {
						x += 214;
						GameController.getInstance().gameScene.drawEffectsBelow(g, x + 8, y, items);
					} else {
						x -= 214;
						GameController.getInstance().gameScene.drawEffectsBelow(g, x - 8, y, items);
					}

				}
			}
		}
	}
}

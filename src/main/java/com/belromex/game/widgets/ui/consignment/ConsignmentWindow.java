/*
 * Auction browsing window with five category tabs. A tab choice passes through PageChangeListener
 * and onUpdate into selectCategory, which resets the filters, rebuilds the sub-filter slot buttons
 * and sends sendQueryAuction with filterValues. Slot buttons open the itemList popup, which is
 * filled from cachedNames, and a chosen option writes its cachedItems byte into filterValues.
 * addItems loads the returned auctions into dropdownList. paintOverlay places the buy and cancel
 * buttons and the item details beside the hovered entry, and BuyListener and CancelListener2 act
 * on that hover.
 */
package com.belromex.game.widgets.ui.consignment;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.AuctionInfo;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.GoodsEntry;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ChoiceGroup;
import com.belromex.game.widgets.ui.base.HudWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.panel.LabelWidget;
import com.belromex.game.widgets.ui.panel.SaleItemWidget;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ConsignmentWindow extends HudWidget {
	private static final String LOG_TAG;
	private Context context;
	public static final int[] TAB_COLUMN_X = { 190, 375, 517, 662 };
	public static final int[] CATEGORY_TEXT_IDS;
	public static final int[] EMPTY_IDS;
	public static final int[] SUB_FILTER_TYPES_A;
	public static final int[] SUB_FILTER_TYPES_B;
	public static final int[] SUB_FILTER_TYPES_C;
	public static final int[] SUB_FILTER_TYPES_D;
	/**
	 * Indexed by category. Row 0 is empty, so that tab gets no slot buttons and the filter button
	 * is hidden. Rows 1 to 3 hold the profession, level, quality and currency filters, and row 4
	 * holds level, currency and sub-type.
	 */
	public static final int[][] SUB_FILTER_TABLE;
	public static final int[] TAB_X_POSITIONS;

	static {
		LOG_TAG = ConsignmentWindow.class.getCanonicalName();
		CATEGORY_TEXT_IDS = (new int[] { R.string.Consignment_all,
				R.string.Consignment_weapon, R.string.Consignment_shield,
				R.string.Consignment_Accessories, R.string.Consignment_other });
		EMPTY_IDS = new int[] {};
		SUB_FILTER_TYPES_A = (new int[] { R.string.Consignment_professions,
				R.string.Consignment_levels, R.string.Consignment_qualitys,
				R.string.Consignment_currencys });
		SUB_FILTER_TYPES_B = (new int[] { R.string.Consignment_professions,
				R.string.Consignment_levels, R.string.Consignment_qualitys,
				R.string.Consignment_currencys });
		SUB_FILTER_TYPES_C = (new int[] { R.string.Consignment_professions,
				R.string.Consignment_levels, R.string.Consignment_qualitys,
				R.string.Consignment_currencys });
		SUB_FILTER_TYPES_D = (new int[] { R.string.Consignment_levels,
				R.string.Consignment_currencys,
				R.string.Consignment_auctionSubTypes });
		SUB_FILTER_TABLE = new int[][] { EMPTY_IDS, SUB_FILTER_TYPES_A,
				SUB_FILTER_TYPES_B, SUB_FILTER_TYPES_C, SUB_FILTER_TYPES_D };
		TAB_X_POSITIONS = (new int[] { 98, 232, 348, 480, 585, 690 });
	}

	private UiButton filterButton;
	UiButton[] itemButtons;
	/**
	 * Index into CATEGORY_TEXT_IDS and SUB_FILTER_TABLE. Only selectCategory writes it.
	 */
	private int selectedCategory;
	public AList itemList;
	/**
	 * Index of the tapped slot button, -1 until one is tapped; refreshItemList does nothing while
	 * it is -1.
	 */
	byte selectedSlot;
	/**
	 * Query fields: [0] is category + 1, [1] sub-type, [2] profession, [3] level, [4] quality, [5]
	 * currency and [7] the page number, which starts at 1.
	 */
	public byte[] filterValues;
	public String searchText;
	/**
	 * onUpdate requests further result pages only while this is 1; it starts at 0.
	 */
	public byte sortMode;
	/**
	 * Maps the decimal string of a sub-filter resource id to the byte values of its options, index
	 * for index with cachedNames. It is null until show() creates it and again after onRelease.
	 */
	public ConcurrentHashMap cachedItems;
	/**
	 * Same keys as cachedItems; each value is a String[] of option labels shown in the popup.
	 */
	public ConcurrentHashMap cachedNames;
	private SpritePlayer coinIcon;
	private SpritePlayer ingotIcon;
	private SpritePlayer buttonIcon;
	private UiButton[] categoryButtons;
	public AList dropdownList;
	private ChoiceGroup tabBar;
	private UiButton cancelButton, buyButton;
	/**
	 * A tab change handed over by PageChangeListener, which onUpdate applies on its next visible
	 * pass.
	 */
	boolean pendingSelect;
	int pendingIndex;
	UiButton searchBox;

	public ConsignmentWindow() {
		super("ui_game/ConsignmentWindowBg.anm");
		this.context = AppConfig.getContext();
		this.itemList = null;
		this.selectedSlot = -1;
		this.filterValues = new byte[8];
		this.searchText = "";
		this.sortMode = 0;
		this.cachedItems = null;
		this.cachedNames = null;
		this.coinIcon = null;
		this.ingotIcon = null;
		this.buttonIcon = null;
		this.categoryButtons = new UiButton[5];
		this.dropdownList = null;
		this.pendingSelect = false;
		this.pendingIndex = -1;
		this.setCaption(AppConfig.getContext().getString(R.string.Consignment_title));
		this.loadIcons();
		this.tabBar = new ChoiceGroup();
		this.tabBar.setSelectionHandler(new PageChangeListener(this));
		final short[] pos = new short[2];
		// The array is new, so every entry is null and all five tab buttons are created, at x = 93
		// + i * 145 and y 59; the fifth lands at x 673.
		for (int length = this.categoryButtons.length, i = 0; i < length; ++i) {
			UiButton uiButton = this.categoryButtons[i];
			if (uiButton == null) {
				pos[0] = (short) (93 + i * 145);
				pos[1] = 59;
				uiButton = new UiButton(i,
						this.context.getString(ConsignmentWindow.CATEGORY_TEXT_IDS[i]),
						"ui_game/guild_button_1_2.anm", pos);
				uiButton.setListenerType(0);
				uiButton.setTextSize(20);
			}
			this.tabBar.addItem(uiButton);
		}
		this.tabBar.setActiveStyle(-16736038, -205957);
		this.tabBar.selectItem(0);
		this.addChild(this.tabBar);
		(this.itemList = new AList((byte) 1, 0, 116, (short) 183,
				(short) 60, (byte) 4)).setVisible(false);
		this.addChild(this.itemList);
		pos[0] = 244;
		pos[1] = 417;
		(this.buyButton = new UiButton(
				AppConfig.getContext().getString(R.string.Consignment_buy),
				"ui_game/bluelight_button2.anm", pos)).setTouchListener(new BuyListener(this));
		this.buyButton.setVisible(false);
		this.addChild(this.buyButton);
		pos[0] = 361;
		pos[1] = 417;
		(this.cancelButton = new UiButton(
				AppConfig.getContext().getString(R.string.Consignment_no),
				"ui_game/bluelight_button2.anm", pos)).setTouchListener(new CancelListener2(this));
		this.cancelButton.setVisible(false);
		this.addChild(this.cancelButton);
		this.dropdownList = new AList((byte) 1, 30, 120,
				(short) 369, (short) 74, (byte) 4, (byte) 2);
		this.addChild(this.dropdownList);
		this.dropdownList.setArrowImages(
				AppState.uiPath + "ui_game/jiantou_down.anm", AppState.uiPath
						+ "ui_game/jiantou_up.anm");
		this.dropdownList.setScrollable(true);
		this.dropdownList.setShowSelection(false);
		pos[0] = 435;
		pos[1] = 426;
		(this.searchBox = new UiButton(null, "ui_game/input_4.anm", pos)).setTextResource(R.string.Consignment_searche);
		GameUtils.updateTextColor(this.searchBox, R.string.Consignment_searche);
		this.searchBox.setTouchListener(new SearchListener(this));
		this.addChild(this.searchBox);
		pos[0] = 654;
		pos[1] = 80;
		(this.filterButton = new UiButton(AppConfig.getContext().getString(R.string.Consignment_filter), "ui_game/bluelight_button2.anm", pos)).setTouchListener(new FilterListener(this));
		this.addChild(this.filterButton);
		GameController.getInstance().gameScene.windowList.add(this);
	}

	private void loadIcons() {
		final ResCache resCache = AppConfig.getResCache();
		this.coinIcon = new SpritePlayer(
				resCache.load(AppState.uiPath + "ui_game/" + "pge_logo_coin_gold.anm"));
		this.coinIcon.play();
		this.ingotIcon = new SpritePlayer(
				resCache.load(AppState.uiPath + "ui_game/"
						+ "pge_logo_yuanbao_gold.anm"));
		this.ingotIcon.play();
		this.buttonIcon = new SpritePlayer(
				resCache.load(AppState.uiPath + "ui_game/" + "Consignment_button.anm"));
		this.buttonIcon.play();
	}

	/**
	 * Empties the results and restores the list's origin and scroll rows. setAtStart(false) also
	 * keeps onUpdate from requesting another page straight away.
	 */
	public void resetList() {
		this.dropdownList.clearItems();
		this.dropdownList.setOrigin(30, 120);
		this.dropdownList.setAtStart(false);
		this.dropdownList.firstVisibleRow = 0;
		this.dropdownList.visibleRowCount = 0;
	}

	/**
	 * Records the category, clears the results and filters, and stores category + 1 in field 0, so
	 * tab 2 sends 3. It replaces the slot buttons with one per SUB_FILTER_TABLE entry, disables
	 * the window and queries page 1, which resetFilters has set.
	 */
	private void selectCategory(final int selectedCategory) {
		this.selectedCategory = selectedCategory;
		this.resetList();
		this.resetFilters();
		this.filterValues[0] = (byte) (selectedCategory + 1);
		// The old slot buttons are detached before the new set is added, so the two sets never
		// overlap.
		if (this.itemButtons != null) {
			for (int i = 0; i < this.itemButtons.length; ++i) {
				if (this.itemButtons[i] != null) {
					this.itemButtons[i].detach();
					this.itemButtons[i] = null;
				}
			}
		}
		this.itemButtons = null;
		this.itemButtons = new UiButton[ConsignmentWindow.SUB_FILTER_TABLE[selectedCategory].length];
		for (int j = 0; j < this.itemButtons.length; ++j) {
			// Slot j sits at x = 93 + j * 145 and y 89, so the third slot is at x 383.
			final short[] pos = { (short) (93 + j * 145), 89 };
			this.itemButtons[j] = new UiButton(j,
					AppConfig.getContext().getString(ConsignmentWindow.SUB_FILTER_TABLE[selectedCategory][j]),
					"ui_game/mysale_button2.anm", pos);
			this.itemButtons[j].setTextAlign((byte) 1);
			// Takes 40 and 5 from the first two bound values and adds them to the last two, which
			// grows the button's bounds. The bounds are then locked.
			final short[] bounds = { (short) (this.itemButtons[j].getBounds()[0] - 40),
					(short) (this.itemButtons[j].getBounds()[1] - 5),
					(short) (this.itemButtons[j].getBounds()[2] + 40),
					(short) (this.itemButtons[j].getBounds()[3] + 5) };
			this.itemButtons[j].setBounds(bounds);
			this.itemButtons[j].setBoundsLocked(true);
			this.itemButtons[j].setTouchListener(new CategorySlotListener(this, (byte) j));
			this.itemButtons[j].setTextSize(18);
			this.addChild(this.itemButtons[j]);
		}
		// Categories without sub-filters, such as row 0, hide the filter button.
		if (ConsignmentWindow.SUB_FILTER_TABLE[selectedCategory].length == 0) {
			this.filterButton.setVisible(false);
		} else {
			this.filterButton.setVisible(true);
		}
		this.setDisabled(true);
		GameController.getInstance().sendRequest.sendQueryAuction(this.filterValues[0],
				this.filterValues[1], this.filterValues[2],
				this.filterValues[3], this.filterValues[4],
				this.filterValues[5], this.searchText,
				this.filterValues[7]);
	}

	/**
	 * Sets fields 0 to 6 to 0 and the page field to 1, clears the search text and puts back the
	 * search hint. selectCategory writes field 0 right after this.
	 */
	private void resetFilters() {
		this.itemList.setVisible(false);
		for (int i = 0; i < this.filterValues.length; ++i) {
			if (i == 7) {
				this.filterValues[7] = 1;
			} else {
				this.filterValues[i] = 0;
			}
		}
		this.searchText = "";
		this.searchBox.setTextResource(R.string.Consignment_searche);
	}

	@Override
	public void paint(final Graphics graphics) {
		super.paint(graphics);
		this.coinIcon.draw(graphics, this.coords[0] + 31,
				this.coords[1] + 435, null);
		this.ingotIcon.draw(graphics, this.coords[0] + 189,
				this.coords[1] + 435, null);
		AppConfig.getContext();
		graphics.setTextSize(24.0f);
		this.drawCountBadge(graphics, this.coords[0] + 66,
				this.coords[1] + 435, GameController.getInstance().wallet.getGold());
		this.drawCountBadge(graphics, this.coords[0] + 224,
				this.coords[1] + 435, GameController.getInstance().wallet.getGoldIngot());
	}

	@Override
	public void paintOverlay(final Graphics graphics) {
		super.paintOverlay(graphics);
		if (this.dropdownList.getHoverIndex() != -1) {
			final SaleItemWidget saleItemWidget = (SaleItemWidget) this.dropdownList
					.getItem(this.dropdownList.getHoverIndex());
			if (saleItemWidget.highlighted) {
				// The buttons and details follow the column of the hovered entry
				int columnOffset;
				// Even hover indexes shift the buttons and details 160 px left, and odd ones shift
				// them 240 px right. Index 3 puts buy at x 484 and cancel at 601, while index 2
				// gives 84 and 201.
				if (this.dropdownList.getHoverIndex() % 2 == 0) {
					columnOffset = -160;
				} else {
					columnOffset = 240;
				}
				this.cancelButton.setVisible(true);
				this.cancelButton.coords[0] = (short) (columnOffset + 361);
				this.cancelButton.coords[1] = 417;
				this.buyButton.setVisible(true);
				this.buyButton.coords[0] = (short) (columnOffset + 244);
				this.buyButton.coords[1] = 417;
				GameController.getInstance().gameScene.drawEffectBase(graphics, this.coords[0]
						+ 256 + columnOffset, this.coords[1] + 30,
						saleItemWidget.goods.descriptionLines);
				GameController.getInstance().gameScene.drawEffectsOffset(graphics, columnOffset
						+ (this.coords[0] + 256), this.coords[1] + 30,
						saleItemWidget.goods.descriptionLines);
			} else {
				this.cancelButton.setVisible(false);
				this.buyButton.setVisible(false);
			}
		} else {
			this.cancelButton.setVisible(false);
			this.buyButton.setVisible(false);
		}
		// The button coords set above are offsets from the window origin passed in here.
		this.cancelButton.paintAt(graphics, this.coords[0],
				this.coords[1], null);
		this.buyButton.paintAt(graphics, this.coords[0], this.coords[1],
				null);
	}

	/**
	 * Fills a 112 x 27 box at (x, y) in the badge color and writes i in white, 3 px in and 13 px
	 * down.
	 */
	private void drawCountBadge(final Graphics graphics, final int x,
			final int y, final int i) {
		graphics.setColor(-3558022);
		graphics.clearRect(x, y, 112, 27);
		graphics.setColor(-1);
		graphics.drawText(new StringBuilder(String.valueOf(i)).toString(),
				x + 3, y + 13, 6);
	}

	/**
	 * Removes only the first result with this auction id and stops there. If nothing matches, the
	 * list is left as it is.
	 */
	public void removeItemById(final int auctionId, final byte opType) {
		for (int i = 0; i < this.dropdownList.getItems().size(); ++i) {
			final SaleItemWidget saleItemWidget = (SaleItemWidget) this.dropdownList
					.getItems().get(i);
			if (saleItemWidget.getItem().id == auctionId) {
				this.dropdownList.removeItem(saleItemWidget);
				break;
			}
		}
	}

	@Override
	public void onUpdate() {
		if (this.visible) {
			// A pending tab equal to the current category is dropped, so its results and filters
			// are kept.
			if (this.pendingSelect) {
				if (this.pendingIndex != this.selectedCategory) {
					this.selectCategory(this.pendingIndex);
				}
				this.pendingSelect = false;
				this.pendingIndex = -1;
			}
			// The option picked in the popup, or -1 when none is waiting.
			final int takePendingIndex = this.itemList.takePendingIndex();
			if (takePendingIndex != -1) {
				this.applySelectedItem(takePendingIndex);
			}
			this.coinIcon.play();
			this.coinIcon.update();
			this.ingotIcon.play();
			this.ingotIcon.update();
			// Confirmed search text is copied, but if it still equals the hint it is stored as
			// empty.
			if (GameUtils.confirmTextInput(this.searchBox, R.string.Consignment_searche)) {
				this.searchText = this.searchBox.getText();
				if (this.searchText.equals(AppConfig.getContext().getString(R.string.Consignment_searche))) {
					this.searchText = "";
				}
			}
			// Request the next page of results
			if (this.dropdownList.isAtStart() && this.sortMode == 1) {
				// The byte page counter goes up by one, for example from 1 to 2, and that page is
				// requested with the current filters.
				++this.filterValues[7];
				GameController.getInstance().sendRequest.sendQueryAuction(this.filterValues[0],
						this.filterValues[1], this.filterValues[2],
						this.filterValues[3], this.filterValues[4],
						this.filterValues[5], this.searchText,
						this.filterValues[7]);
			}
		}
	}

	/**
	 * index indexes both the popup and the cached byte array. The label's tag (a sub-filter resource
	 * id) picks which request field changes. No request is sent here.
	 */
	private void applySelectedItem(final int index) {
		final LabelWidget labelWidget = (LabelWidget) this.itemList.getItem(index);
		// refreshItemList tagged the label with the slot's resource id, so the switch writes the
		// field that slot's filter controls.
		final int tagId = (int) labelWidget.getTag();
		// Uses the same key that refreshItemList uses with cachedNames, so values[index] belongs
		// to the label at index.
		final byte[] values = (byte[]) this.cachedItems
				.get(new StringBuilder().append(SUB_FILTER_TABLE[this.selectedCategory][this.selectedSlot]).toString());
		switch (tagId) {
		case R.string.Consignment_professions:
			this.filterValues[2] = values[index];
			break;
		case R.string.Consignment_qualitys:
			this.filterValues[4] = values[index];
			break;
		case R.string.Consignment_currencys:
			this.filterValues[5] = values[index];
			break;
		case R.string.Consignment_levels:
			this.filterValues[3] = values[index];
			break;
		case R.string.Consignment_auctionSubTypes:
			this.filterValues[1] = values[index];
			break;
		}
		// The slot button takes the chosen label's text without its color tags, and its color
		// comes from those tags.
		this.itemButtons[this.selectedSlot].setText(GameUtils.stripColorTags(labelWidget
				.getText()));
		this.itemButtons[this.selectedSlot].setTextColor(GameUtils.parseColorTag(labelWidget
				.getText()));
		this.itemList.setVisible(false);
	}

	@Override
	public void onRelease() {
		if (this.cachedItems != null) {
			this.cachedItems.clear();
			this.cachedItems = null;
		}
		if (this.cachedNames != null) {
			this.cachedNames.clear();
			this.cachedNames = null;
		}
	}

	@Override
	protected void onReset() {
		this.dropdownList.clearItems();
		AppState.editText.hide();
	}

	@Override
	public void show() {
		if (!this.visible) {
			this.setDisabled(true);
			super.show();
			if (this.cachedItems == null) {
				this.cachedItems = new ConcurrentHashMap();
				this.cachedNames = new ConcurrentHashMap();
				GameController.getInstance().sendRequest.sendRequestAuctionFilter();
			}
			this.selectCategory(0);
			this.tabBar.selectItem(0);
		}
	}

	/**
	 * Rebuilds the popup with one 183 x 60 label per cached name for the selected slot. Each label
	 * is tagged with the slot's resource id for applySelectedItem, so cachedNames must hold an
	 * array under that key.
	 */
	final void refreshItemList() {
		if (this.selectedSlot != -1 && this.selectedCategory != -1) {
			this.itemList.clearItems();
			for (String text : (String[]) this.cachedNames
					.get(new StringBuilder().append(
							SUB_FILTER_TABLE[this.selectedCategory][this.selectedSlot])
							.toString())) {
				final LabelWidget labelWidget = new LabelWidget(text);
				labelWidget.setTag(Integer.valueOf(SUB_FILTER_TABLE[this.selectedCategory][this.selectedSlot]));
				labelWidget.setWidth((short) 183);
				labelWidget.setHeight((short) 60);
				this.itemList.addItem(labelWidget);
				labelWidget.setIcon(this.buttonIcon);
			}
		}
	}

	/**
	 * Appends one SaleItemWidget per AuctionInfo. When copyFrom throws MessageProcessException,
	 * the error is printed and the entry is still added.
	 */
	public void addItems(List list) {
		for (int i = 0; i < list.size(); ++i) {
			AuctionInfo auctionInfo = (AuctionInfo) list.get(i);
			GoodsEntry goodsEntry = new GoodsEntry();
			try {
				goodsEntry.copyFrom(auctionInfo);
			} catch (MessageProcessException e) {
				e.printStackTrace();
			}
			SaleItemWidget saleItemWidget = new SaleItemWidget(goodsEntry);
			this.dropdownList.addItem(saleItemWidget);
		}

	}
}

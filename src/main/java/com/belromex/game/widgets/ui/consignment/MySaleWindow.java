/*
 * Panel for the player's own consignments, held in five fixed ConsignmentCell slots. show() builds
 * the slots, requests auction category data and hides the main menu. onReset removes the slots,
 * closes the detail dialog and the consignment tabs, shows the menu again and sends an
 * exit-auction request. Cells are filled from server AuctionInfo lists, from goods placed with
 * placeGoods, or from a yuanbao amount typed into the tabs' give-up field. onUpdate turns that
 * amount into goods for gameScene.bagWindow2.placeGoods.
 */
package com.belromex.game.widgets.ui.consignment;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.AuctionInfo;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.GoodsEntry;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.GestureListener;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.ConsignmentCell;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

public class MySaleWindow extends ControlWidget {
	private GameScene gameScene;
	public AList itemList;
	public ConsignmentDialog detailButton;
	private Context context;

	private void initLayout() {
	}

	private void initListeners() {
	}

	public MySaleWindow(final String imagePath, final short[] anchorPos, final short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		this.itemList = null;
		this.resetSplit(0);
		this.gameScene = GameController.getInstance().gameScene;
		this.context = AppConfig.getContext();
		this.initLayout();
		this.initListeners();
		final short[] coords = { 368, 0, 408, 40 };
		final short[] coords2 = { (short) (anchorPos[0] - 6), (short) (anchorPos[1] + 118) };
		// The detail dialog sits 6 px left of and 118 px below anchorPos. It starts hidden and is
		// registered with WidgetManager instead of being added as a child.
		this.detailButton = new ConsignmentDialog("ui_game/mysale_bg2.anm", coords2, coords);
		this.detailButton.setStateListener((GestureListener) null);
		this.detailButton.setVisible(false);
		this.detailButton.index = 12;
		WidgetManager.getInstance().addWidget(this.detailButton);
		this.gameScene.windowList.add(this);
	}

	/**
	 * Creates five empty cells in a list that does not scroll, so five is the whole capacity.
	 * show() calls this each time, and onReset removes the list again through clearList.
	 */
	private void createList() {
		this.itemList = new AList((byte) 1, 12, 75, (short) 250, (short) 74, (byte) 5);
		this.addChild(this.itemList);
		this.itemList.setScrollable(false);
		this.itemList.setShowSelection(false);
		for (int i = 0; i < 5; ++i) {
			final ConsignmentCell consignmentCell = new ConsignmentCell();
			this.itemList.addItem(consignmentCell);
		}
	}

	/**
	 * Needs createList to have run first. Binds at most the first five auctions to cells in order,
	 * so seven entries fill all five and two are dropped. Cells past the list size keep what they
	 * had. An entry whose copy throws is printed and still bound.
	 */
	public void fillList(final List list) {
		int size = list.size();
		if (list.size() > 5) {
			size = 5;
		}
		for (int i = 0; i < size; ++i) {
			final ConsignmentCell consignmentCell = (ConsignmentCell) this.itemList.getItems().get(i);
			final AuctionInfo auctionInfo = (AuctionInfo) list.get(i);
			final GoodsEntry goodsEntry = new GoodsEntry();
			try {
				goodsEntry.copyFrom(auctionInfo);
			} catch (MessageProcessException e) {
				e.printStackTrace();
			}
			consignmentCell.bindSaleItem(goodsEntry, i);
		}
	}

	/**
	 * Binds the sale to the first cell that holds goods but no sale yet, provided those goods are
	 * yuanbao (matched by display name) or share goods3's id. Cells that fail the check are
	 * skipped.
	 */
	public void refreshSlot(final GoodsEntry goodsEntry) {
		for (int i = 0; i < this.itemList.getItems().size(); ++i) {
			final ConsignmentCell consignmentCell = (ConsignmentCell) this.itemList.getItems().get(i);
			if (consignmentCell != null && consignmentCell.saleItem == null
					&& consignmentCell.goods != null) {
				if (!consignmentCell.goods.name.equals(AppConfig.getContext().getString(
						R.string.yuanbao))
						&& !consignmentCell.goods.id.equals(goodsEntry.goods3.id)) {
					continue;
				}
				consignmentCell.bindSaleItem(goodsEntry, i);
				break;
			}
		}
	}

	/**
	 * Passes opType to the first cell whose sale has this auction id.
	 */
	public void setSlotState(final int auctionId, final byte opType) {
		for (int i = 0; i < this.itemList.getItems().size(); ++i) {
			final ConsignmentCell consignmentCell = (ConsignmentCell) this.itemList.getItems().get(i);
			if (consignmentCell != null && consignmentCell.getSaleItem() != null && consignmentCell.getSaleItem().id == auctionId) {
				consignmentCell.onStatusChanged(opType);
				break;
			}
		}
	}

	/**
	 * Clears attPageBgWindow's selected slot, then puts the goods in the first empty cell from the
	 * top. The scan stops with no change if an earlier cell already holds this same object, or if
	 * every cell is full.
	 */
	public void placeGoods(final Goods goods) {
		this.gameScene.attPageBgWindow.selectedSlot = -1;
		for (int i = 0; i < this.itemList.getItems().size(); ++i) {
			final ConsignmentCell consignmentCell = (ConsignmentCell) this.itemList.getItems().get(i);
			if (consignmentCell.goods == goods) {
				break;
			}
			if (consignmentCell.goods == null) {
				consignmentCell.bindGoods(goods, i);
				break;
			}
		}
	}

	@Override
	protected boolean onChildTouch( final short x, final short y, final int type) {
		boolean handled = false;
		if (this.visible && this.containsPoint(x, y)) {
			if (type == 2) {
				this.handleMiddleClick(x, y, type);
			} else if (type == 0) {
				this.handleLeftClick(x, y, type);
			} else if (type == 1) {
				this.handleRightClick(x, y, type);
			}
			handled = true;
		}
		return handled;
	}

	@Override
	protected void onUpdate() {
		if (this.visible) {
			final ConsignmentTabs friendOptionWindowB = GameController.getInstance().gameScene.consignmentTabs;
			// Turn a confirmed yuanbao amount into goods offered for sale
			if (GameUtils.confirmTextInput(friendOptionWindowB.giveUpButton,
					R.string.Consignment_giveUpYuanbao)
					&& !friendOptionWindowB.giveUpButton.getText().equals(
							AppConfig.getContext().getString(R.string.Consignment_giveUpYuanbao))) {
				final String text = friendOptionWindowB.giveUpButton.getText();
				// Empty text is skipped. Text that cannot be parsed is printed and leaves amount
				// at 0, which the > 0 check then ignores. Typing 500 while holding 300 ingots
				// shows the out-of-yuanbao notice instead of making goods.
				if (!text.equals("")) {
					long amount = 0L;
					try {
						amount = Long.parseLong(text);
					} catch (Throwable t) {
						t.printStackTrace();
					}
					if (amount > 0L) {
						if (amount > GameController.getInstance().wallet.getGoldIngot()) {
							GameController.getInstance().noticeWindow
									.loadSprite(AppConfig.getContext().getString(
											R.string.outof_yuanbaogold));
						} else {
							final Goods goods = new Goods();
							goods.name = AppConfig.getContext().getString(R.string.yuanbao);
							goods.icon = "ui_game/pge_logo_yuanbao_gold";
							// quantity is a short and only shown, so amounts above 32767 wrap
							// there; the sale sends amount.
							goods.quantity = (short) (int) amount;
							goods.amount = (int) amount;
							GameController.getInstance().gameScene.bagWindow2.placeGoods(goods);
						}
					}
				}
			}
		}
	}

	@Override
	public void paint(final Graphics graphics) {
		// Draws only the name and status column headers, 135 px and 245 px in and 40 px down from
		// the window origin.
		if (this.visible) {
			graphics.setTextSize(20.0f);
			graphics.setColor(-1);
			graphics.drawText(AppConfig.getContext().getString(R.string.Consignment_myName),
					this.coords[0] + 135, this.coords[1] + 40, 0);
			graphics.drawText(AppConfig.getContext().getString(R.string.Consignment_status),
					this.coords[0] + 245, this.coords[1] + 40, 0);
		}
	}

	@Override
	public void paintOverlay(final Graphics graphics) {
		if (!this.visible) {
		}
	}

	@Override
	protected void onRelease() {
	}

	private void clearList() {
		if (this.itemList != null) {
			this.itemList.detach();
			this.itemList = null;
		}
	}

	@Override
	protected void onReset() {
		// Removes the cells first, so the next show() can build a fresh list.
		this.clearList();
		this.detailButton.requestClose();
		final GameController instance = GameController.getInstance();
		this.gameScene.consignmentTabs.requestClose();
		this.gameScene.mainMenu.setVisible(true);
		instance.sendRequest.sendExitAuction();
	}

	@Override
	public void show() {
		// Builds the cells before the category request goes out, so fillList has cells to bind
		// when the data is filled in.
		this.createList();
		this.setVisible(true);
		GameController.getInstance().sendRequest.sendRequestAuctionCategory();
		this.gameScene.mainMenu.setVisible(false);
	}

	@Override
	public void onLayout() {
		// The layout size is fixed at 397 x 475.
		this.width = 397;
		this.height = 475;
	}

	@Override
	public void dragTo( final short x, final short y) {
	}

	private boolean handleMiddleClick(final short x, final short y, final int type) {
		if (this.containsPoint(x, y)) {
		}
		return true;
	}

	private boolean handleLeftClick(final short x, final short y, final int type) {
		if (this.containsPoint(x, y)) {
		}
		return true;
	}

	private boolean handleRightClick(final short x, final short y, final int type) {
		if (this.containsPoint(x, y)) {
		}
		return true;
	}
}

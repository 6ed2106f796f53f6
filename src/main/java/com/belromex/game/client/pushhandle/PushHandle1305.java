/*
 * Applies a push that puts an item into, or takes it out of, one cell of the shortcut bar (source
 * 1) or the bag (source 2). A goods built from the folder means the cell now holds that item: it
 * replaces any same-key entry in the scene's goodsMap and is redrawn in that window's slot. A null
 * goods means the cell was emptied: the goodsMap entry keyed by folderId, a comma and the source
 * gets quantity zero, and the slot's display is cleared. Any other source value sets no container
 * type and changes nothing.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PushSourceFolder;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;

public class PushHandle1305 implements PushHandler {

	private GameClientManager client = null;

	public PushHandle1305() {
		this.client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(com.quararex.mobi.foundation.messagebuffer.AbstractMessage data) {
		PushSourceFolder message = (PushSourceFolder) data;
		GameScene gameScene = client.getCurrentScene();
		GameController gc = client.getGameContext();

		// A null goods means the folder carries no item.
		Goods updateGoods = GameClientManager.buildGoodsSimple(message.folder);
		if (updateGoods != null) {
			if (message.source == 1) { // 快捷栏
				updateGoods.containerType = 1;
			} else if (message.source == 2) { // 背包
				updateGoods.containerType = 2;
			}
		}

		// Nothing happens without a scene or goods map, and each source also needs its own window
		// to be present.
		if(gameScene != null && gameScene.goodsMap != null){
			if (message.source == 1) {
				if(gameScene.propWindow!=null){
					// 添加快捷栏物品栏
					if (updateGoods != null) {
						String keyGoods = updateGoods.toString();
						Goods removedGoods = (Goods)gameScene.goodsMap
								.get(keyGoods);
						if (removedGoods != null) {
							gameScene.goodsMap.remove(keyGoods);
						}
						gameScene.goodsMap.put(keyGoods, updateGoods);

						// folderId indexes slots directly; an occupied slot is cleared first, so
						// both branches end with addGoodsSlot placing the new goods.
						if (gameScene.propWindow.slots[message.folder.folderId] == null) {
							gameScene.propWindow.addGoodsSlot(updateGoods);
						} else {
							gameScene.propWindow.slots[message.folder.folderId] = null;
							gameScene.propWindow.addGoodsSlot(updateGoods);
						}
						if (Logger.isDebugEnabled()) {
							String msg = "Push1305 快捷栏添加物品："
									+ updateGoods.name + " 位置："
									+ updateGoods.slotIndex;
							gc.addRecentMessage(msg);
							Logger.debug("unpakPush1305", msg);
						}
					}
					// 移除快捷栏物品
					else {
						// For example, shortcut cell 4 is looked up as "4,1".
						StringBuffer ss = new StringBuffer().append(
								message.folder.folderId).append(",").append(
								1);
						Goods removedGoodsMap = (Goods)gameScene.goodsMap
								.get(ss.toString());
						if (removedGoodsMap != null) {
							// The entry stays in goodsMap with quantity zero.
							removedGoodsMap.quantity = 0;
							if (Logger.isDebugEnabled()) {
								String msg = "Push1305 快捷栏删除物品："
										+ removedGoodsMap.name + " 位置："
										+ removedGoodsMap.slotIndex;
								gc.addRecentMessage(msg);
								Logger.debug("unpakPush1305", msg);
							}
						}
						// The slot is emptied even when no map entry was found.
						gameScene.propWindow.slots[message.folder.folderId] = null;
					}
				}
			} else if (message.source == 2) {
				if(gameScene.attPageBgWindow != null){
					// 添加背包
					if (updateGoods != null) {
						String keyGoods = updateGoods.toString();
						Goods removedGoods = (Goods)gameScene.goodsMap
								.get(keyGoods);
						if (removedGoods != null) {
							gameScene.goodsMap.remove(keyGoods);
						}
						gameScene.goodsMap.put(keyGoods, updateGoods);

						// Bag slots are objects that hold a widget; an occupied slot has its
						// widget reference dropped before loadSlot fills it again.
						if (gameScene.attPageBgWindow.slots[message.folder.folderId].widget == null) {
							gameScene.attPageBgWindow.loadSlot(updateGoods);

						} else {
							gameScene.attPageBgWindow.slots[message.folder.folderId].widget = null;
							gameScene.attPageBgWindow.loadSlot(updateGoods);
						}
						if (Logger.isDebugEnabled()) {
							String msg = "Push1305 背包添加物品："
									+ updateGoods.name + " 位置："
									+ updateGoods.slotIndex;
							gc.addRecentMessage(msg);
							Logger.debug("unpakPush1305", msg);
						}
					}
					// 移除背包
					else {
						// For example, bag cell 4 is looked up as "4,2".
						StringBuffer ss = new StringBuffer().append(
								message.folder.folderId).append(",").append(
								2);
						Goods removedGoods = (Goods)gameScene.goodsMap
								.get(ss.toString());
						if (removedGoods != null) {
							removedGoods.quantity = 0;
							if (Logger.isDebugEnabled()) {
								String msg = "Push1305 背包删除物品："
										+ removedGoods.name + " 位置："
										+ removedGoods.slotIndex;
								gc.addRecentMessage(msg);
								Logger.debug("unpakPush1305", msg);
							}
						} else {
							if (Logger.isDebugEnabled()) {
								String msg = "Push1305 成功解锁背包："
										+ message.folder.folderId;
								gc.addRecentMessage(msg);
								Logger.debug("unpakPush1305", msg);
							}
						}
						// The old widget is detached before its reference is dropped.
						if (gameScene.attPageBgWindow.slots[message.folder.folderId].widget != null) {
							gameScene.attPageBgWindow.slots[message.folder.folderId].widget.detach();
							gameScene.attPageBgWindow.slots[message.folder.folderId].widget = null;
						}
						// A locked cell is opened, and the window leaves the wait that a tap on the
						// locked cell started.
						if(gameScene.attPageBgWindow.slots[message.folder.folderId].dirty){
							gameScene.attPageBgWindow.slots[message.folder.folderId].setDirty(false);
							gameScene.attPageBgWindow.setDisabled(false);
						}
					}
				}
			}
		}
	}
}

/*
 * Handles a pushed warehouse slot change. The message's folder entry is converted to a Goods
 * first, then applied only when the current scene, its goods map and its storage window all exist.
 * The folder id is used as the index into the storage window's slot array. Clearing a slot
 * detaches and drops its widget, and if the slot was dirty it resets that flag and re-enables the
 * window. Filling a slot detaches any widget already there before adding the new goods through the
 * window.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.StoreFolderMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.GoodsListener;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * Applies one pushed warehouse slot change. An entry with no name and a quantity of zero or below
 * empties its slot; any other entry replaces what the slot shows.
 */
public class PushHandle1317 implements PushHandler {

	private GameClientManager context = null;

	public PushHandle1317() {
		// The packet handler is read from the GameController singleton once, so the singleton must
		// be set up before this handler is built.
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		StoreFolderMessage resp = (StoreFolderMessage) msgbase;
		GameScene sceneState = context.getCurrentScene();
		GameController gameContext = context.getGameContext();
		// The conversion runs before the scene checks, so a non-null folder is converted even when
		// the checks below then skip it.
		Goods goods = resp.folder == null ? null : GameClientManager.buildGoodsFromShop(resp.folder);
		if (resp.folder != null && sceneState != null && sceneState.goodsMap != null && sceneState.storageWindow != null) {
			if (resp.folder.name == null && resp.folder.quantity <= 0) {
				if (sceneState.storageWindow.slots != null) {
					// The id indexes the slot array directly, so an id outside its bounds throws
					// ArrayIndexOutOfBoundsException.
					short id = resp.folder.id;
					if (sceneState.storageWindow.slots[id].widget != null) {
						if (Logger.isDebugEnabled()) {
							// The widget's touch listener is read only in debug mode, to name the
							// goods being removed in the log.
							GoodsListener gl = (GoodsListener)sceneState.storageWindow.slots[id].widget.getTouchListener();
							String message = "Push1317 仓库删除物品：" + gl.goods.name + " 位置：" + gl.goods.slotIndex;
							gameContext.addRecentMessage(message);
							Logger.log("unpakPush1317", message);
						}
						sceneState.storageWindow.slots[id].widget.detach();
						sceneState.storageWindow.slots[id].widget = null;
					}
					// Only a dirty slot resets its flag and re-enables the storage window; a clean
					// slot leaves the window's disabled state as it was.
					if (sceneState.storageWindow.slots[id].dirty) {
						sceneState.storageWindow.slots[id].setDirty(false);
						sceneState.storageWindow.setDisabled(false);
					}
				}
			} else {//显示物品 添加物品
				if (sceneState.storageWindow.slots != null) {
					if (sceneState.storageWindow.slots[resp.folder.id].widget == null) {
						sceneState.storageWindow.addGoods(goods);
					} else {
						// The old widget is detached and nulled before addGoods, so the slot no
						// longer holds it when the new goods are added.
						sceneState.storageWindow.slots[resp.folder.id].widget.detach();
						sceneState.storageWindow.slots[resp.folder.id].widget = null;
						sceneState.storageWindow.addGoods(goods);
					}
				}
				if (Logger.isDebugEnabled()) {
					String message = "Push1317 仓库添加物品：" + resp.folder.icon + " 位置：" + resp.folder.id;
					gameContext.addRecentMessage(message);
					Logger.log("unpakPush1305", message);
				}
			}
		}
	}
}

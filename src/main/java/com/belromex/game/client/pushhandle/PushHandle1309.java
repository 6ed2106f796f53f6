/*
 * Applies a push for one shortcut-bar cell, container type 1. When the folder holds an item, that
 * item replaces any same-key entry in the scene's goodsMap and is redrawn into the prop window's
 * slot. When the folder holds none, the goodsMap entry keyed by folderId and 1 is zeroed and the
 * slot is emptied. Nothing happens without a scene, goods map and prop window.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PushFolderMessage;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;

public class PushHandle1309 implements PushHandler
{

    private GameClientManager client = null;

    public PushHandle1309()
    {
        this.client = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(com.quararex.mobi.foundation.messagebuffer.AbstractMessage data)
    {
        PushFolderMessage message = (PushFolderMessage) data;
        GameScene gameScene = client.getCurrentScene();
        GameController gc = client.getGameContext();

        // A null goods means the cell is now empty.
        Goods updateGoods = GameClientManager.buildGoodsSimple(message.folder);
        if (updateGoods != null)
        {
            // Always type 1 here, whatever the folder, so keys for this push always end in ",1".
            updateGoods.containerType = 1;
        }
        if ((gameScene != null) && (gameScene.goodsMap != null) && (gameScene.propWindow != null))
        {
            if (updateGoods != null)
            {
                String keyGoods = updateGoods.toString();
                Goods removedGoods = (Goods) gameScene.goodsMap.get(keyGoods);
                if (removedGoods != null)
                {
                    gameScene.goodsMap.remove(keyGoods);
                }
                // The new goods object takes over the old one's key.
                gameScene.goodsMap.put(keyGoods, updateGoods);
                // folderId indexes slots directly; an occupied slot is cleared before addGoodsSlot
                // places the new goods.
                if (gameScene.propWindow.slots[message.folder.folderId] == null)
                {
                    gameScene.propWindow.addGoodsSlot(updateGoods);
                }
                else
                {
                    gameScene.propWindow.slots[message.folder.folderId] = null;
                    gameScene.propWindow.addGoodsSlot(updateGoods);
                }
                if (Logger.isDebugEnabled())
                {
                    String msg = "Push1309 改变道具栏物品：" + updateGoods.name + " 位置：" + updateGoods.slotIndex;
                    gc.addRecentMessage(msg);
                    Logger.debug("unpakPush1309", msg);
                }
            }
            else
            {
                // For example, cell 5 gives the key "5,1".
                StringBuffer ss = new StringBuffer().append(message.folder.folderId).append(",").append(1);
                Goods removedGoods = (Goods) gameScene.goodsMap.get(ss.toString());
                if (removedGoods != null)
                {
                    // The entry stays in goodsMap with quantity zero instead of being removed.
                    removedGoods.quantity = 0;
                    if (Logger.isDebugEnabled())
                    {
                        String msg = "Push1309 扔掉道具栏物品：" + removedGoods.name + " 位置：" + removedGoods.slotIndex;
                        gc.addRecentMessage(msg);
                        Logger.debug("unpakPush1309", msg);
                    }
                }
                // The slot is emptied even when no map entry was found.
                gameScene.propWindow.slots[message.folder.folderId] = null;
            }
        }
    }
}

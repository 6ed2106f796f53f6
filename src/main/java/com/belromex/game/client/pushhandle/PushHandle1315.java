/*
 * While in game, turns each storage folder that has an icon into a Goods in pendingItems. The
 * storage window is loaded with those goods and the total folder count, every other widget is
 * hidden, and the bag window is shown or selected. The pending list is emptied before it is filled
 * and again at the end, so goods never carry over from one push to the next.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MBStoreFolder;
import com.gartaro.game.message.PushFolderList;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the storage window from a folder list and opens the bag beside it.
 */
public class PushHandle1315 implements PushHandler
{

    /**
     * A public scratch list reused on every call; handle empties it both at the start and at the
     * end.
     */
    public ArrayList pendingItems = null;

    private GameClientManager client = null;

    public PushHandle1315()
    {
        this.client = GameController.getInstance().packetHandler;
        pendingItems = new ArrayList();
    }

    @Override
    public void handle(com.quararex.mobi.foundation.messagebuffer.AbstractMessage data)
    {
        short idx = 0;
        PushFolderList message = (PushFolderList) data;
        GameController gc = client.getGameContext();
        if (gc.isInGame())
        {

            GameScene gameScene = gc.gameScene;

            List folders = message.folders;

            // Clears anything left in the list before it is filled.
            if (!pendingItems.isEmpty())
            {
                pendingItems.clear();
            }

            // Folders without an icon are skipped, so the list can be shorter than the folder
            // count passed with it: for example, 10 folders with 3 icons give 3 goods and a count
            // of 10.
            for (int ci = 0; ci < folders.size(); ci++)
            {
                MBStoreFolder mBStoreFolder = (MBStoreFolder) folders.get(ci);
                idx++;
                if (mBStoreFolder.icon != null)
                {
                    Goods goods = GameClientManager.buildGoodsFromShop(mBStoreFolder);
                    pendingItems.add(goods);
                }
            }
            
            gameScene.storageWindow.addGoodsList(pendingItems, folders.size());
            // Every other widget is hidden before the storage window is shown.
            gameScene.hideWidgetsExcept(gameScene.storageWindow);
            gameScene.storageWindow.show();
            // A hidden bag opens beside the storage; an open one is brought to the front.
            if (!gameScene.attPageBgWindow.isVisible())
            {
                gameScene.attPageBgWindow.show();
            }
            else
            {
                gameScene.attPageBgWindow.selected = true;
            }
        }
        // Runs whether or not the client is in game.
        if (Logger.isDebugEnabled())
        {
            String msg = "Push1315 请求仓库数据回复";
            gc.addRecentMessage(msg);
            Logger.debug("unpakPush1315",msg);
        }
        // Emptied again on every call, in game or not.
        pendingItems.clear();
    }
}

/*
 * Spawns ground drops from a loot list. For each Loot, in list order, a LootDrop is built on the
 * current scene and filled with the loot's info, position, name and figure. It is then started and
 * added to both the scene's dropped-item list and its role table. Pushes that arrive while not in
 * game are ignored, and an empty list adds nothing.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Loot;
import com.gartaro.game.message.PushLootList;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.LootDrop;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PushHandle1310 implements PushHandler
{

    private GameClientManager client = null;

    public PushHandle1310()
    {
        this.client = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(com.quararex.mobi.foundation.messagebuffer.AbstractMessage data) throws MessageProcessException
    {
        int idx = 0;
        int loop = 0;
        PushLootList message = (PushLootList) data;
        GameController gc = client.getGameContext();
        // Returns before the scene is read, so a push that arrives outside the game creates no
        // drop.
        if (!gc.isInGame())
        {
            return;
        }

        GameScene gameScene = client.getCurrentScene();

        loop = message.loots.size();
        for (idx = 0; idx < loop; idx++)
        {
            Loot loot = (Loot) message.loots.get(idx);
            LootDrop dropItem = new LootDrop(gameScene);
            dropItem.getLootInfo().copyFrom(loot);
            dropItem.setCoords(loot.posX, loot.posY);
            dropItem.setName(loot.name);
            dropItem.setAnim(loot.figure);
            // reset runs after every field has been set and before the first frame update.
            dropItem.reset();
            // Started: the scene keeps a drop while it plays, and lets go of a stopped one.
            dropItem.updateFrame();

            gameScene.droppedItems.add(dropItem);
            // Beside the dropped-items list, the drop is also registered in the scene's role table
            // under its own type and id.
            gameScene.addRole(dropItem.getType2(), dropItem.getId2(), dropItem);
            if (Logger.isDebugEnabled())
            {
                String msg = "Push1310 地面掉落物品：" + dropItem.getLootInfo().getName() + " 位置："
                        + dropItem.coords[1] + "," + dropItem.coords[0]+"idx:"+dropItem.getLootInfo().getIdx();
                gc.addRecentMessage(msg);
                Logger.debug("unpakPush1310", msg);
            }
        }
    }
}

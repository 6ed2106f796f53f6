/*
 * Removes the ground drop given by position x, y and index idx from the game scene while the
 * client is in game. It reads the GameController singleton directly and keeps no packet handler.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PushPosition;
import com.belromex.game.GameController;

public class PushHandle1312 implements PushHandler
{

    @Override
    public void handle(com.quararex.mobi.foundation.messagebuffer.AbstractMessage data)
    {
        PushPosition message = (PushPosition) data;

        GameController gc = GameController.getInstance();
        if (!gc.isInGame())
        {
            return;
        }

        // The message's x, y and idx are passed unchanged to the scene.
        gc.gameScene.removeDropItem(message.x, message.y, message.idx);
        if (Logger.isDebugEnabled())
        {
            String msg = "Push1312 消除地面物品：" + message.idx + " 位置："+message.x + ","
                    + message.y;
            gc.addRecentMessage(msg);
            Logger.debug("unpakPush1312",msg);
        }
    }
}

/*
 * Applies a relation player list in two places. It rebuilds the matching tab of the friend panel,
 * and it routes the same list to ChattingManager by relation type: 0 loads history, 1 updates
 * buddies, 2 updates the blacklist.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RelationPlayerListResponse;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.NoticeMessage;
import com.belromex.game.friend.FriendPanel;
import com.belromex.game.friend.PlayerListItem;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.List;

public class PushHandle2202 implements PushHandler {
    private GameClientManager clientContext = null;

    public PushHandle2202() {
        this.clientContext = GameController.getInstance().packetHandler;
    }

    @Override
    public void handle(AbstractMessage message) {
        RelationPlayerListResponse response = (RelationPlayerListResponse) message;
        List playerList = response.getPlayerList();
        // The HUD friend panel's tab of that relation lists one row a player, once the scene
        // loader has made the tabs (and asked for their lists).
        if (FriendPanel.tabPages[response.getRelationType()] != null) {
            // The rows are cleared first, so each push replaces the tab's list instead of adding
            // to it. Each player is cast to NoticeMessage.
            List rows = FriendPanel.tabPages[response.getRelationType()].items;
            rows.clear();
            for (Object player : playerList) {
                rows.add(new PlayerListItem((NoticeMessage) player));
            }
        }
        // Relation types other than 0, 1 and 2 still refresh an existing tab, but ChattingManager
        // is not called.
        switch (response.getRelationType()) {
            case 0:
                ChattingManager.getInstance().loadHistory(playerList);
                break;
            case 1:
                ChattingManager.getInstance().updateBuddyList(playerList);
                break;
            case 2:
                ChattingManager.getInstance().updateBlacklist(playerList);
                break;
        }
        // This line logs on every push, whether or not debug logging is on.
        Logger.log("test", "unpakPush2202+++++++");
        if (Logger.isDebugEnabled()) {
            Logger.log("unpakPush2202", "Push2202 社会关系列表数据");
        }
    }
}

/*
 * Applies a guild leader handover. Each member's post in the message is copied onto the matching
 * entry of the guild main window, then the member list is re-sorted and the window redrawn. When
 * selfPost exists, the player's own post and the guild's leaderName are updated along the way.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GuildMembersMessage;
import com.gartaro.game.message.MBGuildMemberBase;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.List;

/**
 * 1517 行会会长禅让
 *
 */
public class PushHandle1517 implements PushHandler {
	
	private static final String logTag = PushHandle1517.class.getCanonicalName();
	private	GameClientManager gameContext = null;
	
	public PushHandle1517() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		GuildMembersMessage m = (GuildMembersMessage)message;
		GameController ctx = gameContext.getGameContext();
		if (ctx.isInGame())
		{
			// The members field is cast to a typed list, so every element must be an
			// MBGuildMemberBase or the loop throws a ClassCastException.
			for(MBGuildMemberBase gm : (List<MBGuildMemberBase>) m.members) {
				if (ctx.gameScene.guildMainWindow.selfPost != null)
				{   
					//自己的职务
					if (ctx.gameScene.isMyRole(gm.getId()))
					{
						ctx.gameScene.guildMainWindow.selfPost.post = gm.post; 
					}
					// The member whose post equals 1 supplies the guild's leaderName.
					if (gm.post == 1)
					{
						ctx.gameScene.guildMainWindow.selfPost.guildBase.leaderName = gm.name;
					}
				}
				
				ctx.gameScene.guildMainWindow.findMember(gm.id).post = gm.post;
			}	
			//重新排列
			ctx.gameScene.guildMainWindow.memberList.sortItems();
			ctx.gameScene.guildMainWindow.memberList.setHoverIndex(-1);
			GameController.getInstance().gameScene.guildMainWindow.refresh(false);
		}
		else
		{
			Logger.warn(logTag, "不在游戏中");
		}
		if (Logger.isDebugEnabled()) {
			ctx.addRecentMessage("Push1517 行会会长禅让 ");
			Logger.debug("Push1517","Push1517 行会会长禅让 ");
		}
	}
}

/*
 * Applies a full team snapshot pushed by the server. On first use it creates the scene's
 * TeamMemberPanel, resets the team window flags and activates the team button. It then writes the
 * team name, leader id and team id into the panel. Each member is copied into a new PlayerActor
 * and added to the team window unless it is the local role, the matching scene actor's faceType is
 * set, and the window is redrawn at the end.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TeamInfoMessage;
import com.gartaro.game.message.TeamMember;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.sence.GameScene;
import com.belromex.game.team.TeamMemberPanel;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PushHandle1402 implements PushHandler
{
	private GameClientManager context=null;
	public PushHandle1402()
	{
		context=GameController.getInstance().packetHandler;
	}
	@Override
	public void handle(AbstractMessage msgbase) throws MessageProcessException {
		TeamInfoMessage resp = (TeamInfoMessage) msgbase;
		GameScene sceneState = context.getCurrentScene();
		// A null panel means no team is held yet, so the panel is created before any of its fields
		// are written below.
		if(sceneState.effectManager==null)
		{
			sceneState.teamWindow.dirtyFlag=false;
			sceneState.teamWindow.pendingFlag=false;
			sceneState.btnTeam.setActive(true);
			sceneState.effectManager =new TeamMemberPanel();
		}
		sceneState.effectManager.notice = resp.teamName;
		// The panel's teamId is filled from the leader id, and lastTeamId is filled from the team
		// id.
		sceneState.effectManager.teamId=resp.leaderId;
		sceneState.effectManager.lastTeamId=resp.teamId;
		GameController gameContext = context.getGameContext();
		if (sceneState != null && sceneState.effectManager != null)
		{
			sceneState.getSceneId();
			for (int i=0; i<resp.members.size(); ++i)
			{
				TeamMember info = (TeamMember) resp.members.get(i);
				PlayerActor head = new PlayerActor();
				head.copyFrom(info);
				PlayerRole player=(PlayerRole)sceneState.getActorById(info.roleId);
				// faceType 1 survives only when the leader is the local role; for any other leader
				// the branch below overwrites it with 2.
				if (head.roleId == resp.leaderId && player != null)
				{
					player.faceType=1;
				}
				if (!sceneState.isMyRole(head.roleId))
				{
					// The local role is never added to the team window.
					sceneState.teamWindow.addTeamEntry(head);
					if (player != null) player.faceType=2;
				}
			}
			if (Logger.isDebugEnabled())
			{
				String message = "Push1402 玩家进入了队伍";
				gameContext.addRecentMessage(message);
				Logger.log("unpakPush1402", message);
			}
		}
		// The redraw runs after every member has been added, so the window reflects the whole
		// snapshot at once.
		sceneState.teamWindow.update2();
	}
	
}

/*
 * Adds one member reported by the server to the local team. If no TeamMemberPanel exists yet, the
 * local role is treated as leader. A panel is created with the local role id as teamId, the pushed
 * team id, and a notice made of the local role's name plus a localized leader suffix. A pushed
 * member that is neither the local role nor already listed is copied into a new PlayerActor and
 * added to the team window.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TeamMemberMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.sence.GameScene;
import com.belromex.game.team.MenuItem2;
import com.belromex.game.team.TeamMemberPanel;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;

public class PushHandle1403 implements PushHandler
{
	private GameClientManager context=null;
	
	public PushHandle1403() {
		this.context = GameController.getInstance().packetHandler;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractMessage msgbase) throws MessageProcessException {
		TeamMemberMessage resp = (TeamMemberMessage) msgbase;
		GameScene sceneState = context.getCurrentScene();
		boolean hasInList=false;
		if(sceneState.effectManager==null){
			sceneState.btnTeam.setActive(true);
			sceneState.teamWindow.dirtyFlag=false;
			sceneState.teamWindow.pendingFlag=false;
			sceneState.effectManager = new TeamMemberPanel();
			sceneState.effectManager.teamId=sceneState.playerRoleId;
			sceneState.effectManager.lastTeamId = resp.teamId;
			sceneState.effectManager.notice = sceneState.playerRole.owner.roleBase.name + AppConfig.getContext()
					.getString(R.string.leaderName);
		}
		GameController gameContext = context.getGameContext();
		if (sceneState != null && sceneState.effectManager != null 
				&& !sceneState.isMyRole(resp.member.roleId)) 
		{
			// The duplicate scan compares role ids in each entry's PlayerActor data. It stops at
			// the first entry with no data, so entries after it are never checked.
			ArrayList memberList=sceneState.effectManager.memberList.getItems();
			for(int i=0;i<memberList.size();i++){
				MenuItem2 mi=(MenuItem2)memberList.get(i);
				PlayerActor head=(PlayerActor)mi.getData();
				if(head==null)break;
				if(head.roleId==resp.member.roleId){
					hasInList=true;
					break;
				}
			}
			// Skipping a role that is already listed keeps repeated pushes for the same member
			// from adding a second entry.
			if(!hasInList){
				PlayerActor member = new PlayerActor();
				member.copyFrom(resp.member);
				sceneState.teamWindow.addTeamEntry(member);
			}
		}
		// The redraw runs even when the member is the local role or was already listed.
		sceneState.teamWindow.update2();
		if (Logger.isDebugEnabled()) 
		{
			String message = "Push1403 队中成员：" + resp.member.roleId + " 变化";
			gameContext.addRecentMessage(message);
			Logger.log("unpakPush1403", message);
		}
	}
}

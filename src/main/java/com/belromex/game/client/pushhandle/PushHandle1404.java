/*
 * Applies a team member status push, and does nothing when the message is null or no
 * TeamMemberPanel exists. Status 1 for the local role disposes the panel and ends the local team
 * view. Status 1 for another role removes that role's entry from the member list. Any other status
 * updates the matching member: its direction field takes the status value, and its map, position,
 * hp and mp values are copied from the message. Status 3 also makes the pushed player the panel's
 * teamId.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PlayerStatusMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.sence.GameScene;
import com.belromex.game.team.MenuItem2;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.ArrayList;

public class PushHandle1404 implements PushHandler 
{
	private GameClientManager context=null;
	
	public PushHandle1404() {
		this.context = GameController.getInstance().packetHandler;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractMessage msgbase) {
		GameScene sceneState = context.getCurrentScene();
		context.getGameContext();
		if(msgbase!=null){
			PlayerStatusMessage resp = (PlayerStatusMessage) msgbase;
			// Without a panel there is no team to update, so the push is dropped without a redraw.
			if (sceneState.effectManager != null)
			{
				if (resp.stat==1&&sceneState.isMyRole(resp.playerId))
				{
					sceneState.effectManager.dispose();
					sceneState.effectManager=null;
					sceneState.teamWindow.update2();
					Logger.log("unpakPush1404", "1404 team over");
					// The early return skips the member scan and the debug log, since the panel no
					// longer exists.
					return;
				}else if(resp.stat==3){
					// After moving teamId to the pushed player, status 3 still falls through to
					// the scan and refreshes that player's entry.
					sceneState.effectManager.teamId=resp.playerId;
				}
				ArrayList memberList=sceneState.effectManager.memberList.getItems();
				for(int i=0;i<memberList.size();i++){
					MenuItem2 mi=(MenuItem2)memberList.get(i);
					PlayerActor head=(PlayerActor)mi.getData();
					// Entries with no PlayerActor data are skipped rather than ending the scan,
					// unlike the duplicate check for single member pushes.
					if(head==null) continue;
					if(head.roleId==resp.playerId){
						if(resp.stat==1){
							// A second scan finds the index of the matching entry and removes it
							// with remove(int). The break that follows stops before later indexes
							// shift.
							ArrayList array=sceneState.effectManager.memberList.getItems();
							for(int ii=0;ii<array.size();ii++){
								MenuItem2 miii=(MenuItem2)array.get(ii);
								PlayerActor headii=(PlayerActor)miii.getData();
								if(headii.roleId==resp.playerId){
									array.remove(ii);
									break;
								}
							}
						}else{
							// direction takes the raw status code, for example 3 after a leader
							// change.
							head.direction = resp.stat;
							head.mapId = resp.mapId;
							head.x = resp.x;
							head.y = resp.y;
							head.hp = resp.hp;
							head.mp = resp.mp;
							head.maxhp = resp.maxHp;
							head.maxmp = resp.maxMp;
						}
						break;
					}
				}
				sceneState.teamWindow.update2();
				if (Logger.isDebugEnabled()) {
					String message = "Push1404 队中成员：" + resp.playerId + " 队伍状态有变化" + resp.stat+"x:"+resp.x+"y:"+resp.y;
					GameController.getInstance().addRecentMessage(message);
					Logger.log("unpakPush1404", message);
				}
			} 
		}
	}
}

/*
 * Rebuilds client mission state from a mission list push. It first stores the transfer prop id in
 * TranslateGuide and hides MissionManager2's attack window when in game. Each pushed Mission is
 * then copied into a new MissionInfoView. A type 0 mission becomes the tracked mission, and any
 * stored lastMissionData is replayed through onMissionUpdate against the actor found by its npc
 * id. Every other type goes into cachedMissions under its mission id.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Mission;
import com.gartaro.game.message.MissionPush2;
import com.gartaro.game.message.MissionTargetMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.mission2.TranslateGuide;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.role.Fighter2;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PushHandle7001 implements PushHandler {

	
	private GameClientManager controller = null;
	public PushHandle7001(){
		controller = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		GameController gameContext = controller.getGameContext();

		if(Logger.isDebugEnabled()){
			gameContext.addRecentMessage("Push7001 获取玩家任务列表: ");
			Logger.debug("unpakPush7001", "Push7001 获取玩家任务列表: ");
		}


		MissionPush2 msg = (MissionPush2) message;
		controller.getCurrentScene();
		
		TranslateGuide.translateItemId = msg.getMissionTransferProp();
			
		if(gameContext.isInGame()){
			MissionManager2.getInstance().attackWindow.setVisible(false);
		}

		// A null mission list skips the loop, but the transfer prop and attack window updates
		// above still apply.
		if(msg.missions!=null){

			// Missions are handled in list order, so if several have type 0 the last one stays
			// tracked.
			for (int i=0;i<msg.missions.size();i++){
				Mission mission = (Mission) msg.missions.get(i);

				MissionInfoView mif = new MissionInfoView();
				mif.copyFrom(mission);
				if(mission.progress!=null){
					Logger.debug("unpakPush7001", "summary:"+mission.summary
							+"achievedNum:"+mission.progress.achievedNum
							+"requiredNum:"+mission.progress.requiredNum
							+"type"+mission.type);
				}else if(mif.progress == null){
					Logger.debug("unpakPush7001", "m.progress = null");
				}
				
				//保存任务信息
				if(mission.type==0){
					//设置为当前任务
					MissionManager2.getInstance().trackedMission = mif;
					MissionManager2.getInstance().needsRefresh = true;
					if(MissionManager2.lastMissionData!=null){
						MissionTargetMessage lmsg = MissionManager2.lastMissionData;
						// The actor lookup result is cast to Fighter2, and lmsg.npc must be
						// non-null here.
						Fighter2 target = (Fighter2) GameController.getInstance().getActor(lmsg.npc.npcId);
						MissionManager2.getInstance().onMissionUpdate(target, lmsg);
						MissionManager2.getInstance().needsRefresh = true;
					}
				}else{
					//缓冲待命任务
					MissionManager2.cachedMissions.put(mif.missionId , mif);
				}
											
			}			
		}
		
		
		if(Logger.isDebugEnabled()){
			gameContext.addRecentMessage("Push7001 获取玩家任务列表: ");
			Logger.debug("unpakPush7001", "Push7001 获取玩家任务列表: ");
		}


	}


	
}

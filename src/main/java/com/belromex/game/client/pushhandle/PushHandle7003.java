/*
 * Turns a new mission push into a MissionInfoView. A type 0 mission becomes MissionManager2's
 * tracked mission, is announced with the localized new-guide text plus its description when one is
 * set, and flags a refresh. Any other type is stored under its mission id in both activeMissions
 * and cachedMissions. A push with no mission leaves the manager untouched and writes no debug
 * note.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MissionInfoMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PushHandle7003 implements PushHandler {
	
	private GameClientManager controller = null;
	public PushHandle7003(){
		controller = GameController.getInstance().packetHandler;
	}
	
	/**
	 * Holds only the mission from the latest push. It is reset to null at the start of each handle
	 * call, so it never keeps a value across a push that lacks a mission.
	 */
	MissionInfoView currentMission = null;

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		MissionInfoMessage msg = (MissionInfoMessage) message;
		GameScene scene = controller.getCurrentScene();
		GameController gameContext = controller.getGameContext();
		
		currentMission = null;
		if(msg.mission!=null){
			currentMission = new MissionInfoView();
			currentMission.copyFrom(msg.mission);
			if(currentMission.type==0){
				//设置为当前任务
				MissionManager2.getInstance().trackedMission = currentMission;
				
				StringBuffer sb = new StringBuffer(AppConfig.getContext().getString(R.string.new_guide_mission));
				if(currentMission.desc!=null){
				    sb.append(": ").append(currentMission.desc);
				}
				GameUtils.showMessage(sb.toString());
				MissionManager2.getInstance().needsRefresh = true;
			}else{
				//缓冲待命任务
				MissionManager2.activeMissions.put(currentMission.missionId, currentMission);
				MissionManager2.cachedMissions.put(currentMission.missionId, currentMission);
			}
			
		}
		
		if(Logger.isDebugEnabled() && currentMission!=null){
			String note = "Push7003 通知玩家获得新任务: "+currentMission.missionId+", 类型："+currentMission.type;
			gameContext.addRecentMessage(note);
			Logger.debug("unpakPush7003", note);
		}
		
	}


}

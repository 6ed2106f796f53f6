/*
 * Applies a mission submission result and always shows msg.reason through GameUtils.showMessage.
 * On success (succ 0), a result for the tracked mission records its progress npc as lastNpcId. If
 * there is no progress npc, the tracked mission is cleared instead, and either way a refresh is
 * flagged. A successful result for any other mission removes its id from cachedMissions when an
 * entry exists.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MissionResultMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle7002 implements PushHandler {

	private GameClientManager controller = null;
	public PushHandle7002(){
		controller = GameController.getInstance().packetHandler;
	}


	@Override
	public void handle(AbstractMessage message) {
		MissionResultMessage msg = (MissionResultMessage) message;
		GameScene scene = controller.getCurrentScene();
		GameController gameContext = controller.getGameContext();

		// Any nonzero succ skips all mission bookkeeping; only the message and the debug note
		// follow.
		if(msg.succ==0){
			//成功
			boolean procesed = false;

			//判断是否为currentTask
			if(MissionManager2.getInstance().trackedMission!=null){
				MissionInfoView currentTask = MissionManager2.getInstance().trackedMission;
				// Example: with tracked id 12 and pushed id 12 the result is consumed here, so the
				// cache is not searched.
				if(msg.missionId == currentTask.missionId){
					//取下一个任务
					if(currentTask.progress!=null && currentTask.progress.npc !=null){
						MissionManager2.getInstance().lastNpcId = currentTask.progress.npc.npcId;
					}else{
						//最后一个
						MissionManager2.getInstance().trackedMission = null;
					}
					procesed = true;
					MissionManager2.getInstance().needsRefresh = true;
				}
			}



			if(!procesed){
				//从缓存里找
				MissionInfoView findMission = (MissionInfoView) MissionManager2.cachedMissions.get(msg.missionId);
				if(findMission!=null){
					//有这个任务
					MissionManager2.cachedMissions.remove(msg.missionId);
				}

			}


		}

		GameUtils.showMessage(msg.reason);

		if(Logger.isDebugEnabled()){
			String note = "Push7002 提交任务的结果: "+msg.succ;
			gameContext.addRecentMessage(note);
			Logger.debug("unpakPush7002", note);
		}

	}


}

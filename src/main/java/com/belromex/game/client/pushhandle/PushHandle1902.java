/*
 * Handles the stage list for the current solo map. The current MissionTask's description is
 * resolved to a TaskMessage, and that message's id to the cached MissionInfo list. Status and
 * grade from each matching pass are copied onto those MissionInfo objects. taskMsg.flag3 then
 * decides the next step: 0 asks the server to enter a randomly chosen stage, 1 fills and shows the
 * tower panel, and any other value only logs.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.CustomsPassesResponse;
import com.gartaro.game.message.SingleCustomsPass;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.TaskMessage;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.mission.data.MissionInfo;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.ArrayList;
import java.util.Iterator;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1902.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION : 返回关卡列表
 *
 ******************************************************************************/
public class PushHandle1902 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1902()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		CustomsPassesResponse response = (CustomsPassesResponse)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		
		// The current state must be a MissionTask, as PushHandle1901 installs; otherwise this cast
		// throws ClassCastException. itemMap and levelsByMap must also hold entries for
		// description and taskMsg.id.
		MissionTask task = (MissionTask)StateManager.getInstance().currentState;
		TaskMessage taskMsg = ((TaskMessage)StateManager.getInstance().dataLoader.itemMap.get(task.description));
		ArrayList missions = (ArrayList)StateManager.getInstance().dataLoader.levelsByMap.get(taskMsg.id);
		 
		if(!response.singleCustomsPasses.isEmpty())
		{
			// The MissionInfo objects in the cached list are updated in place, so later readers of
			// levelsByMap see the new category and repeatType.
			Iterator iterator = missions.iterator();
			
			while(iterator.hasNext())
			{
				MissionInfo info = (MissionInfo)iterator.next();
				
				// Every pass is compared with every mission. If two passes share an id, the later
				// one in the response wins.
				for(int j = 0; j < response.singleCustomsPasses.size(); j++)
				{
					if(info.id.equals(((SingleCustomsPass)response.singleCustomsPasses.get(j)).id))
					{
						info.category = ((SingleCustomsPass)response.singleCustomsPasses.get(j)).status;
						info.repeatType = ((SingleCustomsPass)response.singleCustomsPasses.get(j)).grade;
					}
				}
			}
		}
		
		if(taskMsg.flag3 == 0)
		{
			// a random index is drawn, and the mission at that index is entered
			int index = AppConfig.getRandom().nextInt(missions.size());
            MissionInfo mission = (MissionInfo)missions.get(index);
            Logger.debug("1902 set", "申请进入随机副本！！");
            gameContext.sendRequest.sendEnterStage(mission.id);
		}
		else if(taskMsg.flag3 == 1)
		{
			scene.soloTowerPanel.setStages(missions);
			scene.soloTowerPanel.show();
		}
		
		if(Logger.isDebugEnabled())
		{
	        String log = "Push1902 关卡列表: " + response.singleCustomsPasses.size();
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1902", log);
        }
	}
}

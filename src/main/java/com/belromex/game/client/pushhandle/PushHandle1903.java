/*
 * Reacts to the server naming the stage the player is now in. It closes the solo dungeon screen
 * and the tower panel if they are visible, then looks up the MissionInfo with response.id in the
 * current map's list. It then decides whether to install a new MissionTask for that stage, and
 * finally writes the push's mode and message onto whichever MissionTask is current. An id not
 * found in the list leaves the state unchanged and only logs.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.IdAddableMsgPush;
import com.belromex.game.GameController;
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
 * FILE NAME   : PushHandle1903.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION : 当前所在关卡
 *
 ******************************************************************************/
public class PushHandle1903 implements PushHandler
{
	@Override
	public void handle(AbstractMessage message)
	{
		IdAddableMsgPush response = (IdAddableMsgPush)message;
		
		GameController gameContext = GameController.getInstance();
		GameScene scene = gameContext.gameScene;
		// This is captured before any setState, so task.description and task.info below belong to
		// the state that was current when the push arrived.
		MissionTask task = (MissionTask)StateManager.getInstance().currentState;
		
		if(scene.soloDungeonScreen.isVisible())
		{
			scene.soloDungeonScreen.leaving = true;
			scene.soloDungeonScreen.requestClose();
		}
		
		if(scene.soloTowerPanel.isVisible())
		{
			scene.soloTowerPanel.releaseStageButtons();
			scene.soloTowerPanel.requestClose();
		}
		
		ArrayList list = (ArrayList)StateManager.getInstance().dataLoader.levelsByMap.get(task.description);
		
		Iterator iterator = list.iterator();
		MissionInfo info = null;
		
		// This is a linear scan in list order, and the first MissionInfo whose id matches is used.
		while(iterator.hasNext())
		{
			MissionInfo candidate = (MissionInfo)iterator.next();
			
			if(candidate.id.equals(response.id))
			{
				info = candidate;
				break;
			}
		}
		
		if(info != null)
		{
			// A new state is installed when there is no current stage or the stage id has changed.
			// The same stage falls through to the flag3 check.
			if(task.info == null || !task.info.id.equals(info.id))
			{
				StateManager.getInstance().setState(new MissionTask(info));
			}
			else
			{
				TaskMessage taskMsg = (TaskMessage)StateManager.getInstance().dataLoader.itemMap.get(task.description);
				
				// For the same stage, flag3 0 with addable 0 keeps the current state and only
				// closes soloDungeonPanel if it is visible. For example, addable 1, or any flag3
				// other than 0, replaces the state with a fresh MissionTask for the same info.
				if(taskMsg.flag3 == 0)
				{
					if(response.addable == 0)
					{
						if(scene.soloDungeonPanel.isVisible())
							scene.soloDungeonPanel.requestClose();
					}
					else
					{
						StateManager.getInstance().setState(new MissionTask(info));
					}
				}
				else
				{
					StateManager.getInstance().setState(new MissionTask(info));
				}
			}
			
			// phase and title are written to the current state, including a MissionTask
			// passed to setState above.
			MissionTask current = (MissionTask)StateManager.getInstance().currentState;
			current.mode = response.addable;
			current.message = response.msg;
		}
		
		if(Logger.isDebugEnabled())
        {
	        String log = "Push1903 当前所在关卡: " + response.id;
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1903", log);
        }
	}
}

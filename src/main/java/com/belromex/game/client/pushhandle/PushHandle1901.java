/*
 * Sets up the solo dungeon screen from a VigourInfoResponse. It makes sure the current state is a
 * MissionTask, replaces that state's entries and spawns with the response's copies and options,
 * builds the HUD from vigourAddValue and stores the vigour in the static MissionTask.counter. It
 * then refills the rewards, and either shows the screen or, if the screen is already visible, sets
 * its selected flag.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcOption;
import com.gartaro.game.message.SingleCopy;
import com.gartaro.game.message.VigourInfoResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.MountMessage;
import com.belromex.game.client.element.TaskMessage;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1901.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION :  进入单人副本模式界面
 *
 ******************************************************************************/
public class PushHandle1901 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1901()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException
	{
		VigourInfoResponse response = (VigourInfoResponse)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		
		// Entering the solo dungeon screen starts the solo state, which has no stage yet.
		if(!(StateManager.getInstance().currentState instanceof MissionTask))
			StateManager.getInstance().setState(new MissionTask(null));
		// The state is read again after setState, so state refers to the MissionTask installed
		// above whenever a new one was created.
		MissionTask state = (MissionTask)StateManager.getInstance().currentState;
		
		// Clearing first means a second push replaces the entries instead of adding duplicates.
		if(!state.entries.isEmpty())
			state.entries.clear();
		
		if(state.spawns != null)
			state.spawns = null;
		
		for(int i = 0; i < response.singleCopies.size(); i++ )
		{
			SingleCopy copy = (SingleCopy)response.singleCopies.get(i);
			// The id is lowercased on the response's SingleCopy before copyFrom reads it, so
			// "Copy_01" reaches the TaskMessage as "copy_01".
			copy.id = copy.id.toLowerCase();
			
			TaskMessage task = new TaskMessage();
			task.copyFrom(copy);
			
			state.entries.add(task);
		}
		
		int count = response.addedValueMBOption.size();
		// The array is sized to the option count, so a push with no options leaves an empty array,
		// not null.
		state.spawns = new NpcOption[count];
		
		for(int i = 0; i < count; i++)
			state.spawns[i] = (NpcOption)response.addedValueMBOption.get(i);
		
		state.hud = new MountMessage();
		state.hud.copyFrom(response.vigourAddValue);
		
		// counter is static and shared by every MissionTask, so it keeps its value when setState
		// replaces the state.
		MissionTask.counter = response.vigour;
		 
		scene.soloDungeonScreen.fillRewards();
		
        // A screen that is already visible is not shown again; its selected flag is set instead.
        if(!scene.soloDungeonScreen.isVisible())
        	scene.soloDungeonScreen.show();
        else
        	scene.soloDungeonScreen.selected = true;
        
        if(Logger.isDebugEnabled())
        {
			String log = "Push1901 进入单人副本模式界面: " + response.vigour;
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1901", log);
        }
	}
}

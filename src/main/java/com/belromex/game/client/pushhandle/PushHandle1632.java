package com.belromex.game.client.pushhandle;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GemSocketResponse;
import com.gartaro.game.message.PropertyValueMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1632.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION : 放入装备的继承效果
 *
 ******************************************************************************/
public class PushHandle1632 implements PushHandler
{
	/**
	 * Bound once, in the constructor, to the controller's packetHandler at that moment.
	 */
	private GameClientManager gameClient = null;
	
	public PushHandle1632()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	/**
	 * Rebuilds the inheritance preview: the confirm dialog (jichengBgRed) loses its rows and the
	 * hole dialog (jichengBgBlue) its gems first, so a repeated push replaces them.
	 */
	@Override
	public void handle(AbstractMessage message)
	{
		GemSocketResponse response = (GemSocketResponse)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		Context context = AppConfig.getContext();
		
		scene.jichengBgRed.disposeList();
		scene.jichengBgBlue.setCandidates(null, 0);
		
		for(int i = 0; i < response.additValues.size(); i++)
		{
			// Each row has four cells in a fixed order: property name, current, actual and ideal
			// value, all as strings.
			String values[] = 
			{
				((PropertyValueMessage)response.additValues.get(i)).property,
				((PropertyValueMessage)response.additValues.get(i)).currValue + "",
				((PropertyValueMessage)response.additValues.get(i)).actualValue + "",
				((PropertyValueMessage)response.additValues.get(i)).idealValue + ""
			};

			scene.jichengBgRed.addInfoRow(values, 0);
		}

		String qualityValues[] = 
		{
			context.getString(R.string.extend_confirm_pinjie),
			response.beforeQuality + "",
			response.afterQuality + "",
			response.afterIdealQuality + ""
		};
		
		// The quality row always comes last and uses mode 2, unlike the property rows, which use
		// 0.
		scene.jichengBgRed.addInfoRow(qualityValues, 2);
		// This is set even when additValues is empty, so the hole dialog always holds this push's
		// gems and hole count.
		scene.jichengBgBlue.setCandidates(response.gemstones, response.totalHoleSize);
		
		if(Logger.isDebugEnabled())
		{
			String log = "Push1632 放入装备的继承效果: ," + "品阶等级: " + response.afterQuality;
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1632", log);
		}
	}
}

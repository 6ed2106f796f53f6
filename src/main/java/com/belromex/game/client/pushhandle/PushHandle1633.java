/*
 * Applies a confirmed inheritance result from an AdditValuesResponse to the current scene. The
 * upgrade window's equip is confirmed first, then jichengOkButton is rebuilt with one text row per
 * property value and a final quality row. When debug logging is on, a short line also goes to the
 * game context's recent messages and to the logger.
 */
package com.belromex.game.client.pushhandle;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AdditValuesResponse;
import com.gartaro.game.message.PropertyValueMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.List;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1633.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION : 继承成功
 *
 ******************************************************************************/
public class PushHandle1633 implements PushHandler
{
	/**
	 * Taken once at construction from the controller's packetHandler, so the GameController
	 * singleton must exist before this handler is built.
	 */
	private GameClientManager gameClient = null;
	
	public PushHandle1633()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		AdditValuesResponse response = (AdditValuesResponse)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		Context context = AppConfig.getContext();
		
		scene.equipUpgradeWindow.confirmEquip();
		// Rows are cleared before loading, so a repeated push replaces the list instead of
		// appending to it.
		scene.jichengOkButton.clearRows();
		
		// The cast is unchecked: additValues must hold only PropertyValueMessage objects, or the
		// loop throws ClassCastException. Each row reads "property currValue", for example "attack
		// 120".
		for(PropertyValueMessage properyValue : (List<PropertyValueMessage>)response.additValues)
		{
			scene.jichengOkButton.loadSprite(properyValue.property + " " + properyValue.currValue);
		}
		
		// The quality row is always added last, even when additValues is empty.
		scene.jichengOkButton.loadSprite(context.getString(R.string.extend_confirm_pinjie) + " " + response.afterQuality);
		
		if(Logger.isDebugEnabled())
		{
			String log = "Push1633 继承成功: " + ",品阶等级: " + response.afterQuality;
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1633", log);
		}
	}
}

/*
 * Switches the client to another map. It stores the target tile, stops the hero and records the
 * map id, name and type. It then rebuilds the top-NPC name cache and enters the new scene before
 * applying the channel and channel count.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MapInfoPush;
import com.gartaro.game.message.TopNpc;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 地图要切换
 *
 */
public class PushHandle1106 implements PushHandler {

	@Override
	public void handle(AbstractMessage message){
		MapInfoPush pack = (MapInfoPush)message;
		
		GameController context = GameController.getInstance();
		context.packetHandler.pendingX = pack.x;
		context.packetHandler.pendingY = pack.y;
		context.hero.stopAndClearPath();
		context.hero.setDisappeared(false);
		if(!context.hero.getPendingActions().isEmpty())
			context.hero.getPendingActions().clear();
		
		if(Logger.isDebugEnabled()){
			// Logged before currentMapName is cleared below, so the old map name still appears.
			String str = "Push1106 切换到新地图: " + pack.mapId + " 坐标: " + (int)pack.x + "," + (int)pack.y + "旧地图："+context.currentMapName;
			GameController.getInstance().addRecentMessage(str);
			Logger.debug("unpakPush1106", str);
		}
		
		context.targetMapName = pack.mapId;
		context.reloginTip = pack.mapName;
		// gameMode is set before enterScene, and enterNewRole in PushHandle1105 reads it when
		// adding roles.
		context.gameMode = pack.mapType;
		
		if(!context.packetHandler.roleCache.isEmpty())
			context.packetHandler.roleCache.clear();
		
		if(pack.topNpcs != null)
			for(int i=0; i<pack.topNpcs.size(); i++){
				TopNpc bgn = (TopNpc)pack.topNpcs.get(i);
				// Keys are role ids as strings mapped to NPC names; a repeated id keeps the last
				// name.
				context.packetHandler.roleCache.put(String.valueOf(bgn.roleId), bgn.name);
			}
			
		
		// the map the role is on is built anew as any other: the release takes its widgets with it
		context.currentMapName = null;
		context.packetHandler.enterScene(true);
		
		 //设置当前频道
		GameScene scene = context.gameScene;
		scene.setChannel(pack.channel); 
		
		//保存频道总数
		context.pauseState= pack.channelSize;
	}
}

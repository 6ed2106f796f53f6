/*
 * Replaces the equipment list in the current scene's attributeDetailWindow when the player is in
 * game. It empties goodsList, converts each EquipmentMsg with GameClientManager.buildGoodsBasic,
 * sets containerType 3 on each result and adds it. Then it refreshes the equipment sprites and
 * hides the window. Entries for which buildGoodsBasic returns null are skipped.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.EquipmentListRsp;
import com.gartaro.game.message.EquipmentMsg;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.AttributeInfoWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.List;

public class PushHandle1142 implements PushHandler {
	private GameClientManager gameClient;
	
	public PushHandle1142(){
		this.gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage msg) {
		EquipmentListRsp rsp = (EquipmentListRsp)msg;
		GameController gameContext = GameController.getInstance();
		
		if(gameContext.isInGame()){
			AttributeInfoWindow window = gameClient.getCurrentScene().attributeDetailWindow;
			// The old list is always emptied first, so no earlier equipment survives this push.
			if(!window.goodsList.isEmpty()){
				// 清除掉身上原来的装备
				window.goodsList.clear();
			}
			List<?> equips = rsp.getEquipments();
			// Conversion keeps message order; each cast assumes every entry is an EquipmentMsg.
			for(short i = 0;i < equips.size();i++){
				Goods goods = GameClientManager.buildGoodsBasic((EquipmentMsg) equips.get(i));
				if(null != goods){
					// Each piece of equipment from this push gets container type 3.
					goods.containerType = 3;
					
					window.goodsList.add(goods);
				}
			}
			// Sprites are refreshed only after the list is complete, so they match the new goods;
			// the window is then hidden.
			window.refreshEquipSprites();
			window.setVisible(false);
		}
		
		if (Logger.isDebugEnabled()) {
			gameClient.getGameContext().addRecentMessage("Push1142 \u8eab\u4e0a\u7684\u88c5\u5907");
			Logger.debug("unpakPush1142", "Push1142 \u8eab\u4e0a\u7684\u88c5\u5907");
		}
	}
}

package com.belromex.game.client.pushhandle;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.EquipHolesMessage;
import com.gartaro.legend.R;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 需要镶嵌的装备的孔位状态列表获得
 */
public class PushHandle1621 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1621() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		EquipHolesMessage m = (EquipHolesMessage)message;
		
		GameScene scene = gameContext.getCurrentScene();
		GameController ctx = gameContext.getGameContext();
		
		// The holes are stored before the refresh, so the redraw shows the new states; setItems
		// clears every slot, so the piece on the table is shown again in slot 0.
		scene.equipmentBgWindow.setItems(m.equipHoles);
		scene.equipmentBgWindow.showGoodsIcon();
		scene.equipmentBgWindow.updateButtonStates();
					
		// The success notice shows once per embed request; the flag is cleared so a later hole
		// list without an embed shows nothing.
		if (scene.equipmentBgWindow.embedRequested)
		{
			Context context = AppConfig.getContext();
			GameController.getInstance().noticeWindow.loadSprite(
					context.getString(R.string.embed_success_info));
			scene.equipmentBgWindow.embedRequested = false;
		}
				
		if( Logger.isDebugEnabled() ) {
			String text = "Push1621 回复要镶嵌的装备当前孔位信息: " + m.equipHoles.size();
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1621",text);
		}
	}

}

/*
 * Applies a forge result to the refine panel. The slot at forgeGrid gets its cooldown, the goods
 * are re-read from the selected tab, and the title and selectedIndex are set from the result code.
 * The panel state then moves to 5 or 6. Finally, a shared placeholder label is shown only when no
 * idle slot is left.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ForgeCoolTimeRsp;
import com.gartaro.legend.R;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.equip2.EquipPanel;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.GoodsListener;
import com.belromex.game.widgets.ui.EquipManagerWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1602 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1602() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		ForgeCoolTimeRsp m = (ForgeCoolTimeRsp)message;
		
		GameScene scene = gameContext.getCurrentScene();
		GameController ctx = gameContext.getGameContext();
		
		// The tick base is a static field, so it is reset for every refine panel at the moment a
		// cooldown is set.
		RefinePanel.lastTickTime = System.currentTimeMillis();
		RefinePanel dataCT = scene.refinePanel;
		EquipPanel equip = dataCT.slots.get(m.forgeGrid);
		equip.updateCooldown(true, m.coolTime);
		// The goods list is re-read from the selected bag tab: from the bag window when origin
		// is 2, otherwise from the attribute window.
		if (dataCT.goods.containerType == 2)
		{
			dataCT.goods = ((GoodsListener)scene.attPageBgWindow.slots[EquipManagerWindow.selectedTab].widget.getTouchListener()).goods;
		}
		else {
			dataCT.goods = ((GoodsListener)scene.attributeWindow.equipSprites[EquipManagerWindow.selectedTab].getTouchListener()).goods;
		}
		// Result 1 builds the title from a string resource plus msg, with each additional value on
		// its own <br> line. Result 0 and any other value use msg alone, with selectedIndex 0 or
		// 2.
		if(m.result == 1) {//强化成功
			String[] vals = m.getAdditValues();
			dataCT.selectedIndex = 1;
			dataCT.title = AppConfig.getContext().getString(R.string.Equip_success2) +m.msg;
			for (String s : vals)
				dataCT.title += "<br>"+s;
		}
		else if(m.result == 0) {//强化失败
			dataCT.selectedIndex = 0;
			dataCT.title = m.msg;
		}
		else {//强化炸了
			dataCT.selectedIndex = 2;
			dataCT.title = m.msg;
		}
		equip.showNormal();
		
		// State 5, with the cooldown running, is reached only on success while the panel is
		// visible. Failure, a break or a hidden panel all go to state 6 and show the title in the
		// notice panel.
		if (m.result == 1 && dataCT.isVisible())
		{
			equip.startCooldown();
			dataCT.state = 5;
		}
		else {
			dataCT.state = 6;
			dataCT.noticePanel.loadSprite(dataCT.title);
		}
		
		//铁匠铺是否显示提示装备栏位没有了
		if (dataCT.findIdleSlot() == null) EquipPanel.placeholderLabel.setVisible(true);
		else EquipPanel.placeholderLabel.setVisible(false);
		
		if( Logger.isDebugEnabled() ) {
			String text = "Push1602 强化结果: " + m.msg + "  " + equip.cooldownMillis; 
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1602",text);
		}
	}

}

/*
 * Loads the recharge options for the current user into the game scene's dialogWindow2. It stores
 * the consume items and the service number, labels the amount buttons, then enables the dialog. On
 * any failure the dialog is left as it was and the error is only printed.
 */
package com.belromex.game.client;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.UiButton;
import com.quararex.legend.protocol.ConsumeItem;
import com.quararex.legend.protocol.RequireSessionReq;
import com.quararex.legend.protocol.SessionRsp;

class RechargeListTask implements Runnable{
	final GameServerClient outer;
	
	RechargeListTask(GameServerClient outer){
		this.outer = outer;
	}
	
		public void run()
	{
		Context context=AppConfig.getContext();
		GameController mainApp = GameController.getInstance();

		RequireSessionReq requireSession = new RequireSessionReq();

		// Only the user id is sent, taken from AppState.lastSyncTime, with no session id.
		requireSession.setUserId(AppState.lastSyncTime);
		try
		{
			SessionRsp sessionRsp = GameServerClient.apiClient
					.requestSession(requireSession);
			System.out.println(sessionRsp);
			mainApp.gameScene.dialogWindow2.rechargeItems=sessionRsp.getConsumeCodes();
			mainApp.gameScene.dialogWindow2.recipient=sessionRsp.getServiceNumber();
			// Only the first buttons.length items get a label. Extra items stay in rechargeItems
			// with no button, and buttons beyond the item count keep their old text.
			UiButton buttons[]=mainApp.gameScene.dialogWindow2.amountButtons;
			for(int i=0;i<mainApp.gameScene.dialogWindow2.rechargeItems.size();i++)
			{
				if(i<buttons.length)
				{
					// Each label is the price, the yuan string, " —— ", then the ingot count and
					// the yuanbao string. For example, price 10 and ingot 100 give "10" + yuan + "
					// —— " + "100" + yuanbao.
					buttons[i].setText(((ConsumeItem) mainApp.gameScene.dialogWindow2.rechargeItems.get(i)).getPrice()+""
							+context.getString(R.string.CMCC_RECHARGE_yuan)+" \u2014\u2014 "
							+((ConsumeItem) mainApp.gameScene.dialogWindow2.rechargeItems.get(i)).getIngot()+context.getString(R.string.CMCC_RECHARGE_yuanbao));
				}
			}
			// The dialog is enabled only after all labels are set; if the request throws, this
			// line is never reached.
			mainApp.gameScene.dialogWindow2.setDisabled(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("连接超时或服务器不可用");
		}
	}


}

/*
 * Asks the server to open a charge order for the user identified by the user id and session id in
 * AppState. A non-zero order number is passed, with its notify URL, to AppState.sendPayOrder.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.quararex.legend.protocol.GamePlusChargeUpReq;
import com.quararex.legend.protocol.GamePlusChargeUpRsp;

class RechargeQueryTask implements Runnable{
	final GameServerClient outer;
	
	RechargeQueryTask(GameServerClient outer){
		this.outer = outer;
	}
	
		public void run()
	{
		GamePlusChargeUpReq recordCharge = new GamePlusChargeUpReq();
		recordCharge.setUserId(AppState.lastSyncTime);
		recordCharge.setSessionId(AppState.defaultPassword);
		try
		{
			GamePlusChargeUpRsp rechargeQueryRsp = GameServerClient.apiClient
					.gamePlusChargeUp(recordCharge);
			// An order number of 0 means no order was issued, so the user sees the recharge_busy
			// notice instead of a payment.
			if (rechargeQueryRsp.getOrderNum() == 0L)
			{
				GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.recharge_busy));
			}
			else
			{
				AppState.sendPayOrder(rechargeQueryRsp.getOrderNum()
						+ "", rechargeQueryRsp.getNotifyUrl());
			}

		}
		catch (Exception e)
		{
			// Failures are only printed, and no message is shown to the user.
			e.printStackTrace();
			System.out.println("连接超时或服务器不可用");
		}
	}


}

/*
 * Reports the device's first startup to the server using device and channel details from AppState,
 * then records the createShortCut preference. If the request fails, it shows the no-server message
 * and exits the game when GameUtils.dialogResult already reads 2. GameServerClient.createShortCut
 * starts it on its own thread.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.storage.Prefs;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.server.api.ServerApi;
import com.quararex.legend.protocol.FirstStartupReq;

class CreateShortCutTask implements Runnable{
	final GameServerClient outer;
	CreateShortCutTask(GameServerClient outer){
		this.outer = outer;
	}
	
		public void run()
	{
		boolean httpError = false;
		try
		{
			FirstStartupReq firstStartupReq = new FirstStartupReq();
			firstStartupReq.setImei(AppState.deviceId);
			firstStartupReq.setChannelId(AppState.channel);
			firstStartupReq.setApkWithRes((byte) AppState.pendingType);
			firstStartupReq.setBatchId(AppState.pendingRequest);
			firstStartupReq.setNetType(AppState.networkType);
			firstStartupReq.setRecommendId(AppState.pendingCode);
			firstStartupReq.setSystemVersion(AppState.osVersion);
			firstStartupReq.setUa(AppState.deviceModel);
			
			try
			{
				ServerApi api = GameServerClient.apiClient;
				api.sendFirstStartup(firstStartupReq);

				// The preference is written only after sendFirstStartup returns without throwing,
				// so a failed report leaves it unset.
				Prefs.putString2("createShortCut", "createShortCut");
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// httpError is raised only by failures of the request itself. Exceptions while
				// building the request land in the outer catch and never lead to the exit.
				httpError = true;
				AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
			}
			
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}
		// 处理请求失败的提示
		if ((httpError) && (GameUtils.dialogResult == 2))
			{
				// dialogResult is checked once, at this moment; unlike UpgradeCheckTask, this task
				// does not wait for it to become 2.
				GameController mainApp = GameController.getInstance();
				mainApp.exitGame();
			}
	}


}

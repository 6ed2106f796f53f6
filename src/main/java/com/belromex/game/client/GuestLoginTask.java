/*
 * Logs in as a guest with fixed literal values instead of device data. On success it stores the
 * returned user id and session id in AppState and asks the outer client to enter the game. A
 * rejection shows the server's message, sets loginRejected and closes a visible server window. A
 * failed request shows the no-server message and exits if GameUtils.dialogResult is 2 at that
 * moment.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.server.api.ServerApi;
import com.quararex.legend.protocol.LoginRsp;
import com.quararex.legend.protocol.TWLoginReq;

import java.io.InputStream;
import java.util.Properties;

class GuestLoginTask implements Runnable{
	final GameServerClient outer;
	
	GuestLoginTask(GameServerClient outer){
		this.outer = outer;
	}
	
	public void run()
	{
		InputStream is = null;
		try
		{
			is = AppConfig.getAssets().open("dc.property");
			Properties properties = new Properties();
			properties.load(is);
			properties.getProperty("CHANNEL");
			Integer.parseInt(properties.getProperty("BATCH"));
			Integer.parseInt(properties.getProperty("RECOMMEND"));
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Exception e2)
				{
					e2.printStackTrace();
				}
			}
		}
		boolean httpError = false;
		// Every field is a literal, with none read from the device or the properties file: -1 for
		// numbers and "-1" for most strings; the channel id is "1".
		TWLoginReq twLoginReq = new TWLoginReq();
		twLoginReq.setAccount("-1");
		twLoginReq.setAccountNum(-1L);
		twLoginReq.setAccountPT("-1");
		twLoginReq.setApkWithRes((byte) AppState.pendingType);
		twLoginReq.setAuthenticID("-1");
		twLoginReq.setBatchId(-1);
		twLoginReq.setChannelId("1");
		twLoginReq.setImei("-1");
		twLoginReq.setNetType((byte) -1);
		twLoginReq.setRecommendId(-1);
		twLoginReq.setSystemVersion("-1");
		twLoginReq.setUa("-1");
		twLoginReq.setPlatformUserId("zlmGID");
		twLoginReq.setGid("zlmGID");
		twLoginReq.setSessionId("zlmSeeesionId");

		Logger.log("login", twLoginReq.getSessionId() +"  "+twLoginReq.getGid());
		try
		{
			
			ServerApi api = GameServerClient.apiClient;
			LoginRsp loginRsp = api.twLogin(twLoginReq);

			GameController mainApp = GameController.getInstance();
			// Results 1 and 4 are handled alike: the ids are stored first, then outer.enterGame
			// starts the server-list task on another thread, so that task can read them.
			if (loginRsp.getResult() == 1)
			{
				AppState.lastSyncTime = loginRsp.getUserId();
				AppState.defaultPassword = loginRsp.getSessionId();
				outer.enterGame();
			}
			else if (loginRsp.getResult() == 2)
			{
				// On rejection AppState is left unchanged, so any ids from an earlier login stay
				// in place.
				mainApp.noticeWindow.loadSprite(loginRsp.getResultMessage()+"");
				
				mainApp.loginRejected = true;

				// The null check covers a server window that was never created; the window is
				// hidden before requestClose is called.
				if (mainApp.serverWindow != null && mainApp.serverWindow.isVisible())
				{
					mainApp.serverWindow.setVisible(false);
					mainApp.serverWindow.requestClose();
				}
			}
			else if (loginRsp.getResult() == 4)
			{
				AppState.lastSyncTime = loginRsp.getUserId();
				AppState.defaultPassword = loginRsp.getSessionId();
				outer.enterGame();
			}

			if (Logger.isDebugEnabled())
			{
				String resultDesc = (loginRsp.getResult() == 1 ? "成功" : "失败");
				mainApp.addRecentMessage(" 服务器返回登陆结果: " + resultDesc);
				Logger.log("login", " 服务器返回登陆结果: " + resultDesc);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			httpError = true;
			
			AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));

		}
		// 处理请求失败的提示
		if ((httpError) && (GameUtils.dialogResult == 2))
		{
			// dialogResult is read once here and not waited on.
			GameController mainApp = GameController.getInstance();
			mainApp.exitGame();
		}
	}


}

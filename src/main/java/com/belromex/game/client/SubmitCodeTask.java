/*
 * Sends the entered code with the current user id and session id, and hides the code dialog once
 * the server answers. Result 1 closes the dialog and enters the game. Result 3 closes it and shows
 * the server's message. Any other result shows the message without calling requestClose.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.quararex.legend.protocol.CreateRoleCodeReq;
import com.quararex.legend.protocol.SimpleLoginRsp;

class SubmitCodeTask implements Runnable{
	final GameServerClient outer;
	private final String code;
	
	SubmitCodeTask(GameServerClient outer,String code){
		this.outer = outer;
		this.code = code;
	}
	
		public void run()
	{
		GameController mainApp = GameController.getInstance();
		CreateRoleCodeReq req = new CreateRoleCodeReq();

		req.setUserId(AppState.lastSyncTime);
		req.setSessionId(AppState.defaultPassword);
		req.setCode(code);
		try
		{
			SimpleLoginRsp rsp = GameServerClient.apiClient.activate(req);
			// The dialog is hidden for every answer, but requestClose is called only for results 1
			// and 3.
			mainApp.codeDialog.setVisible(false);
			if (rsp.getResult() == 1)
			{
				mainApp.codeDialog.requestClose();
				outer.enterGame();
			}
			else
			{
				if (rsp.getResult() == 3)
				{
					mainApp.codeDialog.requestClose();
				}
				mainApp.noticeWindow.loadSprite(rsp.getResultMessage() + "");
			}

			System.out.println("result:" + rsp.getResult() + ",msg"
					+ rsp.getResultMessage());
		}
		catch (Exception e)
		{
			// If the request throws, the dialog stays visible and the user sees the no-server
			// message.
			e.printStackTrace();
			System.out.println("连接超时或服务器不可用");
			AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
		}
	}


}

/*
 * Fetches a random role name from the server and writes it into the GameController's role-name
 * text box. GameServerClient.createRole runs it on a new thread.
 */
package com.belromex.game.client;

import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.protocol.RandomNameReq;
import com.quararex.legend.protocol.RandomNameRsp;

class CreateRoleTask implements Runnable{
	final GameServerClient outer;
	
	CreateRoleTask(GameServerClient outer){
		this.outer = outer;
	}
	
		public void run()
	{
		RandomNameReq randomNameReq = new RandomNameReq();
		// AppState.lastSyncTime and AppState.defaultPassword hold the user id and session id that
		// the login paths store from a successful login response.
		randomNameReq.setUserId(AppState.lastSyncTime);
		randomNameReq.setSessionId(AppState.defaultPassword);
		try
		{
			GameController mainApp = GameController.getInstance();
			RandomNameRsp randomNameRsp = GameServerClient.apiClient
					.getRandomName(randomNameReq);
			mainApp.roleNameInput.textBox.setText(randomNameRsp.getRoleName());
			// Recolors the box with the role_create_hint string after the new name is set.
			GameUtils.updateTextColor(mainApp.roleNameInput.textBox, R.string.role_create_hint);
			System.out.println("name:" + randomNameRsp.getRoleName());
		}
		catch (Exception e)
		{
			// Any failure, including a timeout, is only printed, and the text box keeps what it
			// had before.
			e.printStackTrace();
			System.out.println("连接超时或服务器不可用");
		}
	}


}

/*
 * Routes a server error or notice text to the right place for the client's state. While the scene
 * id is 5 or the hero is auto-moving, only texts containing one of three server-status strings
 * have any effect: they force a scene reload and show a notice, and other texts are dropped. In
 * game, the text goes to the scene and a popup, then open room panels are closed, with a separate
 * path for the team-full text. Outside the game the text is kept as a pending message.
 */
package com.belromex.game.client.pushhandle;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push0Message;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 服务器推送给客户端信息<br>
 * 错误或者提示信息
 *
 */
public class PushHandle0 implements PushHandler {

	private GameClientManager gameClient = GameController.getInstance().packetHandler;
	
	@Override
	public void handle(AbstractMessage message){
		Push0Message pack = (Push0Message)message;
		GameController context = GameController.getInstance();
		GameScene scene = context.gameScene;

		// A push with no text skips every branch and only reaches the debug log.
		if (pack.msg != null) {
            if (context.sceneId == 5
					|| scene != null && scene.autoMoving) {
            	Context c = AppConfig.getContext();

            	// Matching is by substring against localized resources, so any server text that
            	// embeds one of these strings counts. The reload flag and pending message are set
            	// before the notice is shown.
            	if (pack.msg.contains(c.getString(R.string.server_full))
                        || pack.msg.contains(c.getString(R.string.server_error))
                        || pack.msg.contains(c.getString(R.string.role_select_canInto))) {
                    context.needSceneReload = true;
                    context.setPendingMessage(pack.msg, (byte) 1);
                    context.noticeWindow.loadSprite(pack.msg);
                }
			} else if(context.isInGame()){
				
				scene.sendMessage(pack.msg);
				GameUtils.showMessage(pack.msg);
				
				Context c = AppConfig.getContext();
				// The team-full text takes its own path: panels are closed whenever they exist,
				// without the visibility check the else branch uses.
				if(pack.msg.contains(c.getString(R.string.pvp_team_full))){
					if(scene.roomWaitController != null && scene.roomWaitController.readyPanel!=null){
						scene.roomWaitController.hide();
						scene.roomWaitController.inGame=true;
						if(scene.roomListController != null){
							// Asks for page 0 of the room list, then refreshes the list panels.
							context.sendRequest.sendRequestRoomList(0);
							scene.roomListController.refreshPanels();
						}
					}
					if(scene.roomReadyController != null && scene.roomReadyController.leftPanel!=null){
						scene.roomReadyController.hidePanels();
						scene.roomReadyController.timedOut=true;
						if(scene.roomListManager != null){
							context.sendRequest.sendRequestRoomList(0);
							scene.roomListManager.open();
						}
					}
					context.noticeWindow.loadSprite(pack.msg);
				} else {
					// Each room panel is closed only if it exists and is visible, so one push can
					// close several panels when more than one is showing.
					if(scene.roomListController != null && scene.roomListController.leftPanel!=null && scene.roomListController.leftPanel.isVisible())
					{
						scene.roomListController.hidePanels();
						scene.roomListController.active=true;
					}
					if(scene.roomWaitController != null && scene.roomWaitController.readyPanel!=null && scene.roomWaitController.readyPanel.isVisible()){
						
						scene.roomWaitController.hide();
						scene.roomWaitController.inGame=true;
						if(scene.roomListController != null){
							context.sendRequest.sendRequestRoomList(0);
							scene.roomListController.refreshPanels();
						}
					}
					if(scene.cacheLoader != null && scene.cacheLoader.panel!=null && scene.cacheLoader.panel.isVisible()){
						
						scene.cacheLoader.hide();
						scene.cacheLoader.dirty=true;
						if(scene.roomListController != null){
							context.sendRequest.sendRequestRoomList(0);
							scene.roomListController.refreshPanels();
						}
					}
					if(scene.roomListManager != null && scene.roomListManager.leftPanel!=null && scene.roomListManager.leftPanel.isVisible()){
						scene.roomListManager.close();
					}
					if(scene.roomReadyController != null && scene.roomReadyController.leftPanel!=null && scene.roomReadyController.leftPanel.isVisible()){
						scene.roomReadyController.hidePanels();
						scene.roomReadyController.timedOut=true;
						if(scene.roomListManager != null){
							context.sendRequest.sendRequestRoomList(0);
							scene.roomListManager.open();
						}
					}
					// Runs after all the panel changes, so the HUD layout reflects whichever
					// panels were closed.
					HudLayoutManager.getInstance().updateWindows();
				}
			}else {
                // Not in game and not in the reload case: the text is kept with type 1 for later
                // display.
                context.setPendingMessage(pack.msg, (byte) 1);
            }
        }
		if(Logger.isDebugEnabled()){
			String str = "Push0 ：" + pack.msg;
			GameController.getInstance().addRecentMessage(str);
			Logger.debug("unpakPush0", str);
		}
	}

}

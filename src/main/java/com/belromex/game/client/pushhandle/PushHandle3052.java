/*
 * Shows a countdown notice for a timed push, but only while the game context reports being in
 * game. The localized text gets the pushed seconds appended inside a colour tag. It is loaded into
 * the context's notice window, and the OK button gets a cancel label. The current scene's
 * countdown is then armed from the current clock, and its idle mode is cleared.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TimeMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3052 implements PushHandler {
	
	private GameClientManager controller = null;
	public PushHandle3052(){
		controller = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message) {
		TimeMessage msg = (TimeMessage)message;
		GameController gameContext = controller.getGameContext();
		
		if(gameContext.isInGame()){//没有离线
			String mathText = AppConfig.getContext().getString(R.string.pve_notice_math);
			// Braces become angle brackets so the resource text uses the same tag syntax as the
			// appended markup, e.g. {c} turns into <c>.
			mathText = mathText.replace("{", "<");
			mathText = mathText.replace("}", ">");
			StringBuffer sb = new StringBuffer("<br>");
			sb.append("<#FFFF00(").append(" ").append(msg.time).append(" ").append(")>");
			sb.append("<c>");
			mathText+=sb.toString();
			gameContext.noticeWindow.loadSprite(mathText);
			gameContext.noticeWindow.okButton.setText(AppConfig.getContext().getString(R.string.pve_cancel));
			GameScene gamescene = controller.getCurrentScene();
			// Seconds become milliseconds: a time of 5 gives 5000, measured from countdownStart.
			gamescene.countdownSeconds = msg.time*1000;
			gamescene.countdownStart = System.currentTimeMillis();
			gamescene.idleMode = false;
			if(Logger.isDebugEnabled()){
				gameContext.addRecentMessage("Push3052 进入自动匹配");
				Logger.debug("unpakPush3052", "Push3052 进入自动匹配");
			}
		}
		
	}

	
}

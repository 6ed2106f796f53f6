/*
 * Handles the auto-play remaining time push. When neiguaWindow is visible, it re-enables the
 * window and shows a notice beside it with the remaining minutes and a tip; when the window is
 * hidden, only the debug line runs.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RemainingTimeRsp;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <挂机剩余时间处理>
 */
public class PushHandle2902 implements PushHandler {

	private GameClientManager client = null;

	public PushHandle2902() {
		super();

		
		this.client = GameController.getInstance().packetHandler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.belromex.game.client.pushhandle.PushHandler#handle(com.quararex.mobi.foundation
	 * .messagebuffer.AbstractMessage)
	 */
	@Override
	public void handle(AbstractMessage msg) {
		RemainingTimeRsp message = (RemainingTimeRsp) msg;
	
		
		GameController gameController = this.client.getGameContext();

    	int remainingTime = message.getRemainingTime();
		//等挂机剩余时间更新后，询问是否续时
		if(gameController.gameScene.neiguaWindow.isVisible()){
			// Unlike PushHandle2901, the window is re-enabled only when it is visible.
			gameController.gameScene.neiguaWindow.setDisabled(false);
	            // The seconds become whole minutes by integer division before formatting, so 3599
	            // gives 59 and 59 gives 0.
	            GameController.getInstance().noticeWindow.loadSprite(" "+AppConfig.getContext().getString(R.string.robot_vip_lefttime)+"<c><br>" + GameUtils.formatMinutes(message.getRemainingTime() / 60)
							+ "<c><br>"+AppConfig.getContext().getString(R.string.robot_vip_lefttime_tip));
				
				// The notice's x is 10 less than the window's, truncated to short.
				GameController.getInstance().noticeWindow.setX((short)(gameController.gameScene.neiguaWindow.getX() - 10));
			
		}

		if (Logger.isDebugEnabled()) {
			// The time is logged in seconds, the same unit that is divided by 60 above.
			String dDebugLog = "Push2902 挂机剩余时长: " + message.getRemainingTime() + " 秒";
			gameController.showDebugMessage(dDebugLog);
			Logger.debug("unpakPush2902", dDebugLog);
		}
	}
}

/*
 * Applies the auto-play state push. It re-enables neiguaWindow, switches RobotConfig on or off by
 * the state, and resets the hero's robot timers when switching on. When switching off with no time
 * left while the window is visible, it shows a notice beside the window. RobotWindow.refreshStatus
 * runs afterward on every path.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.StateResponse;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.RobotConfig;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.robot.RobotWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 下发挂机状态
 * 
 */
public class PushHandle2901 implements PushHandler {
	private GameClientManager client = null;

	public PushHandle2901() {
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
		StateResponse message = (StateResponse) msg;

		GameController gameController = this.client.getGameContext();

    	int remainingTime = message.getRemainingTime();
		RobotWindow w = gameController.gameScene.neiguaWindow;

		// The window is re-enabled before the state branch, so it ends up enabled either way.
		w.setDisabled(false);

		// Only state 1 turns auto-play on; any other value turns it off.
		if (message.getState() == 1) {
			RobotConfig.setEnabled(true);
			GameController.getInstance().hero.getRobotController().resetTimers();
		} else {
			RobotConfig.setEnabled(false);

			if (w.isVisible()) {
				// The notice appears only when the window is visible and the remaining time is
				// zero or less.
				if (remainingTime <= 0) {
				    // The remaining seconds are divided by 60 with integer division before
				    // formatting, so -90 gives -1 and 0 gives 0.
				    GameController.getInstance().noticeWindow.loadSprite(" "+AppConfig.getContext().getString(R.string.robot_vip_lefttime)+"<c><br>" + GameUtils.formatMinutes(message.getRemainingTime() / 60)
                          + "<c><br>"+AppConfig.getContext().getString(R.string.robot_vip_no_lefttime));

                    // The notice is placed 10 units left of the window's x, cast to short.
                    GameController.getInstance().noticeWindow.setX((short) (w.getX() - 10));
				}
			}
		}
		
		RobotWindow.refreshStatus();

		if (Logger.isDebugEnabled()) {
			String dDebugLog = "Push2901 挂机状态: " + message.getState()
					+ " 剩余时长: " + message.getRemainingTime();
			gameController.showDebugMessage(dDebugLog);
			Logger.debug("unpakPush2901", dDebugLog);
		}
	}
}

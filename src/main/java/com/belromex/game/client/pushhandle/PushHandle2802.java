/*
 * Loads a question list push into the quiz ready panel and shows it, using the client manager
 * cached at construction to find the current scene.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.OptionsResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * <获取题目列表处理>
 */
public class PushHandle2802 implements PushHandler {

	/**
	 * Taken from GameController.getInstance().packetHandler when the handler is created.
	 */
	private GameClientManager client = null;

	public PushHandle2802() {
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
	    OptionsResponse message = (OptionsResponse)msg;
		
		// 当前场景
		GameScene gameScene = this.client.getCurrentScene();
		GameController gameController = this.client.getGameContext();

		// The question goes to the panel of the scene the client returns, while the show call
		// below goes through the controller's own gameScene field.
		gameScene.quizReadyPanel.setQuestion(message);
		GameController.getInstance().gameScene.quizReadyPanel.show();
		if (Logger.isDebugEnabled()) {
			// The debug line reports remainTimes from the message.
			String dDebugLog = "Push2082 进入题目界面: " + message.remainTimes;
			gameController.showDebugMessage(dDebugLog);
			Logger.debug("unpakPush2082", dDebugLog);
		}
	}
}

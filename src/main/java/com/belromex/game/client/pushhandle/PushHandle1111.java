/*
 * Places the local hero after a map-position response and switches the scene to the response's
 * channel. The hero gets the pixel position, a tile position derived from it, a cleared path and
 * invincibility. Then the scene channel, the channel button label and the channel list are
 * updated, and a fade-out is started if one was pending.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MapPositionRsp;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.Level;
import com.belromex.game.sence.ScreenEffect;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1111 implements PushHandler {

	@Override
	public void handle(AbstractMessage message) {
		MapPositionRsp mapPositionRsp = (MapPositionRsp) message;		
		GameController controller = GameController.getInstance();
		
		controller.netStatus = mapPositionRsp.idx;
		controller.hero.setPixelPosition(mapPositionRsp.x, mapPositionRsp.y);
		// The tile position is computed from posX and posY, which the setPixelPosition call just
		// above has set, so this call must come after it.
		controller.hero.setPosition(Level.pixelToTileX(controller.hero.posX),
				Level.pixelToTileY(controller.hero.posY));
		controller.hero.clearPath();
		controller.hero.setInvincible(true);
		controller.gameScene.setChannel(mapPositionRsp.getIdx());
		// The channel index + 1 is added as a number before the text is appended, so an index of 0
		// shows as 1.
		controller.gameScene.mapBackground.saleButton
				.setText(mapPositionRsp.getIdx() + 1
						+ AppConfig.getContext().getString(R.string.mapChannl));
		controller.gameScene.mapBackground.refreshChannels();
		// The fade starts only when consumePending returns true.
		if (ScreenEffect.consumePending()) {
			ScreenEffect.startFade(ScreenEffect.ScreenFade.OUT,
					ScreenEffect.FadeType.FADE);
		}
		
		Logger.debug("unpakPush1111", mapPositionRsp.idx + "");
		
	}

}

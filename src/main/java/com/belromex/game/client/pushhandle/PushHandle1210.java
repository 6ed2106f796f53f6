/*
 * Gives the hero the pushed experience, but only while in game. hero.regenValue is overwritten
 * with currExp either way.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RoleExperiencePush1210;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1210 implements PushHandler{
	// 经验值变化推送的处理
	@Override
	public void handle(AbstractMessage data) {

		RoleExperiencePush1210 message = (RoleExperiencePush1210) data;
		final GameController controller = GameController.getInstance();
		if (controller.isInGame()) {
			controller.hero.gainExperience(message.experience);
		}
		// This runs outside the isInGame check, so hero must be non-null even when not in game.
		controller.hero.regenValue = message.currExp;

		if (Logger.isDebugEnabled()) {
			String s = "Push1205 角色: " + controller.hero.id + " 获得经验："
					+ message.experience;
			controller.addRecentMessage(s);
			Logger.debug("unpakPush1205", s);
		}
	}

}

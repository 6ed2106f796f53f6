/*
 * Takes only the mount id and owner id from a MountOwnerPush and passes the pair to
 * HorseHandler.onHorseHide. No other field of the push is forwarded.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MountOwnerPush;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

//坐骑与玩家密切相关报文(离开场景,被激活,被选中状态)
public class PushHandle5007 implements PushHandler{

	@Override
	public void handle(AbstractMessage message) {
		MountOwnerPush msg = (MountOwnerPush) message;
		HorseHandler.getInstance().onHorseHide(msg.getMountId(), msg.getOwnerId());
	}
}

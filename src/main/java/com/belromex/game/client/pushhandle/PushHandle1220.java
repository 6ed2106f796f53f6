/*
 * Copies a player-record response into the static fields of PlayerRecordData. Each
 * FightRecordMessage is converted to an ExtraMessage and appended, and then
 * AttributeWindow.enabled2 is cleared.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.FightRecordMessage;
import com.gartaro.game.message.PlayerRecordRsp;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ExtraMessage;
import com.belromex.game.client.element.PlayerRecordData;
import com.belromex.game.widgets.ui.AttributeWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

public class PushHandle1220 implements PushHandler{
	private GameClientManager client = null;

	
	public PushHandle1220() {
		client = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage data) throws MessageProcessException {
		
		PlayerRecordRsp message = (PlayerRecordRsp)data;
		PlayerRecordData.level = message.level;
		PlayerRecordData.title = message.title;
		PlayerRecordData.integral = message.integral;
		PlayerRecordData.nextLevelIntegral = message.nextLevelIntegral;
		PlayerRecordData.rank = message.rank;
		PlayerRecordData.exploit = message.exploit;
		PlayerRecordData.win = message.win;
		PlayerRecordData.lose = message.lose;
		PlayerRecordData.drew = message.drew;
		List<FightRecordMessage> fightRecords = message.fightRecords;
		// Records are appended without clearing the list first, so repeated pushes add up.
		// fightRecords must be non-null. For example, two pushes of three records each leave six
		// entries.
		for (int i=0;i<fightRecords.size();i++){
			FightRecordMessage record = fightRecords.get(i);
			ExtraMessage extra = new ExtraMessage();
			extra.copyFrom(record);
			PlayerRecordData.fightRecords.add(extra);
		}
		AttributeWindow.enabled2 = false;
	}
}

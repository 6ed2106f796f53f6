/*
 * FightRecordMessage subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.FightRecordMessage;

public class ExtraMessage extends FightRecordMessage {
	public ExtraMessage() {
	}
}

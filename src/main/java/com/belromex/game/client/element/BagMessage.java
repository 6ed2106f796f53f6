/*
 * Subclasses the GameMap message and, on each copy, rebuilds two lists: one ItemMessageBase per
 * player number and one SkillMessage per game mode, in source order.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.GameMap;
import com.gartaro.game.message.GameMode;
import com.gartaro.game.message.PlayerNumber;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.List;

public class BagMessage extends GameMap {
	public ArrayList itemList = null;

	public ArrayList skillList = null;

	public BagMessage() {
	}

	@Override
	public void copyFrom(GameMap gameMap) throws MessageProcessException {
		super.copyFrom(gameMap);
		// The list is created only on first use and cleared after that, so the same list object is
		// kept and a second copy never appends to the first copy's entries.
		if (this.itemList == null) {
			this.itemList = new ArrayList();
		} else if (!this.itemList.isEmpty()) {
			this.itemList.clear();
		}

		// Iterates the argument's playerNumbers, not this object's field. A null list there throws
		// before skillList is rebuilt.
		for (PlayerNumber playerNumber : (List<PlayerNumber>) gameMap.playerNumbers) {
			ItemMessageBase itemMessageBase = new ItemMessageBase();
			itemMessageBase.copyFrom(playerNumber);
			this.itemList.add(itemMessageBase);
		}
		if (this.skillList == null)
			this.skillList = new ArrayList();
		else if (!this.skillList.isEmpty()) {
			this.skillList.clear();
		}
		for (GameMode gameMode : (List<GameMode>) gameMap.gameModes) {
			SkillMessage skillMessage = new SkillMessage();
			skillMessage.copyFrom(gameMode);
			this.skillList.add(skillMessage);
		}
	}
}
